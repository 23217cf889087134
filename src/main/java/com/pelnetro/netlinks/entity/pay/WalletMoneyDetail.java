/*
 * Read-only line of wallet history: int transactDesc and payChannel codes, a string createTime and
 * a double transactMoney.
 */
package com.pelnetro.netlinks.entity.pay;

public class WalletMoneyDetail {
    private int transactDesc, payChannel;
    private String createTime;
    private double transactMoney;

    public int getTransactDesc() { return transactDesc; }
    public int getPayChannel() { return payChannel; }
    public String getCreateTime() { return createTime; }
    public double getTransactMoney() { return transactMoney; }
}
