package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;
import org.bridj.ann.Union;

/**
 * Struktura obsahujici informace o verzi knihovny SpotCam.
 */
@Library("SpotCam") 
public class SPOT_VERSION_STRUCT2 extends StructObject {
	/**
	 * Field indices 0 to 13 give the native order; the byte at index 10 and the union at 13 sit
	 * where the header puts them, and moving any index shifts every later field.
	 */
	public SPOT_VERSION_STRUCT2() {
		super();
	}
	/**
	 * retezec pro nazev produktu<br>
	 * C type : CHAR[255]
	 */
	@Array({ 255 }) 
	@Field(0) 
	public Pointer<Byte > szProductName() {
		return this.io.getPointerField(this, 0);
	}
	/**
	 * retezec pro copyright zpravu<br>
	 * C type : CHAR[101]
	 */
	@Array({ 101 }) 
	@Field(1) 
	public Pointer<Byte > szCopyright() {
		return this.io.getPointerField(this, 1);
	}
	/**
	 * verze firmware kamery<br>
	 * C type : CHAR[11]
	 */
	@Array({ 11 }) 
	@Field(2) 
	public Pointer<Byte > szCameraFirmwareRevNum() {
		return this.io.getPointerField(this, 2);
	}
	/**
	 * verze hardware karty<br>
	 * C type : CHAR[11]
	 */
	@Array({ 11 }) 
	@Field(3) 
	public Pointer<Byte > szCardHardwareRevNum() {
		return this.io.getPointerField(this, 3);
	}
	/**
	 * verze firmware karty<br>
	 * C type : CHAR[11]
	 */
	@Array({ 11 }) 
	@Field(4) 
	public Pointer<Byte > szCardFirmwareRevNum() {
		return this.io.getPointerField(this, 4);
	}
	/**
	 * rezervovano<br>
	 * C type : CHAR[119]
	 */
	@Array({ 119 }) 
	@Field(5) 
	public Pointer<Byte > Reserved() {
		// These reserved bytes keep later fields at their native offsets; removing the array would
		// move wVerBugFix and everything after it.
		return this.io.getPointerField(this, 5);
	}
	@Field(6) 
	public short wVerBugFix() {
		// Read as signed like the other WORD fields, so mask with 0xFFFF; -1 means 65535.
		return this.io.getShortField(this, 6);
	}
	@Field(6) 
	public SPOT_VERSION_STRUCT2 wVerBugFix(short wVerBugFix) {
		this.io.setShortField(this, 6, wVerBugFix);
		return this;
	}
	/**
	 * hlavni cislo verze<br>
	 * C type : WORD
	 */
	@Field(7) 
	public short wVerMajor() {
		return this.io.getShortField(this, 7);
	}
	/**
	 * hlavni cislo verze<br>
	 * C type : WORD
	 */
	@Field(7) 
	public SPOT_VERSION_STRUCT2 wVerMajor(short wVerMajor) {
		this.io.setShortField(this, 7, wVerMajor);
		return this;
	}
	/**
	 * vedlejsi cislo verze<br>
	 * C type : WORD
	 */
	@Field(8) 
	public short wVerMinor() {
		return this.io.getShortField(this, 8);
	}
	/**
	 * vedlejsi cislo verze<br>
	 * C type : WORD
	 */
	@Field(8) 
	public SPOT_VERSION_STRUCT2 wVerMinor(short wVerMinor) {
		this.io.setShortField(this, 8, wVerMinor);
		return this;
	}
	/**
	 * cislo update verze<br>
	 * C type : WORD
	 */
	@Field(9) 
	public short wVerUpdate() {
		return this.io.getShortField(this, 9);
	}
	/**
	 * cislo update verze<br>
	 * C type : WORD
	 */
	@Field(9) 
	public SPOT_VERSION_STRUCT2 wVerUpdate(short wVerUpdate) {
		this.io.setShortField(this, 9, wVerUpdate);
		return this;
	}
	@Field(10) 
	public byte byReserved() {
		// Only one byte wide; a wider Java type here would shift szCameraSerialNum and
		// szCameraModelNum.
		return this.io.getByteField(this, 10);
	}
	@Field(10) 
	public SPOT_VERSION_STRUCT2 byReserved(byte byReserved) {
		this.io.setByteField(this, 10, byReserved);
		return this;
	}
	/**
	 * sermove cislo pripojene kamery<br>
	 * C type : CHAR[21]
	 */
	@Array({ 21 }) 
	@Field(11) 
	public Pointer<Byte > szCameraSerialNum() {
		// Points into the struct's own 21-byte array, not a copy; reads and writes must stay
		// within 21 bytes.
		return this.io.getPointerField(this, 11);
	}
	/**
	 * nazev pripojene kamery<br>
	 * C type : CHAR[11]
	 */
	@Array({ 11 }) 
	@Field(12) 
	public Pointer<Byte > szCameraModelNum() {
		return this.io.getPointerField(this, 12);
	}
	/**
	 * Original C type : SPOT_EXPOSURE_STRUCT::field1_union
	 */
	@Field(13) 
	public SPOT_EXPOSURE_STRUCT.field1_union field1() {
		return io.getNativeObjectField(this, 13);
	}
	@Field(13) 
	public SPOT_VERSION_STRUCT2 field1(SPOT_EXPOSURE_STRUCT.field1_union field1) {
		this.io.setNativeObjectField(this, 13, field1);
		return this;
	}
	@Union 
	public static class field1_union extends StructObject {
		public field1_union() {
			super();
		}
		/**
		 * ! zastaraly. pouzij szCameraFirmwareRevNum<br>
		 * C type : CHAR[11]
		 */
		@Array({ 11 }) 
		@Field(0) 
		public Pointer<Byte > szCameraRevNum() {
			return this.io.getPointerField(this, 0);
		}
		/**
		 * ! zastaraly. pouzij szCardHardwareRevNum<br>
		 * C type : CHAR[11]
		 */
		@Array({ 11 }) 
		@Field(1) 
		public Pointer<Byte > szCameraHardwareRevNum() {
			return this.io.getPointerField(this, 1);
		}
		/// @param Pointer Pointer to native memory to bind to the new native object. You must call {@link Pointer#release()} later to avoid leaks.
		public field1_union(Pointer pointer) {
			super(pointer);
		}
	};
	/// @param Pointer Pointer to native memory to bind to the new native object. You must call {@link Pointer#release()} later to avoid leaks.
	public SPOT_VERSION_STRUCT2(Pointer pointer) {
		super(pointer);
	}
};
