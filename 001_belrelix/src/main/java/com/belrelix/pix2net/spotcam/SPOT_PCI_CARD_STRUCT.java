/*
 * Maps a native record of three 32-bit ints (bus, slot and function) that locates a PCI card. Each
 * getter reads its field from native memory, and each setter writes it and returns this so calls
 * can chain.
 */
package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * Cards can be identified by their PCI bus, slot and function number.
 */
@Library("SpotCam") 
public class SPOT_PCI_CARD_STRUCT extends StructObject {
	public SPOT_PCI_CARD_STRUCT() {
		super();
	}
	@Field(0) 
	public int dwBus() {
		return this.io.getIntField(this, 0);
	}
	@Field(0) 
	public SPOT_PCI_CARD_STRUCT dwBus(int dwBus) {
		this.io.setIntField(this, 0, dwBus);
		return this;
	}
	@Field(1) 
	public int dwSlot() {
		return this.io.getIntField(this, 1);
	}
	@Field(1) 
	public SPOT_PCI_CARD_STRUCT dwSlot(int dwSlot) {
		this.io.setIntField(this, 1, dwSlot);
		return this;
	}
	@Field(2) 
	public int dwFunction() {
		return this.io.getIntField(this, 2);
	}
	@Field(2) 
	public SPOT_PCI_CARD_STRUCT dwFunction(int dwFunction) {
		this.io.setIntField(this, 2, dwFunction);
		return this;
	}
	/**
	 * Views native memory that already exists at pointer as this struct rather than allocating a
	 * new one.
	 */
	public SPOT_PCI_CARD_STRUCT(Pointer pointer) {
		super(pointer);
	}
}
