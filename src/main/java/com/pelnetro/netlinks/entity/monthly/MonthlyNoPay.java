/*
 * Parcelable monthly-card record that the monthly adapters show and that MonthlyCardAdapter passes
 * to the card details screen. It carries record and order ids, park, plate, period, payment time
 * and channel, fee and rule details as fifteen strings, plus seven int codes. The parcel
 * constructor reads and writeToParcel writes the fifteen strings first and then the seven ints, in
 * one shared order.
 */
package com.pelnetro.netlinks.entity.monthly;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyNoPay implements Parcelable {
    private String monthlyRecordId, orderCode, parkCode, parkName, plateNum, startTime, endTime, payTime, payChannel;
    private String chareFee, monthlyRuleId, remark, ruleName, ruleTime, preferentialPrice;
    /**
     * status is the code MonthlyOrderAdapter hands to MonthlyFormatUtils.getMonthlyState to pick
     * each row's label and colour.
     */
    private int maxMonth, monthlyType, periodType, preferentialTime, hasPreferential, status, interTime;

    /**
     * Reading is positional: preferentialPrice comes back as the fifteenth string and maxMonth as
     * the first int only because writeToParcel emits them in this same sequence. A new field must
     * be added at the same position in both methods.
     */
    protected MonthlyNoPay(Parcel in) {
        monthlyRecordId = in.readString();
        orderCode = in.readString();
        parkCode = in.readString();
        parkName = in.readString();
        plateNum = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        payTime = in.readString();
        payChannel = in.readString();
        chareFee = in.readString();
        monthlyRuleId = in.readString();
        remark = in.readString();
        ruleName = in.readString();
        ruleTime = in.readString();
        preferentialPrice = in.readString();
        // The ints start only after all strings, so the 16th value read is maxMonth and the 22nd
        // and last is interTime.
        maxMonth = in.readInt();
        monthlyType = in.readInt();
        periodType = in.readInt();
        preferentialTime = in.readInt();
        hasPreferential = in.readInt();
        status = in.readInt();
        interTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(monthlyRecordId);
        dest.writeString(orderCode);
        dest.writeString(parkCode);
        dest.writeString(parkName);
        dest.writeString(plateNum);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(payTime);
        dest.writeString(payChannel);
        dest.writeString(chareFee);
        dest.writeString(monthlyRuleId);
        dest.writeString(remark);
        dest.writeString(ruleName);
        dest.writeString(ruleTime);
        dest.writeString(preferentialPrice);
        // Same position as in the constructor; moving this block ahead of the strings would shift
        // every value that is read back.
        dest.writeInt(maxMonth);
        dest.writeInt(monthlyType);
        dest.writeInt(periodType);
        dest.writeInt(preferentialTime);
        dest.writeInt(hasPreferential);
        dest.writeInt(status);
        dest.writeInt(interTime);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android finds this static field by its name CREATOR when it rebuilds the record from a
     * parcel, for example from an Intent extra.
     */
    public static final Creator<MonthlyNoPay> CREATOR = new Creator<MonthlyNoPay>() {
        @Override
        public MonthlyNoPay createFromParcel(Parcel in) { return new MonthlyNoPay(in); }

        @Override
        public MonthlyNoPay[] newArray(int size) { return new MonthlyNoPay[size]; }
    };

    public String getMonthlyRecordId() { return monthlyRecordId; }
    public String getOrderCode() { return orderCode; }
    public String getParkCode() { return parkCode; }
    public String getParkName() { return parkName; }
    public String getPlateNum() { return plateNum; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getPayTime() { return payTime; }
    public String getPayChannel() { return payChannel; }
    /**
     * The fee stays a string and is put straight into the views_money resource by
     * MonthlyOrderAdapter.
     */
    public String getChareFee() { return chareFee; }
    public String getMonthlyRuleId() { return monthlyRuleId; }
    public String getRemark() { return remark; }
    public String getRuleName() { return ruleName; }
    public String getRuleTime() { return ruleTime; }
    public String getPreferentialPrice() { return preferentialPrice; }
    public int getMaxMonth() { return maxMonth; }
    public int getMonthlyType() { return monthlyType; }
    public int getPeriodType() { return periodType; }
    public int getPreferentialTime() { return preferentialTime; }
    public int getHasPreferential() { return hasPreferential; }
    public int getStatus() { return status; }
    public int getInterTime() { return interTime; }
}
