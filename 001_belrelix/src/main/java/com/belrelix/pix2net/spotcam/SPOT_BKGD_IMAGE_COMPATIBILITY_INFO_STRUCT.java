package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT contains parameters that must be compatible with a background image.
 */
@Library("SpotCam") 
public class SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT extends StructObject {
    /**
     * Allocates new struct memory. The Pointer constructor wraps memory that already exists.
     */
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT() {
        super();
    }
    /// C type : char[21]
    @Array(21L) 
    @Field(0) 
    public Pointer<Byte > szCameraSerialNum() {
        // Points at the 21-character buffer held inside the struct, not at a copy.
        return this.io.getPointerField(this, 0);
    }
    /// Bit depth
    @Field(1) 
    public int nBitDepth() {
        return this.io.getIntField(this, 1);
    }
    /// Bit depth
    @Field(1) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT nBitDepth(int nBitDepth) {
        // Setters write straight into struct memory and return this so calls can be chained.
        this.io.setIntField(this, 1, nBitDepth);
        return this;
    }
    /// Bin size
    @Field(2) 
    public int nBinSize() {
        return this.io.getIntField(this, 2);
    }
    /// Bin size
    @Field(2) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT nBinSize(int nBinSize) {
        this.io.setIntField(this, 2, nBinSize);
        return this;
    }
    /// Red
    @Field(4) 
    public int bHasRed() {
        // The colour flags are held as ints, the same as the other fields here.
        return this.io.getIntField(this, 4);
    }
    /// Red
    @Field(4) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT bHasRed(int bHasRed) {
        this.io.setIntField(this, 4, bHasRed);
        return this;
    }
    /// Green
    @Field(5) 
    public int bHasGreen() {
        return this.io.getIntField(this, 5);
    }
    /// Green
    @Field(5) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT bHasGreen(int bHasGreen) {
        this.io.setIntField(this, 5, bHasGreen);
        return this;
    }
    /// Blue
    @Field(6) 
    public int bHasBlue() {
        return this.io.getIntField(this, 6);
    }
    /// Blue
    @Field(6) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT bHasBlue(int bHasBlue) {
        this.io.setIntField(this, 6, bHasBlue);
        return this;
    }
    /// Clear
    @Field(7) 
    public int bHasClear() {
        return this.io.getIntField(this, 7);
    }
    /// Clear
    @Field(7) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT bHasClear(int bHasClear) {
        this.io.setIntField(this, 7, bHasClear);
        return this;
    }
    /// Pixel resolution level.
    @Field(8) 
    public int nPixelResolutionLevel() {
        return this.io.getIntField(this, 8);
    }
    /// Pixel resolution level.
    @Field(8) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT nPixelResolutionLevel(int nPixelResolutionLevel) {
        this.io.setIntField(this, 8, nPixelResolutionLevel);
        return this;
    }
    /// Readout circuit.
    @Field(9) 
    public int nReadoutCircuit() {
        return this.io.getIntField(this, 9);
    }
    /// Readout circuit.
    @Field(9) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT nReadoutCircuit(int nReadoutCircuit) {
        this.io.setIntField(this, 9, nReadoutCircuit);
        return this;
    }
    /// Gain Port.
    @Field(10) 
    public int nGainPort() {
        return this.io.getIntField(this, 10);
    }
    /// Gain Port.
    @Field(10) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT nGainPort(int nGainPort) {
        this.io.setIntField(this, 10, nGainPort);
        return this;
    }
    /// Specifies the Pre Amp Gain value. 
    @Field(11) 
    public float fPreAmpGain() {
        return this.io.getFloatField(this, 11);
    }
    /// Specifies the Pre Amp Gain value. 
    @Field(11) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT fPreAmpGain(float fPreAmpGain) {
        this.io.setFloatField(this, 11, fPreAmpGain);
        return this;
    }
    /// Specifies the value of the camera temperature at the time this frame was taken.
    @Field(12) 
    public int nTemperature() {
        return this.io.getIntField(this, 12);
    }
    /// Specifies the value of the camera temperature at the time this frame was taken.
    @Field(12) 
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT nTemperature(int nTemperature) {
        this.io.setIntField(this, 12, nTemperature);
        return this;
    }
    /// Reserved.
    /// C type : unsigned char[84]
    @Array(84L) 
    @Field(13) 
    public Pointer<Byte > Reserved() {
        // Points at the 84 bytes held inside the struct.
        return this.io.getPointerField(this, 13);
    }
    /**
     * Wraps existing native memory instead of allocating it.
     */
    public SPOT_BKGD_IMAGE_COMPATIBILITY_INFO_STRUCT(Pointer pointer) {
        super(pointer);
    }
}
