/*
 * Covers monthly card flows end to end against the backend replacement: viewing and renewing a
 * card, applying for an off-peak offer, a rejected application, the order list with cancel and
 * pay, and the helper that reopens an unpaid order. Static helpers find the RecyclerView inside a
 * SwipeRefreshRecyclerView, read or extend its adapter data and render order statuses as a digit
 * string. applyAndPay drives the apply screen and then the payment screen. Results are checked on
 * screen and by blocking calls to the same server through PaymentTest.api.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.pelnetro.netlinks.activity.urban.UrbanMngMonthlyCardActivity;
import com.pelnetro.netlinks.api.MonthlyService;
import com.pelnetro.netlinks.api.PayApi;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;
import com.pelnetro.netlinks.global.AppConstants;
import com.pelnetro.netlinks.module.login.view.LoginActivity;
import com.pelnetro.netlinks.module.park.MonthlyPayHelper;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.*;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.pelnetro.netlinks.PaymentTest.api;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MonthlyCardTest extends AppTest {

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * one found among its descendants, or null if there is none.
     */
    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    static View listRow(Activity a, int i) {
        return row(list(a.findViewById(R.id.refresh_recyclerview)), i);
    }

    static String screenText(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The adapter data is handled as List<Object>, so callers cast each item to the type they
     * expect.
     */
    @SuppressWarnings("unchecked")
    static List<Object> data(Activity a) {
        return ((SwipeRefreshRecyclerView) a.findViewById(R.id.refresh_recyclerview)).getAdapter().getData();
    }

    /**
     * Parses the JSON into the given type, appends it and notifies the adapter so the list
     * redraws.
     */
    static void add(Activity a, String json, Class<?> type) {
        data(a).add(new Gson().fromJson(json, type));
        ((SwipeRefreshRecyclerView) a.findViewById(R.id.refresh_recyclerview)).getAdapter().notifyDataSetChanged();
    }

    static String states(Activity a) {
        // Joins every item's status; for example statuses 0, 0, 1 and 5 give "0015". Each item
        // must be a MonthlyNoPay or the cast throws.
        return data(a).stream().map(o -> "" + ((MonthlyNoPay) o).getStatus()).collect(Collectors.joining());
    }

    @Test
    public void myCardOpensDetailsAndRenewal() throws Exception {
        login("u1001", "a1001", "13800000001");
        MonthCardActivity cards = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
        // u1001 has one card.
        waitFor(() -> data(cards).size() == 1);
        listRow(cards, 0).performClick();
        Intent i = shadowOf(cards).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(MonthCardDetailsActivity.class, i).setup().get();
        assertEquals("已生效", screenText(details, R.id.tvOrderState));
        assertEquals("200元/月", screenText(details, R.id.tvPrice));
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.llContainer)).getChildCount());
        // The renewal area is shown while the intent carries "extra_xufei"; without that extra it
        // is GONE, as the end of the test checks.
        assertEquals(View.VISIBLE, details.findViewById(R.id.xufei_layout).getVisibility());
        details.findViewById(R.id.btnApplyFor).performClick();
        Intent apply = shadowOf(details).getNextStartedActivity();
        assertEquals(MonthlyApplyForNewActivity.class.getName(), apply.getComponent().getClassName());
        // The renewal starts from this plate and this end time.
        assertEquals("闽E12345", apply.getStringExtra("plate_num"));
        assertEquals("2030-12-31 23:59:59", apply.getStringExtra("end_time"));
        // Spinner position 2 at 200 per month gives a total of 600.00, which is the 3-month card
        // (interTime 3) checked below.
        applyAndPay(Robolectric.buildActivity(MonthlyApplyForNewActivity.class, apply).setup().get(), 2, "合计：600.00元");
        // The new card is a different record from M2001 and starts at the old card's end time.
        assertTrue(api(MonthlyService.class).getMyMonthlyCards("u1001").blockingFirst().getData().stream().anyMatch(o ->
                o.getInterTime() == 3 && o.getStartTime().equals("2030-12-31 23:59:59") && !o.getMonthlyRecordId().equals("M2001")));
        i.removeExtra("extra_xufei");
        details = Robolectric.buildActivity(MonthCardDetailsActivity.class, i).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.xufei_layout).getVisibility());
    }

    /** Picks the months on the apply screen, submits and pays the order by wallet. */
    static void applyAndPay(Activity apply, int monthPosition, String total) throws Exception {
        ((Spinner) apply.findViewById(R.id.sp_months)).setSelection(monthPosition);
        // Laying out the decor view first runs pending main-thread work, which lets the new
        // selection update the total.
        lay(apply.getWindow().getDecorView());
        waitFor(() -> screenText(apply, R.id.tv_total).equals(total));
        apply.findViewById(R.id.btn_submit).performClick();
        // Submitting finishes the apply screen and starts the payment screen, which is then built
        // from that started intent.
        waitFor(apply::isFinishing);
        Activity pay = Robolectric.buildActivity(MonthlyPaymentNewActivity.class, next(MonthlyPaymentNewActivity.class)).setup().get();
        pay.findViewById(R.id.btn_pay).performClick();
        // Paying by wallet finishes the payment screen, which is the sign that payment is done.
        waitFor(pay::isFinishing);
    }

    @Test
    public void offPeakOfferAppliedAndPaid() throws Exception {
        login("u1001", "a1001", "13800000001");
        // Item 0 of the urban monthly card screen opens the offer list.
        Robolectric.buildActivity(UrbanMngMonthlyCardActivity.class).setup().get().onItem(0);
        Activity offers = Robolectric.buildActivity(MonthlyListNewActivity.class, next(MonthlyListNewActivity.class)).setup().get();
        RecyclerView rv = offers.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // Row 1 is the night offer at 100 per month.
        View offer = row(rv, 1);
        assertEquals("中山公园停车场 夜间月卡 18:00 - 次日08:00 100元/月", text(offer, R.id.tv_park_name) + " " + text(offer, R.id.tv_rule_name)
                + " " + text(offer, R.id.tv_period) + " " + text(offer, R.id.tv_fee));
        offer.performClick();
        Activity apply = Robolectric.buildActivity(MonthlyApplyForNewActivity.class, next(MonthlyApplyForNewActivity.class)).setup().get();
        Spinner plates = apply.findViewById(R.id.sp_plate);
        // The plate spinner fills with three plates from the server; position 2 is the plate the
        // new card ends up on.
        waitFor(() -> plates.getCount() == 3);
        plates.setSelection(2);
        // Position 1 at 100 per month gives 200.00, the 2-month card checked below.
        applyAndPay(apply, 1, "合计：200.00元");
        // The wallet balance after the 200.00 payment.
        assertEquals(620.5, api(PayApi.class).getWalletMoney("u1001").blockingFirst().getData().getUsableMoney(), 0.001);
        MonthCardActivity cards = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
        waitFor(() -> data(cards).size() == 2);
        MonthlyNoPay card = (MonthlyNoPay) data(cards).get(1);
        assertEquals("闽E54321 RULE02 2", card.getPlateNum() + " " + card.getMonthlyRuleId() + " " + card.getInterTime());
    }

    @Test
    public void applicationNeedsLoginAndOwnPlate() throws Exception {
        // The first off-peak offer for city code 3505 is paired with a plate that u1001 does not
        // own.
        MonthlyParkInfo rule = api(MonthlyService.class).getOffPeakList("3505").blockingFirst().getData().get(0);
        Intent i = new Intent(app, MonthlyApplyForNewActivity.class).putExtra("park_info", rule).putExtra("park", rule.getPark()).putExtra("plate_num", "闽A00000");
        Activity apply = Robolectric.buildActivity(MonthlyApplyForNewActivity.class, i).setup().get();
        // While logged out, submitting only opens the login screen.
        apply.findViewById(R.id.btn_submit).performClick();
        next(LoginActivity.class);
        login("u1001", "a1001", "13800000001");
        apply.findViewById(R.id.btn_submit).performClick();
        // Once logged in, the server rejects the plate with a toast and the apply screen stays
        // open.
        waitFor(() -> "车牌不属于当前用户".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        // u1001's unpaid list still has two orders, so no order was created.
        assertEquals(2, api(MonthlyService.class).getNoPayList("u1001").blockingFirst().getData().size());
    }

    @Test
    public void orderListCancelAndPay() throws Exception {
        login("u1001", "a1001", "13800000001");
        MonthlyOrderListActivity list = Robolectric.buildActivity(MonthlyOrderListActivity.class).setup().get();
        // The list may fill in more than one step, so the test waits for at least four items and
        // then lets late answers arrive before checking the exact states.
        waitFor(() -> data(list).size() >= 4);
        settle();
        assertEquals("0015", states(list));
        listRow(list, 0).performClick();
        Activity d = Robolectric.buildActivity(MonthlyOrderDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("MO202405200001", screenText(d, R.id.tvOrderNum));
        assertEquals(View.VISIBLE, d.findViewById(R.id.noPayLayout).getVisibility());
        // Pay starts the payment screen with the order's record id and does not finish the details
        // screen.
        d.findViewById(R.id.commit_pay).performClick();
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertEquals(MonthlyPaymentNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("M2003", pay.getStringExtra("monthly_record_id"));
        // Cancel finishes the details screen once the server accepts it.
        d.findViewById(R.id.cancel_pay).performClick();
        waitFor(d::isFinishing);
        // FinishEvent "3" reloads the list: M2003 is now cancelled
        waitFor(() -> states(list).equals("0515"));
        // Settling and checking again shows that no later answer changes the reloaded list.
        settle();
        assertEquals("0515", states(list));

        // Item 1 is now cancelled (status 5): its pay button is hidden, and cancelling again only
        // brings a refusal toast.
        Intent cancelled = new Intent(app, MonthlyOrderDetailsActivity.class).putExtra("extra_bean", (MonthlyNoPay) data(list).get(1));
        d = Robolectric.buildActivity(MonthlyOrderDetailsActivity.class, cancelled).setup().get();
        assertEquals(View.GONE, d.findViewById(R.id.commit_pay).getVisibility());
        d.findViewById(R.id.cancel_pay).performClick();
        waitFor(() -> "订单不可取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isFinishing());

        // Item 2 has status 1, so the unpaid area is hidden and the pay channel and pay time are
        // shown.
        Intent paid = new Intent(app, MonthlyOrderDetailsActivity.class).putExtra("extra_bean", (MonthlyNoPay) data(list).get(2));
        d = Robolectric.buildActivity(MonthlyOrderDetailsActivity.class, paid).setup().get();
        assertEquals(View.GONE, d.findViewById(R.id.noPayLayout).getVisibility());
        assertEquals("钱包支付", screenText(d, R.id.tvPayChannel));
        assertEquals("2024-04-28 09:12:00", screenText(d, R.id.tvPayTime));
    }

    @Test
    public void unpaidMonthlyOpensApplyScreen() throws Exception {
        login("u1001", "a1001", "13800000001");
        // A plain Activity is enough for the helper to start screens from.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<List<MonthlyNoPay>> got = new ArrayList<>();
        // For the unpaid order M2003, the helper hands u1001's unpaid list (two orders) to the
        // callback and opens the apply screen with that order's end time.
        MonthlyPayHelper.loadUnpaidMonthly(a, "M2003", got::add);
        waitFor(() -> got.size() == 1);
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(MonthlyApplyForNewActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("2024-08-31 23:59:59", apply.getStringExtra("end_time"));
        assertEquals(2, got.get(0).size());
        // For M2001 the callback still runs, but no screen is started.
        MonthlyPayHelper.loadUnpaidMonthly(a, "M2001", got::add);
        waitFor(() -> got.size() == 2);
        assertNull(shadowOf(a).getNextStartedActivity());
        // With baseUrl pointing where the call cannot succeed, the callback receives null instead
        // of a list.
        AppConstants.baseUrl = "http://127.0.0.1:1/";
        MonthlyPayHelper.loadUnpaidMonthly(a, "M2003", got::add);
        waitFor(() -> got.size() == 3);
        assertNull(got.get(2));
    }
}
