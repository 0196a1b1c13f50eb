package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * To ensure that a flatfield file is<br>
 * applied to the same camera which was used to generate it, the flatfield file<br>
 * structure contains information about the camera and image pixel resolution.
 */
@Library("SpotCam") 
public class SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT extends StructObject {
	/**
	 * Each field is either a value the camera must match or a wildcard. An nBinSize of 0 and an
	 * nPixelResolutionLevel of 0xffff (65535) both mean no requirement.
	 */
	public SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT() {
		super();
	}
	/** Camera serial number */
	@Array( { 21 } ) 
	@Field(0) 
	public Pointer<Byte > szCameraSerialNum() {
		// Inline 21-byte array inside this struct. The pointer refers to the struct's own memory,
		// so a serial number written through it must fit in 21 bytes.
		return this.io.getPointerField(this, 0);
	}
	/** Bin size (in pixels), or 0=no compatibility requirement. */
	@Field(1) 
	public int nBinSize() {
		return this.io.getIntField(this, 1);
	}
	/** Bin size (in pixels), or 0=no compatibility requirement. */
	@Field(1) 
	public SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT nBinSize(int nBinSize) {
		this.io.setIntField(this, 1, nBinSize);
		return this;
	}
	/** Non-zero if red gain was included in the flatfield file. */
	@Field(2) 
	public int bHasRed() {
		// The bHas flags are C-style integers. Test them with != 0 rather than == 1, because any
		// non-zero value means the gain was included.
		return this.io.getIntField(this, 2);
	}
	/** Non-zero if red gain was included in the flatfield file. */
	@Field(2) 
	public SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT bHasRed(int bHasRed) {
		this.io.setIntField(this, 2, bHasRed);
		return this;
	}
	/** Non-zero if green gain was included in the flatfield file. */
	@Field(3) 
	public int bHasGreen() {
		return this.io.getIntField(this, 3);
	}
	/** Non-zero if green gain was included in the flatfield file. */
	@Field(3) 
	public SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT bHasGreen(int bHasGreen) {
		this.io.setIntField(this, 3, bHasGreen);
		return this;
	}
	/** Non-zero if blue gain was included in the flatfield file. */
	@Field(4) 
	public int bHasBlue() {
		return this.io.getIntField(this, 4);
	}
	/** Non-zero if blue gain was included in the flatfield file. */
	@Field(4) 
	public SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT bHasBlue(int bHasBlue) {
		this.io.setIntField(this, 4, bHasBlue);
		return this;
	}
	/** Non-zero if clear gain was included in the flatfield file. */
	@Field(5) 
	public int bHasClear() {
		return this.io.getIntField(this, 5);
	}
	/** Non-zero if clear gain was included in the flatfield file. */
	@Field(5) 
	public SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT bHasClear(int bHasClear) {
		this.io.setIntField(this, 5, bHasClear);
		return this;
	}
	/**
	 * 0=reserved<br>
	 * 1=M3, M3 Nano and Micro (1360 x 1024 or 987 x 665)<br>
	 * 2=later Crimson cameras (1360 x 1024 only)<br>
	 * 3=M2 and Patriot (695 x 520)<br>
	 * 0xffff=no compatibility requirement.
	 */
	@Field(6) 
	public int nPixelResolutionLevel() {
		// Stored as a 32-bit int, so 0xffff is 65535 and not -1. The wildcard check must compare
		// against 0xffff exactly.
		return this.io.getIntField(this, 6);
	}
	/**
	 * 0=reserved<br>
	 * 1=M3, M3 Nano and Micro (1360 x 1024 or 987 x 665)<br>
	 * 2=later Crimson cameras (1360 x 1024 only)<br>
	 * 3=M2 and Patriot (695 x 520)<br>
	 * 0xffff=no compatibility requirement.
	 */
	@Field(6) 
	public SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT nPixelResolutionLevel(int nPixelResolutionLevel) {
		this.io.setIntField(this, 6, nPixelResolutionLevel);
		return this;
	}
	/** Reserved */
	@Array( { 100 } ) 
	@Field(7) 
	public Pointer<Byte > Reserved() {
		// These 100 reserved bytes keep the struct at the size the library expects, so fields must
		// not be added or removed around them.
		return this.io.getPointerField(this, 7);
	}
	public SPOT_FLATFIELD_COMPATIBILITY_INFO_STRUCT(Pointer pointer) {
		super(pointer);
	}
}
