package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;
import org.bridj.ann.Union;

@Library("SpotCam") 
public class SPOT_LIVE_HISTOGRAM_STRUCT extends StructObject {
	public SPOT_LIVE_HISTOGRAM_STRUCT() {
		super();
	}
	@Field(0) 
	public field1_union field1() {
		return this.io.getNativeObjectField(this, 0);
	}
	@Field(0) 
	public SPOT_LIVE_HISTOGRAM_STRUCT field1(field1_union field1) {
		this.io.setNativeObjectField(this, 0, field1);
		return this;
	}
	/** 256 integers containing the green (or single-channel) pixel count. */
	@Field(1) 
	public Pointer<Integer > pnGreenPixelCounts() {
		// Only the address is stored here. Each buffer holds 256 ints (1024 bytes), must be
		// allocated separately, and must stay valid while the library fills it or the caller reads
		// it.
		return this.io.getPointerField(this, 1);
	}
	/** 256 integers containing the green (or single-channel) pixel count. */
	@Field(1) 
	public SPOT_LIVE_HISTOGRAM_STRUCT pnGreenPixelCounts(Pointer<Integer > pnGreenPixelCounts) {
		this.io.setPointerField(this, 1, pnGreenPixelCounts);
		return this;
	}
	/** 256 integers containing the blue pixel count (0 for mono.) */
	@Field(2) 
	public Pointer<Integer > pnBluePixelCounts() {
		// On mono devices this is 0, which BridJ presents as a null Pointer, so check for null
		// before reading blue counts.
		return this.io.getPointerField(this, 2);
	}
	/** 256 integers containing the blue pixel count (0 for mono.) */
	@Field(2) 
	public SPOT_LIVE_HISTOGRAM_STRUCT pnBluePixelCounts(Pointer<Integer > pnBluePixelCounts) {
		this.io.setPointerField(this, 2, pnBluePixelCounts);
		return this;
	}
	/** Reserved */
	@Array( { 96 } ) 
	@Field(4) 
	public Pointer<Byte > Reserved() {
		return this.io.getPointerField(this, 4);
	}
	public SPOT_LIVE_HISTOGRAM_STRUCT(Pointer pointer) {
		super(pointer);
	}
	/**
	 * pnPixelCounts and pnRedPixelCounts are one pointer slot under two names. Single-channel
	 * images use the first and color images use the second.
	 */
	@Union() 
	public static class field1_union extends StructObject {
		public field1_union() {
			super();
		}
		/** Pixel counts of a single-channel image. */
		@Field(0) 
		public Pointer<Integer > pnPixelCounts() {
			return this.io.getPointerField(this, 0);
		}
		/** Pixel counts of a single-channel image. */
		@Field(0) 
		public field1_union pnPixelCounts(Pointer<Integer > pnPixelCounts) {
			this.io.setPointerField(this, 0, pnPixelCounts);
			return this;
		}
		/** 256 integers containing the red pixel count (0 for mono.) */
		@Field(1) 
		public Pointer<Integer > pnRedPixelCounts() {
			return this.io.getPointerField(this, 1);
		}
		/** 256 integers containing the red pixel count (0 for mono.) */
		@Field(1) 
		public field1_union pnRedPixelCounts(Pointer<Integer > pnRedPixelCounts) {
			this.io.setPointerField(this, 1, pnRedPixelCounts);
			return this;
		}
		public field1_union(Pointer pointer) {
			super(pointer);
		}
	};
}
