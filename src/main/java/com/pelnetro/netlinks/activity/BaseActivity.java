/*
 * Base screen for the app's activities, which sets up the window right after creation through an
 * overridable setupWindow and setStatusBar pair. It offers helpers to start screens plainly,
 * behind a login check, or for a result code, and to open the shared-parking list at the last
 * known position. It also keeps one lazily built loading dialog that onDestroy dismisses.
 */
package com.pelnetro.netlinks.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.module.login.view.LoginActivity;
import com.pelnetro.netlinks.mvp.ui.fragment.park.ParkListFragment;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.CityUtils;
import com.pelnetro.netlinks.utils.StringUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created by the first showProgress call and reused by every later one; it stays null until
     * then, which hideProgress checks.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before subclasses call setContentView, because they do
        // that only after super.onCreate returns.
        setupWindow();
    }

    /**
     * Prepares the window before the content view is set.
     */
    protected void setupWindow() {
        setStatusBar();
    }

    /**
     * Colours the status bar; screens with their own look override this.
     */
    protected void setStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.core_status_bar));
        }
    }

    public void openActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Opens the screen when a user is logged in, else the login screen.
     */
    public void openActivityRequiringLogin(Class<? extends Activity> activityClass) {
        // An empty stored user id counts as logged out, so the login screen opens and the
        // requested screen is not opened afterwards.
        if (StringUtils.isEmpty(AccountUtils.getUserId(this))) {
            openActivity(LoginActivity.class);
        } else {
            openActivity(activityClass);
        }
    }

    public void openActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
        startActivityForResult(new Intent(this, activityClass), requestCode);
    }

    /**
     * Opens the list of shared parking spaces near the user, or (appoint) the ones that can be
     * booked in advance.
     */
    public void openSharedParking(boolean appoint) {
        LatLng latLng = CityUtils.getMyLatLng(this);
        // With no known position both coordinates fall back to 0.
        double lat = latLng != null ? latLng.latitude : 0;
        double lng = latLng != null ? latLng.longitude : 0;
        Intent intent = new Intent(this, NoTitleFragmentActivity.class);
        intent.putExtra("fragment_class", ParkListFragment.class);
        // 1 asks for the bookable parks and 0 for the plain nearby list.
        intent.putExtra("flag1", appoint ? 1 : 0);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        // The same point goes out both as the search centre and as the user's position.
        intent.putExtra("user_lat", lat);
        intent.putExtra("user_lng", lng);
        startActivity(intent);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its activity window,
        // which Android would report as a leaked window.
        hideProgress();
        super.onDestroy();
    }
}
