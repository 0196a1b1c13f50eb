package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * Live image scaling parameters.  If bAutoScale is set, the nBlackPoint and nWhitePoint<br>
 * parameters are adjusted automatically after every snapped frame.  Overflow<br>
 * percentages specify the percentage of total image pixels which undergo<br>
 * black/white cutoff.  If bAutoScale is not set, the black and white points<br>
 * are applied to each image.
 */
@Library("SpotCam") 
public class SPOT_LIVE_IMAGE_SCALING_STRUCT extends StructObject {
	/**
	 * When bAutoScale is non-zero, the black and white points written here are replaced after
	 * every snapped frame. Manual values only stay in effect while bAutoScale is 0.
	 */
	public SPOT_LIVE_IMAGE_SCALING_STRUCT() {
		super();
	}
	/**
	 * If non-zero, the nBlackPoint and nWhitePoint parameters are<br>
	 * adjusted automatically after every snapped frame.
	 */
	@Field(0) 
	public int bAutoScale() {
		return this.io.getIntField(this, 0);
	}
	/**
	 * If non-zero, the nBlackPoint and nWhitePoint parameters are<br>
	 * adjusted automatically after every snapped frame.
	 */
	@Field(0) 
	public SPOT_LIVE_IMAGE_SCALING_STRUCT bAutoScale(int bAutoScale) {
		this.io.setIntField(this, 0, bAutoScale);
		return this;
	}
	/** Percentage of image pixels cut off to black. */
	@Field(1) 
	public float fBlackOverflowPct() {
		// The value is a percentage, not a fraction. For example, 0.5 on a 1360 x 1024 image
		// (1,392,640 pixels) cuts about 6,963 pixels to black.
		return this.io.getFloatField(this, 1);
	}
	/** Percentage of image pixels cut off to black. */
	@Field(1) 
	public SPOT_LIVE_IMAGE_SCALING_STRUCT fBlackOverflowPct(float fBlackOverflowPct) {
		this.io.setFloatField(this, 1, fBlackOverflowPct);
		return this;
	}
	/** Percentage of image pixels cut off to white. */
	@Field(2) 
	public float fWhiteOverflowPct() {
		return this.io.getFloatField(this, 2);
	}
	/** Percentage of image pixels cut off to white. */
	@Field(2) 
	public SPOT_LIVE_IMAGE_SCALING_STRUCT fWhiteOverflowPct(float fWhiteOverflowPct) {
		this.io.setFloatField(this, 2, fWhiteOverflowPct);
		return this;
	}
	/**
	 * If bAutoScale is 0, this black point<br>
	 * is applied to the snapped image.  The black point should be<br>
	 * smaller than the white point; smaller black and white point<br>
	 * differences will increase contrast.
	 */
	@Field(4) 
	public int nBlackPoint() {
		// Keep nBlackPoint below nWhitePoint. The narrower the gap between the two points, the
		// higher the contrast.
		return this.io.getIntField(this, 4);
	}
	/**
	 * If bAutoScale is 0, this black point<br>
	 * is applied to the snapped image.  The black point should be<br>
	 * smaller than the white point; smaller black and white point<br>
	 * differences will increase contrast.
	 */
	@Field(4) 
	public SPOT_LIVE_IMAGE_SCALING_STRUCT nBlackPoint(int nBlackPoint) {
		this.io.setIntField(this, 4, nBlackPoint);
		return this;
	}
	/**
	 * If bAutoScale is 0, this white point is applied<br>
	 * to the snapped image.  The white point should be larger than the<br>
	 * black point; smaller black and white point differences will increase<br>
	 * image contrast.
	 */
	@Field(5) 
	public int nWhitePoint() {
		return this.io.getIntField(this, 5);
	}
	/**
	 * If bAutoScale is 0, this white point is applied<br>
	 * to the snapped image.  The white point should be larger than the<br>
	 * black point; smaller black and white point differences will increase<br>
	 * image contrast.
	 */
	@Field(5) 
	public SPOT_LIVE_IMAGE_SCALING_STRUCT nWhitePoint(int nWhitePoint) {
		this.io.setIntField(this, 5, nWhitePoint);
		return this;
	}
	/**
	 * If 1 (or 8 bits), displays 256-level grayramp & flatfield window.<br>
	 * If 2 (or 12 bits), displays 4096-level grayramp & flatfield window.<br>
	 * If you do not know whether you require higher grayramp depth, keep it at<br>
	 * the default value of 1 (8-bits.)
	 */
	@Field(6) 
	public int nScale() {
		// An nScale of 1 means 8 bits (2^8 = 256 levels) and 2 means 12 bits (2^12 = 4096 levels).
		// The default is 1.
		return this.io.getIntField(this, 6);
	}
	/**
	 * If 1 (or 8 bits), displays 256-level grayramp & flatfield window.<br>
	 * If 2 (or 12 bits), displays 4096-level grayramp & flatfield window.<br>
	 * If you do not know whether you require higher grayramp depth, keep it at<br>
	 * the default value of 1 (8-bits.)
	 */
	@Field(6) 
	public SPOT_LIVE_IMAGE_SCALING_STRUCT nScale(int nScale) {
		this.io.setIntField(this, 6, nScale);
		return this;
	}
	/** Reserved */
	@Array( { 96 } ) 
	@Field(7) 
	public Pointer<Byte > Reserved() {
		// These 96 reserved bytes hold the struct at the size the library expects.
		return this.io.getPointerField(this, 7);
	}
	public SPOT_LIVE_IMAGE_SCALING_STRUCT(Pointer pointer) {
		super(pointer);
	}
}
