package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Field;
import org.bridj.ann.Library;
import org.bridj.ann.Union;

/**
 * Extended version with exposure durations in microseconds for better precision.
 */
@Library("SpotCam") 
public class SPOT_EXPOSURE_STRUCT2 extends StructObject {
	/**
	 * The field order differs from SPOT_EXPOSURE_STRUCT, with the three color durations placed
	 * before the union. The two layouts cannot be read through each other.
	 */
	public SPOT_EXPOSURE_STRUCT2() {
		super();
	}
	/** Exposure duration in microseconds (color cameras). */
	@Field(0) 
	public int dwRedExpDur() {
		// Durations are microseconds in a 32-bit field, so 1500 here means 1.5 ms. Java int is
		// signed, so values above 2147483647 (about 35.8 minutes) read back negative; use
		// Integer.toUnsignedLong for those.
		return this.io.getIntField(this, 0);
	}
	/** Exposure duration in microseconds (color cameras). */
	@Field(0) 
	public SPOT_EXPOSURE_STRUCT2 dwRedExpDur(int dwRedExpDur) {
		this.io.setIntField(this, 0, dwRedExpDur);
		return this;
	}
	/** Green exposure duration in microseconds. */
	@Field(1) 
	public int dwGreenExpDur() {
		return this.io.getIntField(this, 1);
	}
	/** Green exposure duration in microseconds. */
	@Field(1) 
	public SPOT_EXPOSURE_STRUCT2 dwGreenExpDur(int dwGreenExpDur) {
		this.io.setIntField(this, 1, dwGreenExpDur);
		return this;
	}
	/** Exposure duration in microseconds (color cameras only). */
	@Field(2) 
	public int dwBlueExpDur() {
		return this.io.getIntField(this, 2);
	}
	/** Exposure duration in microseconds (color cameras only). */
	@Field(2) 
	public SPOT_EXPOSURE_STRUCT2 dwBlueExpDur(int dwBlueExpDur) {
		this.io.setIntField(this, 2, dwBlueExpDur);
		return this;
	}
	@Field(3) 
	public field1_union field1() {
		return this.io.getNativeObjectField(this, 3);
	}
	@Field(3) 
	public SPOT_EXPOSURE_STRUCT2 field1(field1_union field1) {
		this.io.setNativeObjectField(this, 3, field1);
		return this;
	}
	@Field(4) 
	public short nGain() {
		return this.io.getShortField(this, 4);
	}
	@Field(4) 
	public SPOT_EXPOSURE_STRUCT2 nGain(short nGain) {
		this.io.setShortField(this, 4, nGain);
		return this;
	}
	public SPOT_EXPOSURE_STRUCT2(Pointer pointer) {
		super(pointer);
	}
	/**
	 * dwClearExpDur and dwExpDur share the same four bytes, so writing one replaces the other.
	 */
	@Union() 
	public static class field1_union extends StructObject {
		public field1_union() {
			super();
		}
		/** Exposure duration in microseconds (color cameras). */
		@Field(0) 
		public int dwClearExpDur() {
			return this.io.getIntField(this, 0);
		}
		/** Exposure duration in microseconds (color cameras). */
		@Field(0) 
		public field1_union dwClearExpDur(int dwClearExpDur) {
			this.io.setIntField(this, 0, dwClearExpDur);
			return this;
		}
		/**
		 * Exposure duration in microseconds (filtered/high-resolution cameras,<br>
		 * black and white cameras.)
		 */
		@Field(1) 
		public int dwExpDur() {
			return this.io.getIntField(this, 1);
		}
		/**
		 * Exposure duration in microseconds (filtered/high-resolution cameras,<br>
		 * black and white cameras.)
		 */
		@Field(1) 
		public field1_union dwExpDur(int dwExpDur) {
			this.io.setIntField(this, 1, dwExpDur);
			return this;
		}
		public field1_union(Pointer pointer) {
			super(pointer);
		}
	};
}
