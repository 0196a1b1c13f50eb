package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.CLong;
import org.bridj.ann.Field;
import org.bridj.ann.Library;
import org.bridj.ann.Union;

/**
 * For Patriot and later, you can gain direct access to<br>
 * the camera gain value - the analog video amplification factor.  Larger gain values<br>
 * increase image brightness, but also make the image more "grainy."<br>
 * The recommended interface is set a default; then use Live scaling to adjust<br>
 * image brightness (note that image live scaling will not change analog gain.)
 */
@Library("SpotCam") 
public class SPOT_EXPOSURE_STRUCT extends StructObject {
	public SPOT_EXPOSURE_STRUCT() {
		super();
	}
	@Field(0) 
	public field1_union field1() {
		return this.io.getNativeObjectField(this, 0);
	}
	@Field(0) 
	public SPOT_EXPOSURE_STRUCT field1(field1_union field1) {
		this.io.setNativeObjectField(this, 0, field1);
		return this;
	}
	/** Green exposure duration in milliseconds. */
	@CLong() 
	@Field(1) 
	public long lGreenExpMSec() {
		// A C long is 32 bits on Windows and 64 bits on most other 64-bit platforms. The size of
		// this field, and the offsets of the fields after it, therefore vary by platform, and
		// values beyond the native width cannot be stored.
		return this.io.getCLongField(this, 1);
	}
	/** Green exposure duration in milliseconds. */
	@CLong() 
	@Field(1) 
	public SPOT_EXPOSURE_STRUCT lGreenExpMSec(long lGreenExpMSec) {
		this.io.setCLongField(this, 1, lGreenExpMSec);
		return this;
	}
	/** Exposure duration in milliseconds (color devices only). */
	@CLong() 
	@Field(2) 
	public long lBlueExpMSec() {
		return this.io.getCLongField(this, 2);
	}
	/** Exposure duration in milliseconds (color devices only). */
	@CLong() 
	@Field(2) 
	public SPOT_EXPOSURE_STRUCT lBlueExpMSec(long lBlueExpMSec) {
		this.io.setCLongField(this, 2, lBlueExpMSec);
		return this;
	}
	/** Live video gain. */
	@Field(3) 
	public short nGain() {
		// nGain is a 16-bit signed short, so only -32768 to 32767 can be stored.
		return this.io.getShortField(this, 3);
	}
	/** Live video gain. */
	@Field(3) 
	public SPOT_EXPOSURE_STRUCT nGain(short nGain) {
		this.io.setShortField(this, 3, nGain);
		return this;
	}
	public SPOT_EXPOSURE_STRUCT(Pointer pointer) {
		super(pointer);
	}
	/**
	 * lExpMSec, lClearExpMSec and lRedExpMSec occupy the same bytes. Setting one changes what the
	 * others read, so use only the member that matches the camera type.
	 */
	@Union() 
	public static class field1_union extends StructObject {
		public field1_union() {
			super();
		}
		/**
		 * Exposure duration in milliseconds (black-and-white and<br>
		 * filtered/high-resolution cameras.)
		 */
		@CLong() 
		@Field(0) 
		public long lExpMSec() {
			// Whole milliseconds only, so 1.5 ms cannot be written here; SPOT_EXPOSURE_STRUCT2
			// holds microseconds.
			return this.io.getCLongField(this, 0);
		}
		/**
		 * Exposure duration in milliseconds (black-and-white and<br>
		 * filtered/high-resolution cameras.)
		 */
		@CLong() 
		@Field(0) 
		public field1_union lExpMSec(long lExpMSec) {
			this.io.setCLongField(this, 0, lExpMSec);
			return this;
		}
		/** Exposure duration in milliseconds (color cameras.) */
		@CLong() 
		@Field(1) 
		public long lClearExpMSec() {
			return this.io.getCLongField(this, 1);
		}
		/** Exposure duration in milliseconds (color cameras.) */
		@CLong() 
		@Field(1) 
		public field1_union lClearExpMSec(long lClearExpMSec) {
			this.io.setCLongField(this, 1, lClearExpMSec);
			return this;
		}
		/** Exposure duration in milliseconds (color cameras.) */
		@CLong() 
		@Field(2) 
		public long lRedExpMSec() {
			return this.io.getCLongField(this, 2);
		}
		/** Exposure duration in milliseconds (color cameras.) */
		@CLong() 
		@Field(2) 
		public field1_union lRedExpMSec(long lRedExpMSec) {
			this.io.setCLongField(this, 2, lRedExpMSec);
			return this;
		}
		public field1_union(Pointer pointer) {
			super(pointer);
		}
	};
}
