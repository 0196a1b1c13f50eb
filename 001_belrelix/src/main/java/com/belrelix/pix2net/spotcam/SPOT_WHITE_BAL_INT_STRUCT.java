package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.CLong;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * Struktura obsahujici individualni kalibracni hodnoty pro nastaveni vyvazeni bilych barev.
 */
@Library("SpotCam") 
public class SPOT_WHITE_BAL_INT_STRUCT extends StructObject {
	public SPOT_WHITE_BAL_INT_STRUCT() {
		super();
	}
	/**
	 * kalibracni hodnota pro red channel<br>
	 * C type : LONG
	 */
	@CLong 
	@Field(0) 
	public long lRedVal() {
		return this.io.getCLongField(this, 0);
	}
	/**
	 * kalibracni hodnota pro red channel<br>
	 * C type : LONG
	 */
	@CLong 
	@Field(0) 
	public SPOT_WHITE_BAL_INT_STRUCT lRedVal(long lRedVal) {
		// Takes a Java long, but where the native long is 4 bytes a value outside the int range
		// cannot be stored intact.
		this.io.setCLongField(this, 0, lRedVal);
		return this;
	}
	/**
	 * kalibracni hodnota pro green channel<br>
	 * C type : LONG
	 */
	@CLong 
	@Field(1) 
	public long lGreenVal() {
		return this.io.getCLongField(this, 1);
	}
	/**
	 * kalibracni hodnota pro green channel<br>
	 * C type : LONG
	 */
	@CLong 
	@Field(1) 
	public SPOT_WHITE_BAL_INT_STRUCT lGreenVal(long lGreenVal) {
		this.io.setCLongField(this, 1, lGreenVal);
		return this;
	}
	/**
	 * kalibracni hodnota pro blue channel<br>
	 * C type : LONG
	 */
	@CLong 
	@Field(2) 
	public long lBlueVal() {
		return this.io.getCLongField(this, 2);
	}
	/**
	 * kalibracni hodnota pro blue channel<br>
	 * C type : LONG
	 */
	@CLong 
	@Field(2) 
	public SPOT_WHITE_BAL_INT_STRUCT lBlueVal(long lBlueVal) {
		this.io.setCLongField(this, 2, lBlueVal);
		return this;
	}
	/// @param Pointer Pointer to native memory to bind to the new native object. You must call {@link Pointer#release()} later to avoid leaks.
	public SPOT_WHITE_BAL_INT_STRUCT(Pointer pointer) {
		super(pointer);
	}
};
