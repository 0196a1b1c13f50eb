/*
 * Maps a native SpotCam struct of three int enable flags, red, green and blue, at BridJ field
 * indices 0 to 2. Each flag has a getter that reads native memory and a setter that writes it and
 * returns this.
 */
package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * SPOT_COLOR_ENABLE_STRUCT is used to define which colour fields, Red, Green, and Blue, are enabled.
 */
@Library("SpotCam") 
public class SPOT_COLOR_ENABLE_STRUCT extends StructObject {
    public SPOT_COLOR_ENABLE_STRUCT() {
        super();
    }
    @Field(0) 
    public int bEnableRed() {
        return this.io.getIntField(this, 0);
    }
    @Field(0) 
    public SPOT_COLOR_ENABLE_STRUCT bEnableRed(int bEnableRed) {
        this.io.setIntField(this, 0, bEnableRed);
        return this;
    }
    @Field(1) 
    public int bEnableGreen() {
        return this.io.getIntField(this, 1);
    }
    @Field(1) 
    public SPOT_COLOR_ENABLE_STRUCT bEnableGreen(int bEnableGreen) {
        this.io.setIntField(this, 1, bEnableGreen);
        return this;
    }
    @Field(2) 
    public int bEnableBlue() {
        return this.io.getIntField(this, 2);
    }
    @Field(2) 
    public SPOT_COLOR_ENABLE_STRUCT bEnableBlue(int bEnableBlue) {
        this.io.setIntField(this, 2, bEnableBlue);
        return this;
    }
    /**
     * Wraps native memory at the given pointer rather than creating a new struct.
     */
    public SPOT_COLOR_ENABLE_STRUCT(Pointer pointer) {
        super(pointer);
    }
}
