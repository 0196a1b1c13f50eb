/*
 * Binds a serial-port native library through JNA. asi_serial_open returns a port pointer that the
 * config, write, read and close calls take, and asi_serial_enum fills an array of port
 * descriptors.
 */
package com.belrelix.pix2net.dll;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

public interface SerialDll extends Library {
    public static final SerialDll INSTANCE = (SerialDll) Native.loadLibrary(
            DllHelper.getPath("asi_serial", "asi_serial"), SerialDll.class);

    public static class serial_desc_t extends Structure {
        public byte name[];

        /**
         * setFieldOrder gives JNA the layout of this struct: one inline 128-byte name buffer.
         */
        public serial_desc_t() {
            setFieldOrder(new String[] {"name"});
            name = new byte[128];
        }
    }

    public Pointer asi_serial_open(String name, int baudRate, int options);
    public void asi_serial_close(Pointer port);
    public int asi_serial_config(Pointer port, int baudRate, int dataBits, int parity, int stopBit);
    public int asi_serial_write(Pointer port, byte[] data, int len, int timeout);
    /**
     * bytesRead is a one-element array that the native call writes the count into.
     */
    public int asi_serial_read(Pointer port, byte[] buf, int len, int timeout, int[] bytesRead);
    public int asi_serial_enum(serial_desc_t names[]);
}
