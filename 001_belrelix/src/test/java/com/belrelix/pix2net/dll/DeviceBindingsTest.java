/*
 * Calls three native libraries through JNA in the order a caller would: a frame grabber opened,
 * queried for its video mode, grabbed from and released; a motion controller connected, driven and
 * disconnected; a serial port found, opened, configured, written and read. Success codes differ:
 * the grabber and controller calls return 1, the serial calls return 0.
 */
package com.belrelix.pix2net.dll;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Each binding as a caller uses it, on the stand-in of stubs/ in the run folder.
 */
class DeviceBindingsTest {
    @Test
    void theFrameGrabberServesACroppedFrame() {
        EpiphanDll grabber = EpiphanDll.INSTANCE;
        // The handle returned here goes into each later grabber call until FrmGrab_Close.
        Pointer device = grabber.FrmGrab_Open("local");
        EpiphanDll.V2U_VideoMode mode = new EpiphanDll.V2U_VideoMode();
        assertEquals(1, grabber.FrmGrab_DetectVideoMode(device, mode));
        EpiphanDll.V2URect crop = new EpiphanDll.V2URect();
        crop.x = 10;
        crop.y = 20;
        crop.width = 5;
        crop.height = 4;

        EpiphanDll.V2U_GrabFrame2 frame = grabber.FrmGrab_Frame(device, EpiphanDll.V2U_GRABFRAME_FORMAT_RGB24, crop);

        assertEquals(5, frame.crop.width);
        assertEquals(4, frame.crop.height);
        // Three bytes per pixel in RGB24: 5 * 4 * 3 = 60, and pixel (1, 2) of the crop starts at
        // byte (2 * 5 + 1) * 3 = 33.
        assertEquals(5 * 4 * 3, frame.imagelen);
        assertEquals(mode.width, frame.mode.width);
        // The pixel at (1, 2) of the crop is (11, 22) of the frame.
        assertArrayEquals(new byte[] { 11, 22, 33 }, frame.pixbuf.getByteArray((2 * 5 + 1) * 3, 3));
        grabber.FrmGrab_Release(device, frame);

        // With no crop rectangle the grab covers the whole mode, width * height * 3 bytes.
        EpiphanDll.V2U_GrabFrame2 whole = grabber.FrmGrab_Frame(device, EpiphanDll.V2U_GRABFRAME_FORMAT_RGB24, null);
        assertEquals(mode.width * mode.height * 3, whole.pixbuflen);
        grabber.FrmGrab_Release(device, whole);
        grabber.FrmGrab_Close(device);
    }

    @Test
    void theMotionControllerMovesAxesAndReportsAnUnknownOne() {
        MercuryDll mercury = MercuryDll.INSTANCE;
        int id = mercury.Mercury_ConnectRS232(1, 115200);
        assertTrue(id >= 0);
        assertEquals(1, mercury.Mercury_IsConnected(id));
        byte[] text = new byte[256];
        assertEquals(1, mercury.Mercury_qSAI(id, text, text.length));
        // Native.toString stops at the first zero byte; the axes come back as newline-ended
        // identifiers.
        assertEquals("1\n2\n3\n", Native.toString(text));

        assertEquals(1, mercury.Mercury_SVO(id, "1 2", new int[] { 1, 1 }));
        assertEquals(1, mercury.Mercury_MOV(id, "1 2", new double[] { 1.5, -2 }));
        double[] positions = new double[2];
        // Values come back in the order the axes are named, so "2 1" puts axis 2 first.
        assertEquals(1, mercury.Mercury_qPOS(id, "2 1", positions));
        assertArrayEquals(new double[] { -2, 1.5 }, positions);
        // Both entries start at 1 so that only a write by the call can make them 0.
        int[] moving = { 1, 1 };
        assertEquals(1, mercury.Mercury_IsMoving(id, "1 2", moving));
        assertArrayEquals(new int[] { 0, 0 }, moving);

        assertEquals(0, mercury.Mercury_MOV(id, "1 X", new double[] { 0, 0 }));
        int error = mercury.Mercury_GetError(id);
        assertNotEquals(0, error);
        assertEquals(1, mercury.Mercury_TranslateError(error, text, text.length));
        assertEquals("Invalid axis identifier", Native.toString(text));
        // Reading the error clears it, so a second read gives 0.
        assertEquals(0, mercury.Mercury_GetError(id));

        mercury.Mercury_CloseConnection(id);
        assertEquals(0, mercury.Mercury_IsConnected(id));
        assertEquals(0, mercury.Mercury_qVER(id, text, text.length));
        // After closing, queries fail and leave a fresh error.
        assertNotEquals(0, mercury.Mercury_GetError(id));
    }

    @Test
    void theSerialPortReadsBackWhatIsWritten() {
        SerialDll serial = SerialDll.INSTANCE;
        // toArray lays out four structures in one block for the library to fill; the return value
        // counts the one port found.
        SerialDll.serial_desc_t[] names = (SerialDll.serial_desc_t[])new SerialDll.serial_desc_t().toArray(4);
        assertEquals(1, serial.asi_serial_enum(names));
        String name = Native.toString(names[0].name);
        assertNull(serial.asi_serial_open("COM9", 9600, 0));

        Pointer port = serial.asi_serial_open(name, 9600, 0);
        assertNotNull(port);
        assertEquals(0, serial.asi_serial_config(port, 115200, 8, 0, 1));
        byte[] data = "MOVE X=10\r".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0, serial.asi_serial_write(port, data, data.length, 100));
        byte[] buffer = new byte[64];
        int[] read = new int[1];
        // The byte count lands in read[0], and only that many bytes of the buffer are decoded.
        assertEquals(0, serial.asi_serial_read(port, buffer, buffer.length, 100, read));
        assertEquals("MOVE X=10\r", new String(buffer, 0, read[0], StandardCharsets.US_ASCII));
        serial.asi_serial_close(port);
    }
}
