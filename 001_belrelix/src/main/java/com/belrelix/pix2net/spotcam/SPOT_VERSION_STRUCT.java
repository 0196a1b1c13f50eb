package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * Struktura obsahujici informace o verzi knihovny SpotCam.
 */
@Library("SpotCam") 
public class SPOT_VERSION_STRUCT extends StructObject {
	public SPOT_VERSION_STRUCT() {
		super();
	}
	/**
	 * retezec pro nazev produktu<br>
	 * C type : CHAR[255]
	 */
	@Array({ 255 }) 
	@Field(0) 
	public Pointer<Byte > szProductName() {
		// Pointer into this struct's 255-byte array, not a copy; with no setter, writes go through
		// it and must stay within 255 bytes.
		return this.io.getPointerField(this, 0);
	}
	/**
	 * retezec pro copyright zpravu<br>
	 * C type : CHAR[255]
	 */
	@Array({ 255 }) 
	@Field(1) 
	public Pointer<Byte > szCopyright() {
		return this.io.getPointerField(this, 1);
	}
	/**
	 * hlavni cislo verze<br>
	 * C type : WORD
	 */
	@Field(2) 
	public short wVerMajor() {
		// WORD is unsigned but short is signed: 40000 reads as -25536, so mask with 0xFFFF before
		// comparing.
		return this.io.getShortField(this, 2);
	}
	/**
	 * hlavni cislo verze<br>
	 * C type : WORD
	 */
	@Field(2) 
	public SPOT_VERSION_STRUCT wVerMajor(short wVerMajor) {
		this.io.setShortField(this, 2, wVerMajor);
		return this;
	}
	/**
	 * vedlejsi cislo verze<br>
	 * C type : WORD
	 */
	@Field(3) 
	public short wVerMinor() {
		return this.io.getShortField(this, 3);
	}
	/**
	 * vedlejsi cislo verze<br>
	 * C type : WORD
	 */
	@Field(3) 
	public SPOT_VERSION_STRUCT wVerMinor(short wVerMinor) {
		this.io.setShortField(this, 3, wVerMinor);
		return this;
	}
	/**
	 * cislo update verze<br>
	 * C type : WORD
	 */
	@Field(4) 
	public short wVerUpdate() {
		return this.io.getShortField(this, 4);
	}
	/**
	 * cislo update verze<br>
	 * C type : WORD
	 */
	@Field(4) 
	public SPOT_VERSION_STRUCT wVerUpdate(short wVerUpdate) {
		this.io.setShortField(this, 4, wVerUpdate);
		return this;
	}
	/**
	 * sermove cislo pripojene kamery<br>
	 * C type : CHAR[31]
	 */
	@Array({ 31 }) 
	@Field(5) 
	public Pointer<Byte > szCameraSerialNum() {
		return this.io.getPointerField(this, 5);
	}
	/// @param Pointer Pointer to native memory to bind to the new native object. You must call {@link Pointer#release()} later to avoid leaks.
	public SPOT_VERSION_STRUCT(Pointer pointer) {
		super(pointer);
	}
};
