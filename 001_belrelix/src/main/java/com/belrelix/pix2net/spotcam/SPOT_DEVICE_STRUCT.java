package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Array;
import org.bridj.ann.Field;
import org.bridj.ann.Library;
import org.bridj.ann.Union;

@Library("SpotCam") 
public class SPOT_DEVICE_STRUCT extends StructObject {
	public SPOT_DEVICE_STRUCT() {
		super();
	}
	/**
	 * SPOT_DEVICE_USAGE_xxx<br>
	 * 0 - any usage (general)<br>
	 * 1 - reserved (SIS)
	 */
	@Field(0) 
	public int nDeviceType() {
		return this.io.getIntField(this, 0);
	}
	/**
	 * SPOT_DEVICE_USAGE_xxx<br>
	 * 0 - any usage (general)<br>
	 * 1 - reserved (SIS)
	 */
	@Field(0) 
	public SPOT_DEVICE_STRUCT nDeviceType(int nDeviceType) {
		this.io.setIntField(this, 0, nDeviceType);
		return this;
	}
	/**
	 * SPOT_INTERFACE_xxx<br>
	 * 0 - Reserved 1 - IEEE 1394<br>
	 * 2 - Reserved 3 - Reserved<br>
	 * 4 - PCI Card
	 */
	@Field(1) 
	public int nInterfaceType() {
		return this.io.getIntField(this, 1);
	}
	/**
	 * SPOT_INTERFACE_xxx<br>
	 * 0 - Reserved 1 - IEEE 1394<br>
	 * 2 - Reserved 3 - Reserved<br>
	 * 4 - PCI Card
	 */
	@Field(1) 
	public SPOT_DEVICE_STRUCT nInterfaceType(int nInterfaceType) {
		this.io.setIntField(this, 1, nInterfaceType);
		return this;
	}
	@Field(2) 
	public field1_union field1() {
		return this.io.getNativeObjectField(this, 2);
	}
	@Field(2) 
	public SPOT_DEVICE_STRUCT field1(field1_union field1) {
		this.io.setNativeObjectField(this, 2, field1);
		return this;
	}
	/**
	 * Capabilities of this device.<br>
	 * bits 0-3 - color support<br>
	 * 0 - mono device<br>
	 * 1 - single-pass color device<br>
	 * 2 - reserved<br>
	 * 3 - double-pass color device<br>
	 * bit 4major device (MICRO / TRIO / HERO...)<br>
	 * bit 5Patriot (live histogram support)<br>
	 * bits 6..31reserved for future use
	 */
	@Field(3) 
	public int dwAttributes() {
		// Bits are unpacked by masking: color support is dwAttributes & 0xF, bit 4 is & 0x10 and
		// bit 5 is & 0x20. For example, 0x13 gives color support 3 (double-pass) with bit 4 set.
		return this.io.getIntField(this, 3);
	}
	/**
	 * Capabilities of this device.<br>
	 * bits 0-3 - color support<br>
	 * 0 - mono device<br>
	 * 1 - single-pass color device<br>
	 * 2 - reserved<br>
	 * 3 - double-pass color device<br>
	 * bit 4major device (MICRO / TRIO / HERO...)<br>
	 * bit 5Patriot (live histogram support)<br>
	 * bits 6..31reserved for future use
	 */
	@Field(3) 
	public SPOT_DEVICE_STRUCT dwAttributes(int dwAttributes) {
		this.io.setIntField(this, 3, dwAttributes);
		return this;
	}
	/** Device description. */
	@Array( { 54 } ) 
	@Field(4) 
	public Pointer<Byte > szDescription() {
		// Points into the 54-byte array held inside this struct's own memory, so anything written
		// through it must stay within those 54 bytes.
		return this.io.getPointerField(this, 4);
	}
	/** Device UID. */
	@Field(5) 
	public SPOT_DEVICE_UID DeviceUID() {
		return this.io.getNativeObjectField(this, 5);
	}
	/** Device UID. */
	@Field(5) 
	public SPOT_DEVICE_STRUCT DeviceUID(SPOT_DEVICE_UID DeviceUID) {
		this.io.setNativeObjectField(this, 5, DeviceUID);
		return this;
	}
	/**
	 * Wraps native memory at the given address, such as a record filled in by the library. That
	 * memory must stay valid for as long as this object is used.
	 */
	public SPOT_DEVICE_STRUCT(Pointer pointer) {
		super(pointer);
	}
	/**
	 * All members start at the same offset, so writing one overwrites the others, and
	 * nInterfaceType decides which one is meaningful. The 28-byte Reserved member keeps the union
	 * at least 28 bytes long.
	 */
	@Union() 
	public static class field1_union extends StructObject {
		public field1_union() {
			super();
		}
		/** PCI card locator for nInterfaceType of 4 */
		@Field(0) 
		public SPOT_PCI_CARD_STRUCT stPCICard() {
			return this.io.getNativeObjectField(this, 0);
		}
		/** PCI card locator for nInterfaceType of 4 */
		@Field(0) 
		public field1_union stPCICard(SPOT_PCI_CARD_STRUCT stPCICard) {
			this.io.setNativeObjectField(this, 0, stPCICard);
			return this;
		}
		@Field(1) 
		public SPOT_1394_CAMERA_STRUCT st1394Camera() {
			return this.io.getNativeObjectField(this, 1);
		}
		@Field(1) 
		public field1_union st1394Camera(SPOT_1394_CAMERA_STRUCT st1394Camera) {
			this.io.setNativeObjectField(this, 1, st1394Camera);
			return this;
		}
		/** Reserved for future expansion / nInterfaceType-specific data. */
		@Array( { 28 } ) 
		@Field(2) 
		public Pointer<Byte > Reserved() {
			return this.io.getPointerField(this, 2);
		}
		public field1_union(Pointer pointer) {
			super(pointer);
		}
	};
}
