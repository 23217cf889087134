/*
 * Shows the user's profile screen: a logged-in or logged-out header, a user name, a membership
 * badge, a round avatar and entries that open other screens. Each onResume first switches the
 * header by whether a user id is stored, then binds any cached profile JSON at once, then fetches
 * the profile from the server. On success the response is cached, parts of it are saved through
 * AccountUtils and the views are bound again. The member entry's animator runs while the fragment
 * is resumed and is cancelled on pause, and one click handler routes every entry through the host
 * BaseActivity.
 */
package com.pelnetro.netlinks.fragment.urbanmng;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.activity.ManageAccountActivity;
import com.pelnetro.netlinks.activity.SettingListActivity;
import com.pelnetro.netlinks.activity.WalletMoneyActivity;
import com.pelnetro.netlinks.api.UserInfoService;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.StringUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.utils.DrawableUtils;
import com.pelnetro.netlinks.utils.AppConfigCache;
import com.pelnetro.netlinks.utils.image.ImageLoader;
import com.pelnetro.netlinks.utils.image.ImageOptions;
import com.pelnetro.netlinks.global.AppConstants;
import com.pelnetro.netlinks.entity.user.UserInfo;
import com.pelnetro.netlinks.fragment.BaseFragment;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.module.login.view.LoginActivity;
import com.pelnetro.netlinks.mvp.ui.activity.MyFollowActivity;
import com.pelnetro.netlinks.mvp.ui.activity.SuggestionNewActivity;
import com.pelnetro.netlinks.mvp.ui.activity.carmanage.ManageCarActivity;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyOrderListActivity;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordNewActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;

public class UrbanManageMeFragment extends BaseFragment implements View.OnClickListener {

    private ImageView avatarView;

    private TextView usernameText;

    /**
     * Shown only when the bound profile reports membership.
     */
    private View goldHatView;

    /**
     * Exactly one of this and loggedInLayout is visible, chosen by updateLoginState from whether a
     * user id is stored.
     */
    private View loggedOutLayout;

    private View loggedInLayout;

    private View memberView;

    /**
     * Built once in initViews, started on every resume and cancelled on pause, so it does not keep
     * running while the screen is hidden.
     */
    private ObjectAnimator animator;

    /**
     * Set only by a successful fetch, never by the cached copy; while it is null, avatar taps are
     * ignored and nothing can be handed to the account screen.
     */
    private UserInfo userInfo;

