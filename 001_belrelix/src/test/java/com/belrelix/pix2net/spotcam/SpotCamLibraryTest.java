/*
 * Drives the BridJ binding the way a caller does. Out-values are read through natively allocated
 * pointers that each call fills, and each function returns a status code compared with the
 * library's SPOT_ constants. The first test runs SpotInit, reads and writes values by id, and then
 * calls SpotExit, after which value calls report the driver as not initialised. The second test
 * enumerates devices into a fixed-size array.
 */
package com.belrelix.pix2net.spotcam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bridj.BridJ;
import org.bridj.Pointer;
import org.junit.jupiter.api.Test;

/**
 * The binding as a caller uses it, on the stand-in that the build puts on the classpath.
 */
class SpotCamLibraryTest {
    @Test
    void theCameraKeepsTheBinningAndExposureThatAreSet() {
        assertEquals(SpotCamLibrary.SPOT_SUCCESS, SpotCamLibrary.SpotInit());
        Pointer<Integer> present = Pointer.allocateInt();
        assertEquals(SpotCamLibrary.SPOT_SUCCESS, SpotCamLibrary.SpotQueryCameraPresent(present));
        assertEquals((Integer)1, present.get());

        // Value ids are int constants narrowed to short, the id type the get and set calls take
        // here.
        short binSize = (short)SpotCamLibrary.SPOT_BINSIZE;
        // The binning value is two bytes, one short, so a short pointer can both send and receive
        // it.
        assertEquals(2, SpotCamLibrary.SpotGetValueSize(binSize));
        assertEquals(SpotCamLibrary.SPOT_SUCCESS, SpotCamLibrary.SpotSetValue(binSize, Pointer.pointerToShort((short)4)));
        Pointer<Short> bin = Pointer.allocateShort();
        assertEquals(SpotCamLibrary.SPOT_SUCCESS, SpotCamLibrary.SpotGetValue(binSize, bin));
        assertEquals((short)4, bin.get());

        short exposureId = (short)SpotCamLibrary.SPOT_EXPOSURE2;
        // The exposure value's size must equal BridJ's size for the struct, so that one struct
        // fills the whole value.
        assertEquals(BridJ.sizeOf(SPOT_EXPOSURE_STRUCT2.class), SpotCamLibrary.SpotGetValueSize(exposureId));
        SPOT_EXPOSURE_STRUCT2 exposure = new SPOT_EXPOSURE_STRUCT2().dwRedExpDur(700).nGain((short)3);
        exposure.field1().dwExpDur(1500);
        assertEquals(SpotCamLibrary.SPOT_SUCCESS, SpotCamLibrary.SpotSetValue(exposureId, Pointer.pointerTo(exposure)));
        Pointer<SPOT_EXPOSURE_STRUCT2> read = Pointer.allocate(SPOT_EXPOSURE_STRUCT2.class);
        assertEquals(SpotCamLibrary.SPOT_SUCCESS, SpotCamLibrary.SpotGetValue(exposureId, read));
        assertEquals(700, read.get().dwRedExpDur());
        assertEquals(1500, read.get().field1().dwExpDur());
        assertEquals(3, read.get().nGain());

        assertEquals(SpotCamLibrary.SPOT_ERRINVALIDPARAM, SpotCamLibrary.SpotGetValue((short)SpotCamLibrary.SPOT_IMAGERECT, bin));
        assertEquals(SpotCamLibrary.SPOT_SUCCESS, SpotCamLibrary.SpotExit());
        // Once SpotExit has run, reads fail with SPOT_ERRDRVNOTINIT, so SpotInit must come before
        // any get or set.
        assertEquals(SpotCamLibrary.SPOT_ERRDRVNOTINIT, SpotCamLibrary.SpotGetValue(binSize, bin));
    }

    @Test
    void aDeviceIsFoundWithItsPciLocatorDescriptionAndUid() {
        // The array holds SPOT_MAX_DEVICES entries, and count receives how many were filled, here
        // one.
        Pointer<SPOT_DEVICE_STRUCT> devices = Pointer.allocateArray(SPOT_DEVICE_STRUCT.class, SpotCamLibrary.SPOT_MAX_DEVICES);
        Pointer<Integer> count = Pointer.allocateInt();
        assertEquals(SpotCamLibrary.SPOT_SUCCESS, SpotCamLibrary.SpotFindDevices(devices, count));
        assertEquals((Integer)1, count.get());

        SPOT_DEVICE_STRUCT device = devices.get(0);
        assertEquals(4, device.nInterfaceType());
        assertEquals(2, device.field1().stPCICard().dwBus());
        assertEquals(5, device.field1().stPCICard().dwSlot());
        assertEquals("Stand-in camera", device.szDescription().getCString());
        assertEquals(1, device.DeviceUID().field1().dwHighPart());
        assertEquals(2, device.DeviceUID().field1().dwLowPart());
    }
}
