/*
 * Maps a native timestamp record onto Java accessors. It holds six 16-bit fields (year, month,
 * day, hour, minute and second) followed by a 32-bit microsecond count, in that field-index order.
 * Reads and writes go straight to native memory through BridJ, and setters return this for
 * chaining.
 */
package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * Date and time, from year down to microseconds.
 */
@Library("SpotCam") 
public class SPOT_TIMESTAMP_STRUCT extends StructObject {
	public SPOT_TIMESTAMP_STRUCT() {
		super();
	}
	@Field(0) 
	public short wYear() {
		// A Java short is signed, so a native value above 32767 comes back negative.
		// Short.toUnsignedInt recovers it, e.g. a raw 0xFFFF reads as -1 here but as 65535
		// unsigned.
		return this.io.getShortField(this, 0);
	}
	@Field(0) 
	public SPOT_TIMESTAMP_STRUCT wYear(short wYear) {
		this.io.setShortField(this, 0, wYear);
		return this;
	}
	@Field(1) 
	public short wMonth() {
		return this.io.getShortField(this, 1);
	}
	@Field(1) 
	public SPOT_TIMESTAMP_STRUCT wMonth(short wMonth) {
		this.io.setShortField(this, 1, wMonth);
		return this;
	}
	@Field(2) 
	public short wDay() {
		return this.io.getShortField(this, 2);
	}
	@Field(2) 
	public SPOT_TIMESTAMP_STRUCT wDay(short wDay) {
		this.io.setShortField(this, 2, wDay);
		return this;
	}
	@Field(3) 
	public short wHour() {
		return this.io.getShortField(this, 3);
	}
	@Field(3) 
	public SPOT_TIMESTAMP_STRUCT wHour(short wHour) {
		this.io.setShortField(this, 3, wHour);
		return this;
	}
	@Field(4) 
	public short wMinute() {
		return this.io.getShortField(this, 4);
	}
	@Field(4) 
	public SPOT_TIMESTAMP_STRUCT wMinute(short wMinute) {
		this.io.setShortField(this, 4, wMinute);
		return this;
	}
	@Field(5) 
	public short wSecond() {
		return this.io.getShortField(this, 5);
	}
	@Field(5) 
	public SPOT_TIMESTAMP_STRUCT wSecond(short wSecond) {
		this.io.setShortField(this, 5, wSecond);
		return this;
	}
	@Field(6) 
	public int dwMicrosecond() {
		return this.io.getIntField(this, 6);
	}
	@Field(6) 
	public SPOT_TIMESTAMP_STRUCT dwMicrosecond(int dwMicrosecond) {
		this.io.setIntField(this, 6, dwMicrosecond);
		return this;
	}
	/**
	 * Wraps native memory that already exists at pointer, so the getters return whatever the
	 * native side stored there.
	 */
	public SPOT_TIMESTAMP_STRUCT(Pointer pointer) {
		super(pointer);
	}
}
