/*
 * Read-only holder of one double usableMoney, which is 0.0 when never set.
 */
package com.pelnetro.netlinks.entity.pay;

public class WalletMoney {
    private double usableMoney;

    public double getUsableMoney() { return usableMoney; }
}
