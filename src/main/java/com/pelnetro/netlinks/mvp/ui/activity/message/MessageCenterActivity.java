/*
 * Hosts a two-tab message center. A bottom RadioGroup switches between a message list and an
 * information page, and both pages share one container. Each fragment is created the first time
 * its tab is picked. After that it is only hidden or shown, so its state survives tab switches.
 * The title bar's right button is visible only on the message tab. It asks for confirmation, then
 * asks the server to mark all of the user's messages read and refreshes the message list when that
 * succeeds.
 */
package com.pelnetro.netlinks.mvp.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.api.MessageApi;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.HttpResult;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.netlinks.mvp.ui.dialog.NormalDialog;
import com.pelnetro.netlinks.mvp.ui.fragment.message.InformationFragment;
import com.pelnetro.netlinks.mvp.ui.fragment.message.MessageFragment;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.widget.CommonTitleBar;

public class MessageCenterActivity extends BaseMvpActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Typed as MessageFragment so that refresh() can be called after mark-all-read. Both fragment
     * fields stay null until their tab is first shown.
     */
    private MessageFragment messageFragment;
    private Fragment informationFragment;
    private CommonTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initData() {
        initView();
        // Shows the message tab at start without waiting for a check change. This also creates
        // messageFragment, which the mark-all-read callback relies on later.
        showFragment(0);
    }

    private void initView() {
        ((RadioGroup) findViewById(R.id.rg_bottom)).setOnCheckedChangeListener(this);
        titleBar = findViewById(com.pelnetro.zhangzhoupark.R.id.titleBar);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only these two ids are handled. Any other checked id leaves the fragments and the right
        // button as they were.
        if (checkedId == R.id.rb_message) {
            showFragment(0);
            titleBar.getBtnRight().setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_information) {
            showFragment(1);
            titleBar.getBtnRight().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one transaction per switch. For example, picking 0, then 1, then 0 gives: add
     * message; then hide message and add information; then hide both and show message.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first leaves exactly the chosen one visible, because
        // showing one fragment does not hide the other.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.id_content, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case 1:
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                    transaction.add(R.id.id_content, informationFragment);
                } else {
                    transaction.show(informationFragment);
                }
                break;
        }
        // A fragment transaction commit is scheduled on the main thread, not applied at once.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void titleRightBtnClick(View view) {
        NormalDialog dialog = new NormalDialog(this);
        dialog.setContent("是否将消息全部标记为已读");
        dialog.setButtonText("取消", "确定");
        dialog.setOnDialogClickListener(new NormalDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // The dialog is closed before the request starts, so it does not stay open while
                // the network call runs.
                dialog.dismiss();
                // Marks every message of the current user as read
                HttpHelper.getRetrofit().create(MessageApi.class)
                        .markAllMessagesRead(AccountUtils.getUserId(MessageCenterActivity.this), 1)
                        .compose(RxSchedulers.io_main())
                        .subscribe(
                                result -> {
                                    // Reloads the message list so it shows the new read state.
                                    // messageFragment is non-null here because initData already
                                    // showed tab 0.
                                    handleResult(result);
                                },
                                throwable -> handleError(throwable)
                        );
            }

            private void handleResult(HttpResult result) throws Exception {
                messageFragment.refresh();
            }

            private void handleError(Throwable throwable) throws Exception {
                // Failures are only printed. The user gets no feedback and the list is not
                // refreshed.
                throwable.printStackTrace();
            }
        });
        dialog.show();
    }
}
