/*
 * Maps the same three colour flags as SPOT_COLOR_ENABLE_STRUCT plus a fourth, clear, at BridJ
 * field index 3. The flags are C-style ints, not booleans. Getters read native memory, and setters
 * write it and return this for chaining.
 */
package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

@Library("SpotCam") 
public class SPOT_COLOR_ENABLE_STRUCT2 extends StructObject {
    public SPOT_COLOR_ENABLE_STRUCT2() {
        super();
    }
    @Field(0) 
    public int bEnableRed() {
        return this.io.getIntField(this, 0);
    }
    @Field(0) 
    public SPOT_COLOR_ENABLE_STRUCT2 bEnableRed(int bEnableRed) {
        this.io.setIntField(this, 0, bEnableRed);
        return this;
    }
    @Field(1) 
    public int bEnableGreen() {
        return this.io.getIntField(this, 1);
    }
    @Field(1) 
    public SPOT_COLOR_ENABLE_STRUCT2 bEnableGreen(int bEnableGreen) {
        this.io.setIntField(this, 1, bEnableGreen);
        return this;
    }
    @Field(2) 
    public int bEnableBlue() {
        return this.io.getIntField(this, 2);
    }
    @Field(2) 
    public SPOT_COLOR_ENABLE_STRUCT2 bEnableBlue(int bEnableBlue) {
        this.io.setIntField(this, 2, bEnableBlue);
        return this;
    }
    /**
     * The clear flag comes after blue at index 3; moving it would change which native int it
     * reads.
     */
    @Field(3) 
    public int bEnableClear() {
        return this.io.getIntField(this, 3);
    }
    @Field(3) 
    public SPOT_COLOR_ENABLE_STRUCT2 bEnableClear(int bEnableClear) {
        this.io.setIntField(this, 3, bEnableClear);
        return this;
    }
    /**
     * Views native memory at the given pointer instead of creating a new struct, so setters change
     * that memory.
     */
    public SPOT_COLOR_ENABLE_STRUCT2(Pointer pointer) {
        super(pointer);
    }
}
