package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT contains parameters that must be compatible with a bias frame.
 */
@Library("SpotCam") 
public class SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT extends StructObject {
    /**
     * Allocates new struct memory. Use the Pointer constructor to view a struct filled in
     * natively.
     */
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT() {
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
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT nBitDepth(int nBitDepth) {
        // Setters write straight into struct memory and return this for chaining.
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
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT nBinSize(int nBinSize) {
        this.io.setIntField(this, 2, nBinSize);
        return this;
    }
    /// CCD gains.
    @Array(50L) 
    @Field(4) 
    public Pointer<Integer > anGains() {
        // An array of 50 ints inside the struct. Writes through the pointer change the struct
        // itself.
        return this.io.getPointerField(this, 4);
    }
    /// Readout circuit.
    @Field(5) 
    public int nReadoutCircuit() {
        return this.io.getIntField(this, 5);
    }
    /// Readout circuit.
    @Field(5) 
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT nReadoutCircuit(int nReadoutCircuit) {
        this.io.setIntField(this, 5, nReadoutCircuit);
        return this;
    }
    /// Gain Port.
    @Field(6) 
    public int nGainPort() {
        return this.io.getIntField(this, 6);
    }
    /// Gain Port.
    @Field(6) 
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT nGainPort(int nGainPort) {
        this.io.setIntField(this, 6, nGainPort);
        return this;
    }
    /// Specifies the Pre Amp Gain value. 
    @Field(7) 
    public float fPreAmpGain() {
        return this.io.getFloatField(this, 7);
    }
    /// Specifies the Pre Amp Gain value. 
    @Field(7) 
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT fPreAmpGain(float fPreAmpGain) {
        this.io.setFloatField(this, 7, fPreAmpGain);
        return this;
    }
    /// Specifies the value of the camera temperature at the time this frame was taken.
    @Field(8) 
    public int nTemperature() {
        return this.io.getIntField(this, 8);
    }
    /// Specifies the value of the camera temperature at the time this frame was taken.
    @Field(8) 
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT nTemperature(int nTemperature) {
        this.io.setIntField(this, 8, nTemperature);
        return this;
    }
    /// Pixel resolution level.
    @Field(9) 
    public int nPixelResolutionLevel() {
        return this.io.getIntField(this, 9);
    }
    /// Pixel resolution level.
    @Field(9) 
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT nPixelResolutionLevel(int nPixelResolutionLevel) {
        this.io.setIntField(this, 9, nPixelResolutionLevel);
        return this;
    }
    /// Reserved.
    /// C type : unsigned char[80]
    @Array(80L) 
    @Field(10) 
    public Pointer<Byte > Reserved() {
        // Points at the 80 bytes held inside the struct.
        return this.io.getPointerField(this, 10);
    }
    /**
     * Wraps existing native memory, for example a struct returned by the library.
     */
    public SPOT_BIAS_FRAME_COMPATIBILITY_INFO_STRUCT(Pointer pointer) {
        super(pointer);
    }
}
