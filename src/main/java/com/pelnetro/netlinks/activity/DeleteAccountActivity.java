/*
 * Account deletion screen. The notice link opens a bundled HTML page in the web view screen, and
 * the submit button first asks for confirmation in a dialog tagged with request code 1000. Only a
 * confirmation carrying that code sends the deleteAccount request with the stored account id. On
 * success, the user sees a toast, a broadcast goes out, the stored account is cleared and the
 * screen closes.
 */
package com.pelnetro.netlinks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.api.UserInfoService;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.HttpResult;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.mvp.ui.dialogfragment.DialogCancelConfirmNew;

public class DeleteAccountActivity extends BaseActivity  implements DialogCancelConfirmNew.DialogConfirmListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        findViewById(R.id.tv_important_alert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewPromotionActivity.start(DeleteAccountActivity.this, "file:////android_asset/delete_account_notice.html", false);

            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCancelConfirmNew.show(getSupportFragmentManager(),1000,"确定要注销吗？");


            }
        });

    }

    @Override
    public void onConfirm(int requestCode) {
        // Must match the 1000 passed to DialogCancelConfirmNew.show, so confirmations from any
        // other dialog are ignored.
        if (requestCode==1000){
            requestAccountDeletion();

        }
    }

    @Override
    public void onCancel(int requestCode) {
    }

    private void requestAccountDeletion() {
        String accountId = AccountUtils.getAccountId(this);
        // The account type is a fixed value sent unchanged alongside the account id.
        int accountType = 4;
        HttpHelper.getRetrofit().create(UserInfoService.class)
                .deleteAccount(accountId, accountType)
                .compose(RxSchedulers.io_main())

                .subscribe(new BaseObserver<Void>(this,false) {
                    @Override
                    public void onHandleSuccess(Void aVoid) {
                        onDeleteSuccess(aVoid);
                    }

                    @Override
                    public void onNext(HttpResult<Void> t) {
                        super.onNext(t);
                    }

                    // Runs only on a successful response; the order is toast, broadcast, clearing
                    // the stored account and then closing.
                    public void onDeleteSuccess(Void aVoid) {
                        ToastUtils.show("注销成功");
                        // An implicit broadcast with this action string, for any receiver
                        // registered elsewhere in the app.
                        Intent intent = new Intent("awesome.card.broadcast.action");
                        sendBroadcast(intent);
                        // Runs after the broadcast is sent, so the account data is cleared only
                        // once the broadcast has gone out.
                        AccountUtils.clearAccount(DeleteAccountActivity.this);
                        finish();

                    }
                });

    }
}
