/*
 * Checks how wallet records render: after the three seeded records and the balance load, two
 * records of other kinds are appended through add, then each of the five rows' change text and
 * colour is read.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.widget.TextView;

import com.pelnetro.netlinks.activity.WalletMoneyActivity;
import com.pelnetro.netlinks.entity.pay.WalletMoneyDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.pelnetro.netlinks.MonthlyCardTest.*;
import static org.junit.Assert.*;

public class WalletRecordTest extends AppTest {

    @Test
    public void recordsSignedAndColouredByKind() throws Exception {
        login("u1001", "a1001", "13800000001");
        Activity a = Robolectric.buildActivity(WalletMoneyActivity.class).setup().get();
        // The list view appears only after loading, so both its presence and the row count are
        // awaited.
        waitFor(() -> a.findViewById(R.id.refresh_recyclerview) != null && data(a).size() == 3);
        waitFor(() -> screenText(a, R.id.tv_balance).equals("钱包余额：820.50元"));
        assertEquals("停车缴费 ( 支付宝支付 )", text(listRow(a, 0), R.id.tv_name));
        add(a, "{transactDesc:9,transactMoney:5}", WalletMoneyDetail.class);
        add(a, "{transactDesc:12,transactMoney:-3}", WalletMoneyDetail.class);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            TextView v = listRow(a, i).findViewById(R.id.tv_change);
            // Each row adds its text and a letter for its colour: R for red, G for green, ? for
            // neither.
            s.append(v.getText()).append(v.getCurrentTextColor() == app.getColor(R.color.share_red) ? "R" : v.getCurrentTextColor() == app.getColor(R.color.share_green) ? "G" : "?").append('|');
        }
        // Kind 9 with 5 shows 5.00 unsigned in green; kind 12 with -3 shows -3.00 after a space,
        // in red.
        assertEquals("-94.50R|+15.00G|+200.00G|5.00G| -3.00R|", s.toString());
    }
}