    /**
     * Shown or hidden from the fetched profile's bindChat value.
     */
    private View umengButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_urban_mng_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before onResume, because every view field it assigns is used there.
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: the header is switched first, the cached profile fills the views at once,
        // and the network result later overwrites them.
        updateLoginState();
        loadCachedUser();
        fetchUserInfo();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator != null) {
            animator.cancel();
        }

    }

    private void initViews(View view) {
        // Back and settings are looked up inside the toolbar; the other entries are looked up in
        // the whole layout.
        Toolbar toolBar = view.findViewById(R.id.toolbar);
        toolBar.findViewById(R.id.back).setOnClickListener(this);
        toolBar.findViewById(R.id.setting).setOnClickListener(this);
        goldHatView = view.findViewById(R.id.goldHat);
        memberView = view.findViewById(R.id.member);
        memberView.setOnClickListener(this);
        // bounces the member entry up and down
        animator = ObjectAnimator.ofFloat(memberView, "translationY", 0, 20, 0, 20, 0, 20, 0);
        animator.setInterpolator(new LinearInterpolator());
        // Seven keyframes split the 5000 ms into six linear segments of about 833 ms each, so the
        // entry moves down 20 px and back three times per run. No repeat count is set, so it plays
        // once per resume.
        animator.setDuration(5000);
        view.findViewById(R.id.myPurse).setOnClickListener(this);
        view.findViewById(R.id.manageCar).setOnClickListener(this);
        view.findViewById(R.id.tv_share_parking).setOnClickListener(this);
        view.findViewById(R.id.tv_suggestion).setOnClickListener(this);
        view.findViewById(R.id.parkRecord).setOnClickListener(this);
        view.findViewById(R.id.tv_myfollow).setOnClickListener(this);
        view.findViewById(R.id.tv_appointment_record).setOnClickListener(this);
        view.findViewById(R.id.tv_monthly_payment).setOnClickListener(this);
        view.findViewById(R.id.tv_realname).setOnClickListener(this);
        umengButton = view.findViewById(R.id.tv_ument);
        umengButton.setOnClickListener(this);
        usernameText = view.findViewById(R.id.tv_username);
        avatarView = view.findViewById(R.id.iv_userhead);
        avatarView.setOnClickListener(this);
        loggedOutLayout = view.findViewById(R.id.noLoginLayout);
        loggedOutLayout.setOnClickListener(this);
        loggedInLayout = view.findViewById(R.id.hasLoginLayout);
    }

    private void loadCachedUser() {
        // With no stored user id there is nothing to read, and the views keep whatever they last
        // showed.
        if (!StringUtils.isNotEmpty(AccountUtils.getUserId(getActivity()))) {
            return;
        }
        String cache = AppConfigCache.getUserInfoJson(AccountUtils.getUserId(getActivity()));
        // A missing cache entry leaves the views unchanged. The parsed object is bound but not
        // kept in userInfo.
        if (cache != null) {
            bindUserInfo(new Gson().fromJson(cache, UserInfo.class));
        }

    }

    private void updateLoginState() {
        // Logged in means only that a non-empty user id is stored; no server check is made here.
        boolean loggedIn = StringUtils.isNotEmpty(AccountUtils.getUserId(getActivity()));
        loggedOutLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        loggedInLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless the host is a BaseActivity, because most entries use its
        // navigation helpers.
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        switch (v.getId()) {
            case R.id.back:
                activity.onBackPressed();
                break;
            case R.id.iv_userhead:
                // The avatar opens account details only after a fetch has filled userInfo.
                if (userInfo == null) {
                    return;
                }
                openAccountDetail(avatarView);
                break;
            case R.id.manageCar:
                activity.openActivityRequiringLogin(ManageCarActivity.class);
                break;
            case R.id.member:
                // Members get membershipUrl and others get memberActivityUrl, as AccountUtils
                // reports at the moment of the click.
                WebViewPromotionActivity.start(getActivity(),
                        AccountUtils.isMember(getActivity()) ? AppConstants.membershipUrl : AppConstants.memberActivityUrl);
                break;
            case R.id.myPurse:
                activity.openActivityRequiringLogin(WalletMoneyActivity.class);
                break;
            case R.id.noLoginLayout:
                // Opens login for a result with request code 110.
                activity.openActivityForResult(LoginActivity.class, 110);
                break;
            case R.id.parkRecord:
                activity.openActivityRequiringLogin(ParkRecordNewActivity.class);
                break;
            case R.id.setting:
                SettingListActivity.start(getActivity());
                break;
            case R.id.tv_monthly_payment:
                activity.openActivityRequiringLogin(MonthlyOrderListActivity.class);
                break;
            case R.id.tv_myfollow:
                activity.openActivityRequiringLogin(MyFollowActivity.class);
                break;
            case R.id.tv_share_parking:
                activity.openSharedParking(false);
                break;
            case R.id.tv_suggestion:
                activity.openActivity(SuggestionNewActivity.class);
                break;
            case R.id.tv_ument:
                WebViewPromotionActivity.start(getActivity(), "https://mobile.umeng.com/platform/apps/list");
                break;
        }

    }

        private void fetchUserInfo() {
            // Held as a final local so the callback caches under the same id that was requested.
            final String userId = AccountUtils.getUserId(getActivity());
            // Logged-out users skip the request entirely.
            if (StringUtils.isEmpty(userId)) {
                return;
            }
            HttpHelper.getRetrofit().create(UserInfoService.class).getUserInfo(userId)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new BaseObserver<UserInfo>() {
                        @Override
                        public void onHandleSuccess(UserInfo userInfo) {
                            // The response JSON is cached by user id first, so a later resume can
                            // bind it through loadCachedUser before the next fetch returns.
                            AppConfigCache.put(userId, new Gson().toJson(userInfo));
                            AccountUtils.savePlateNums(getActivity(), userInfo.getPlateNum());
                            AccountUtils.saveMembership(getActivity(), userInfo.getMembership());
                            AccountUtils.savePhoneNo(getActivity(), userInfo.getPhoneNo());
                            AccountUtils.saveUserPermissions(getActivity(), userInfo.getUserPermissions());
                            // Run again because the stored account data has just been refreshed.
                            updateLoginState();
                            UrbanManageMeFragment.this.userInfo = userInfo;
                            bindUserInfo(userInfo);
                            updateUmengVisibility(userInfo.getBindChat());
                        }
                    });
        }

        private void updateUmengVisibility(String bindChat) {
            // Only the exact string "1" shows the button; null or any other value hides it.
            if ("1".equals(bindChat)) {
                umengButton.setVisibility(View.VISIBLE);
            } else {
                umengButton.setVisibility(View.GONE);
            }
        }


    private void bindUserInfo(UserInfo userInfo) {
        // Falls back to the phone number when the display name is empty.
        usernameText.setText(StringUtils.isNotEmpty(userInfo.getDisplayName()) ? userInfo.getDisplayName() : userInfo.getPhoneNo());
        goldHatView.setVisibility(userInfo.isMemberShip() ? View.VISIBLE : View.GONE);
        // Loads the photo URL into a circular image with a placeholder and no cross-fade.
        ImageLoader.load(ToastUtils.getContext(), avatarView, userInfo.getPhotoUrl(), new ImageOptions().setPlaceholder(R.mipmap.wd_tx).setCrossFade(false).setCircle(true));
    }

    private void openAccountDetail(ImageView imageView) {
        Intent intent = new Intent(getActivity(), ManageAccountActivity.class);
        // Whatever the avatar currently shows, placeholder or loaded photo, becomes a bitmap that
        // is passed along with userInfo.
        Bitmap bitmap = DrawableUtils.drawableToBitmap(imageView.getDrawable());
        intent.putExtra("img_bitmap", bitmap);
        intent.putExtra("data_bean", userInfo);
        // The shared-element transition needs API 21 or later; older devices get a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), imageView, "tr ansition_img").toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Creates the fragment without arguments, since it reads none.
     */
    public static Fragment newInstance() {
        return new UrbanManageMeFragment();
    }
}
