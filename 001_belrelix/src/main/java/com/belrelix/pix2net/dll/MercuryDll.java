package com.belrelix.pix2net.dll;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * Text results are written into the caller's byte array, and iBufferSize should equal its length
 * so the native side stays within it. DWORD is an unsigned 32-bit C type mapped to Java int, so a
 * baud rate such as 115200 fits easily.
 */
public interface MercuryDll extends Library {
    /**
     * This loads on first use from native/Mercury_GCS_DLL/<os>/<bits>/, as PI_Mercury_GCS_DLL.dll
     * on Windows or libPI_Mercury_GCS_DLL.so elsewhere.
     */
    public static final MercuryDll INSTANCE = (MercuryDll) Native.loadLibrary(
            DllHelper.getPath("Mercury_GCS_DLL", "PI_Mercury_GCS_DLL"), MercuryDll.class);

    /**
     * Connect to a RS-232 interface
     */
    public int Mercury_ConnectRS232(int nPort, /*DWORD*/ int dwBaudRate);
    /**
     * Check connections
     */
    public int Mercury_IsConnected(int iD);
    /**
     * End connection
     */
    public void Mercury_CloseConnection(int iD);
    /**
     * Get basic system info
     */
    public int Mercury_qVER(int iD, byte[] pszBuffer, int iBufferSize);
    /**
     * Stop with highest possible acceleration
     */
    public int Mercury_STP(int iD);
    /**
     * Initialize controller
     */
    public int Mercury_INI(int iD, String szAxes);
    /**
     * Get all axes
     */
    public int Mercury_qSAI(int iD, byte[] pszAxes, int iBufferSize);
    /**
     * Get all axes
     */
    public int Mercury_qSAI_ALL(int iD, byte[] pszAxes, int iBufferSize);
    /**
     * Define axes
     */
    public int Mercury_CST(int iD, String szAxes, String szStageNames);
    /**
     * Get available stages
     */
    public int Mercury_qVST(int iD, byte[] pszStages, int iBufferSize);
    /**
     * Set axes velocity (works only in closed loop)
     */
    public int Mercury_VEL(int iD, String szAxes, double[] pdValueArray);
    /**
     * Move axis by relative distance
     */
    public int Mercury_MVR(int iD, String szAxes, double[] pdValueArray);
    /**
     * Get error code
     */
    public int Mercury_GetError(int iD);
    /**
     * Translate error code into readable text
     */
    public int Mercury_TranslateError(int nErrorNumber, byte[] szErrorMessage, int iBufferSize);
    /**
     * Halt all axes smoothly with finite deceleration
     */
    public int Mercury_HLT(int iD, String szAxes);
    /**
     * Query axis motion status
     */
    public int Mercury_IsMoving(int iD, String szAxes, int[] pbValueArray);
    public int Mercury_MNL(int iD, String szAxes);
    public int Mercury_MPL(int iD, String szAxes);
    /**
     * Move axis to absolute position
     */
    public int Mercury_MOV(int iD, String szAxes, double[] pdValueArray);
    /**
     * Value arrays hold one entry per axis named in szAxes, in the same order, so size them to the
     * axis count. int arrays carry C-style flags, with zero meaning false.
     */
    public int Mercury_qDFH(int iD, String szAxes, double[] pdValueArray);
    /**
     * Query on target state
     */
    public int Mercury_qONT(int iD, String szAxes, int[] pbValueArray);
    /**
     * Query position
     */
    public int Mercury_qPOS(int iD, String szAxes, double[] pdValueArray);
    /**
     * Turn on/off servo mode for axis
     */
    public int Mercury_SVO(int iD, String szAxes, int[] pbValueArray);
    /**
     * Set axis reference mode
     */
    public int Mercury_RON(int iD, String szAxes, int[] pbValueArray);
    /**
     * Query axis referencing status
     */
    public int Mercury_IsReferencing(int iD, String szAxes, int[] pbValueArray);
    /**
     * Move to target. Fast referencing (pseudo reference)
     */
    public int Mercury_GOH(int iD, String szAxes);
    /**
     * Set current position as reference
     */
    public int Mercury_DFH(int iD, String szAxes);
    /**
     * Get low limit of commanded position
     */
    public int Mercury_qTMN(int iD, String szAxes, double[] pdValueArray);
    /**
     * Get high limit of commanded position
     */
    public int Mercury_qTMX(int iD, String szAxes, double[] pdValueArray);
    /**
     * Query current velocity (works only in closed-loop)
     */
    public int Mercury_qVEL(int iD, String szAxes, double[] pdValueArray);
}
