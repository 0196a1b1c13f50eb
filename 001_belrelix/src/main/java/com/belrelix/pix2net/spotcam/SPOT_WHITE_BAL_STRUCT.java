package com.belrelix.pix2net.spotcam;

import org.bridj.Pointer;
import org.bridj.StructObject;
import org.bridj.ann.Field;
import org.bridj.ann.Library;

/**
 * Struktura obsahujici kalibracni hodnoty pro nastaveni vyvazeni bilych barev.
 */
@Library("SpotCam") 
public class SPOT_WHITE_BAL_STRUCT extends StructObject {
	/**
	 * With C alignment, fRedVal starts at byte 4, not 2, giving 16 bytes in all; dropping
	 * nReserved would move all three floats.
	 */
	public SPOT_WHITE_BAL_STRUCT() {
		super();
	}
	/**
	 * rezervovano<br>
	 * C type : SHORT
	 */
	@Field(0) 
	public short nReserved() {
		return this.io.getShortField(this, 0);
	}
	/**
	 * rezervovano<br>
	 * C type : SHORT
	 */
	@Field(0) 
	public SPOT_WHITE_BAL_STRUCT nReserved(short nReserved) {
		this.io.setShortField(this, 0, nReserved);
		return this;
	}
	/**
	 * kalibracni hodnota pro red channel<br>
	 * C type : FLOAT
	 */
	@Field(1) 
	public float fRedVal() {
		return this.io.getFloatField(this, 1);
	}
	/**
	 * kalibracni hodnota pro red channel<br>
	 * C type : FLOAT
	 */
	@Field(1) 
	public SPOT_WHITE_BAL_STRUCT fRedVal(float fRedVal) {
		this.io.setFloatField(this, 1, fRedVal);
		return this;
	}
	/**
	 * kalibracni hodnota pro green channel<br>
	 * C type : FLOAT
	 */
	@Field(2) 
	public float fGreenVal() {
		return this.io.getFloatField(this, 2);
	}
	/**
	 * kalibracni hodnota pro green channel<br>
	 * C type : FLOAT
	 */
	@Field(2) 
	public SPOT_WHITE_BAL_STRUCT fGreenVal(float fGreenVal) {
		this.io.setFloatField(this, 2, fGreenVal);
		return this;
	}
	/**
	 * kalibracni hodnota pro blue channel<br>
	 * C type : FLOAT
	 */
	@Field(3) 
	public float fBlueVal() {
		return this.io.getFloatField(this, 3);
	}
	/**
	 * kalibracni hodnota pro blue channel<br>
	 * C type : FLOAT
	 */
	@Field(3) 
	public SPOT_WHITE_BAL_STRUCT fBlueVal(float fBlueVal) {
		this.io.setFloatField(this, 3, fBlueVal);
		return this;
	}
	/// @param Pointer Pointer to native memory to bind to the new native object. You must call {@link Pointer#release()} later to avoid leaks.
	public SPOT_WHITE_BAL_STRUCT(Pointer pointer) {
		// Binds to existing memory without copying; field reads show whatever the native side
		// wrote there.
		super(pointer);
	}
};
