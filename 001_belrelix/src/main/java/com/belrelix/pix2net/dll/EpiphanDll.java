/*
 * Binds a frame-grabber native library through JNA; INSTANCE is loaded from the path that
 * DllHelper builds when the interface is first used. The device pointer from FrmGrab_Open is
 * passed to every other call, and FrmGrab_Release takes back a frame that FrmGrab_Frame returned.
 * The Structure subclasses mirror native structs, so their field order and types set the memory
 * layout.
 */
package com.belrelix.pix2net.dll;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

public interface EpiphanDll extends Library {
    public static final EpiphanDll INSTANCE = (EpiphanDll) Native.loadLibrary(
            DllHelper.getPath("epiphan", "frmgrab"), EpiphanDll.class);

    public static class V2URect extends Structure {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public static class V2U_VideoMode extends Structure {
        public int width;
        public int height;
        public int vfreq;
    }

    /**
     * The nested crop and mode structs are embedded by value, because JNA lays out a Structure
     * field inline inside its enclosing Structure.
     */
    public static class V2U_GrabFrame2 extends Structure {
        public Pointer pixbuf;
        public int pixbuflen;
        public int palette;
        public V2URect crop;
        public V2U_VideoMode mode;
        public int imagelen;
        public int retcode;
    }

    /**
     * Formats below 32 are RGB bit depths read through the 0x1f mask, so 24 & 0x1f gives 24; the
     * other formats are multiples of 256 and give 0 under that mask.
     */
    public static final int V2U_GRABFRAME_FORMAT_MASK      = 0x0000ffff;
    public static final int V2U_GRABFRAME_FORMAT_RGB_MASK  = 0x0000001f;
    public static final int V2U_GRABFRAME_FORMAT_RGB4      = 4;
    public static final int V2U_GRABFRAME_FORMAT_RGB8      = 8;
    public static final int V2U_GRABFRAME_FORMAT_RGB16     = 16;
    public static final int V2U_GRABFRAME_FORMAT_RGB24     = 24;
    public static final int V2U_GRABFRAME_FORMAT_YUY2      = 256;
    public static final int V2U_GRABFRAME_FORMAT_YV12      = 512;
    public static final int V2U_GRABFRAME_FORMAT_2VUY      = 768;
    public static final int V2U_GRABFRAME_FORMAT_BGR16     = 1024;
    public static final int V2U_GRABFRAME_FORMAT_Y8        = 1280;
    public static final int V2U_GRABFRAME_FORMAT_CRGB24    = 1536;
    public static final int V2U_GRABFRAME_FORMAT_CYUY2     = 1792;
    public static final int V2U_GRABFRAME_FORMAT_BGR24     = 2048;
    public static final int V2U_GRABFRAME_FORMAT_CBGR24    = 2304;
    public static final int V2U_GRABFRAME_FORMAT_I420      = 2560;
    public static final int V2U_GRABFRAME_FORMAT_ARGB32    = 2816;
    public static final int V2U_GRABFRAME_FORMAT_NV12      = 3072;
    public static final int V2U_GRABFRAME_FORMAT_C2VUY     = 3328;

    public Pointer FrmGrab_Open (String szDeviceName);
    public int FrmGrab_DetectVideoMode (Pointer pDevice, V2U_VideoMode pVMode);
    public V2U_GrabFrame2 FrmGrab_Frame (Pointer pDevice, int Format, V2URect pCrop);
    public void FrmGrab_Release (Pointer pDevice, V2U_GrabFrame2 pFrame);
    public void FrmGrab_Close (Pointer pDevice);
}
