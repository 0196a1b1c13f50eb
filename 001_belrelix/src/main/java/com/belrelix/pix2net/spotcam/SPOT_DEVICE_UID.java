/*
 * Maps a native union onto Java through BridJ. Its one shown member is a struct of two 32-bit
 * ints, dwLowPart then dwHighPart. Getters read from native memory and setters write to it in
 * place.
 */
package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Field;
import org.bridj.ann.Library;
import org.bridj.ann.Union;

@Union() 
@Library("SpotCam") 
public class SPOT_DEVICE_UID extends StructObject {
	public SPOT_DEVICE_UID() {
		super();
	}
	@Field(0) 
	public field1_struct field1() {
		return this.io.getNativeObjectField(this, 0);
	}
	@Field(0) 
	public SPOT_DEVICE_UID field1(field1_struct field1) {
		this.io.setNativeObjectField(this, 0, field1);
		return this;
	}
	public SPOT_DEVICE_UID(Pointer pointer) {
		super(pointer);
	}
	/**
	 * Field indexes 0 and 1 fix the native order: dwLowPart first, then dwHighPart, each a Java
	 * int of 32 bits.
	 */
	public static class field1_struct extends StructObject {
		public field1_struct() {
			super();
		}
		@Field(0) 
		public int dwLowPart() {
			return this.io.getIntField(this, 0);
		}
		@Field(0) 
		public field1_struct dwLowPart(int dwLowPart) {
			this.io.setIntField(this, 0, dwLowPart);
			return this;
		}
		@Field(1) 
		public int dwHighPart() {
			return this.io.getIntField(this, 1);
		}
		@Field(1) 
		public field1_struct dwHighPart(int dwHighPart) {
			this.io.setIntField(this, 1, dwHighPart);
			return this;
		}
		public field1_struct(Pointer pointer) {
			super(pointer);
		}
	};
}
