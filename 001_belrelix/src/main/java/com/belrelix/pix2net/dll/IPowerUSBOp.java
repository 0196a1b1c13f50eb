/*
 * Declares switching three numbered power outlets, one at a time or all together, and reading
 * their state; each setter returns an int.
 */
package com.belrelix.pix2net.dll;

import java.util.List;

public interface IPowerUSBOp {
    public int setPower1(boolean powered);
    public int setPower2(boolean powered);
    public int setPower3(boolean powered);
    public int setPowerAll(boolean powered);

    public boolean isPowered1();
    public boolean isPowered2();
    public boolean isPowered3();

    public List<Boolean> getPoweredAll();
}
