/*
 * Maps a native message record onto Java accessors that read and write its fields in place through
 * BridJ. The field indexes fix the native order: a type int, a reserved int, 256 inline text
 * bytes, an integer value, then 50 reserved bytes.
 */
package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * Message passed into a callback.
 */
@Library("SpotCam") 
public class SPOT_MESSAGE_STRUCT extends StructObject {
	public SPOT_MESSAGE_STRUCT() {
		super();
	}
	@Field(0) 
	public int nMessageType() {
		return this.io.getIntField(this, 0);
	}
	@Field(0) 
	public SPOT_MESSAGE_STRUCT nMessageType(int nMessageType) {
		this.io.setIntField(this, 0, nMessageType);
		return this;
	}
	@Field(1) 
	public int nReserved() {
		return this.io.getIntField(this, 1);
	}
	@Field(1) 
	public SPOT_MESSAGE_STRUCT nReserved(int nReserved) {
		this.io.setIntField(this, 1, nReserved);
		return this;
	}
	/** Message Text (if any) */
	@Array( { 256 } ) 
	@Field(2) 
	public Pointer<Byte > szMessage() {
		// Returns a pointer over the 256-byte array held inside this struct's own memory, not a
		// separate buffer. There is no setter, so text can only be written through this pointer.
		return this.io.getPointerField(this, 2);
	}
	/** For integer messages, contains a value. */
	@Field(3) 
	public int nValue() {
		return this.io.getIntField(this, 3);
	}
	/** For integer messages, contains a value. */
	@Field(3) 
	public SPOT_MESSAGE_STRUCT nValue(int nValue) {
		this.io.setIntField(this, 3, nValue);
		return this;
	}
	/** Reserved */
	@Array( { 50 } ) 
	@Field(4) 
	public Pointer<Byte > Reserved() {
		return this.io.getPointerField(this, 4);
	}
	/**
	 * Views native memory that already exists at pointer as this struct instead of allocating a
	 * new one. Reads then see what the native side wrote there.
	 */
	public SPOT_MESSAGE_STRUCT(Pointer pointer) {
		super(pointer);
	}
}
