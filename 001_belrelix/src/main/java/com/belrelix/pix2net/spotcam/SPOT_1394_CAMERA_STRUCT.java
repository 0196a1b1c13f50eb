/*
 * Maps a native SpotCam struct through BridJ: two int fields, node number and bus number, at field
 * indices 0 and 1, then a 12-byte array at index 2. Getters read native memory through io, and
 * setters write it and return this so calls can chain.
 */
package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

@Library("SpotCam")
public class SPOT_1394_CAMERA_STRUCT extends StructObject {
    public SPOT_1394_CAMERA_STRUCT() {
        super();
    }
    @Field(0) 
    public int n1394NodeNumber() {
        return this.io.getIntField(this, 0);
    }
    @Field(0) 
    public SPOT_1394_CAMERA_STRUCT n1394NodeNumber(int n1394NodeNumber) {
        this.io.setIntField(this, 0, n1394NodeNumber);
        return this;
    }
    @Field(1) 
    public int n1394BusNumber() {
        return this.io.getIntField(this, 1);
    }
    @Field(1) 
    public SPOT_1394_CAMERA_STRUCT n1394BusNumber(int n1394BusNumber) {
        this.io.setIntField(this, 1, n1394BusNumber);
        return this;
    }
    /// C type : unsigned char[12]
    @Array(12L) 
    @Field(2) 
    public Pointer<Byte > Reserved() {
        // The array has no setter; reads and writes go through the returned pointer.
        return this.io.getPointerField(this, 2);
    }
    public SPOT_1394_CAMERA_STRUCT(Pointer pointer) {
        super(pointer);
    }
}
