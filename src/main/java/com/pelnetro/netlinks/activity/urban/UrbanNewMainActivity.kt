/*
 * Shows a three-tab screen: checking a button in the rg_type radio group shows the fragment tagged
 * F1, F2 or F3 through an anonymous FragmentSwitcher. F1 is built from AppConfigCache, so
 * setupFragments shows it at once only when a cached config already exists. Otherwise
 * loadAppConfig requests the config for the stored or default city code, and applyAppConfig caches
 * it and then shows F1. The homeLoaded flag is shared by both paths so that whichever gets a
 * config first shows F1, and only once. Back presses go through an exit confirmation dialog
 * instead of finishing directly.
 */
package com.pelnetro.netlinks.activity.urban

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.RadioGroup

import com.pelnetro.netlinks.R
import com.pelnetro.netlinks.activity.BaseActivity
import com.pelnetro.netlinks.utils.AppConfigCache
import com.pelnetro.netlinks.utils.FragmentSwitcher
import com.pelnetro.netlinks.utils.CityUtils
import com.pelnetro.netlinks.entity.appconfig.AppImgConfigInfo
import com.pelnetro.netlinks.fragment.urbanmng.MainAtyHomeFragmentNewUrbanManage
import com.pelnetro.netlinks.fragment.urbanmng.UrbanManageMeFragment
import com.pelnetro.netlinks.module.http.BaseObserver
import com.pelnetro.netlinks.module.http.HttpHelper
import com.pelnetro.netlinks.module.http.RxSchedulers
import com.pelnetro.netlinks.module.update.UpdateChecker
import com.pelnetro.netlinks.mvp.ui.dialog.ConfirmDialog
import com.pelnetro.netlinks.mvp.ui.fragment.urbanmng.UrbanManageOneKeyParkFragment
import com.pelnetro.netlinks.api.AppConfigApi

/**
 * 城管主页面（新版）
 */
class UrbanNewMainActivity : BaseActivity() {

    /**
     * Assigned in setupFragments and null before that, which is why every use goes through a
     * null-checked call.
     */
    private var fragmentSwitcher: FragmentSwitcher? = null
    /**
     * Set by setupFragments when a cached config exists, or by applyAppConfig after the network
     * config arrives.
     */
    private var homeLoaded = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, UrbanNewMainActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setContentView(R.layout.activity_urban_new_main)
        setupToolbar()
        // setupFragments must run before loadAppConfig so that fragmentSwitcher exists and
        // homeLoaded already reflects the cache when the response reaches applyAppConfig.
        setupFragments()
        loadAppConfig()
        UpdateChecker.check(this, false)
    }

    private fun setupToolbar() {
    }

    private fun setupFragments() {
        // Tags other than F1, F2 and F3 produce no fragment; F1 reads whatever config is in the
        // cache at the moment it is created.
        fragmentSwitcher = object : FragmentSwitcher(supportFragmentManager, R.id.llayout_fragment) {
            override fun createFragment(tag: String?): Fragment? = when (tag) {
                "F1" -> MainAtyHomeFragmentNewUrbanManage.newInstance(AppConfigCache.getConfig())
                "F2" -> UrbanManageOneKeyParkFragment.newInstance()
                "F3" -> UrbanManageMeFragment.newInstance()
                else -> null
            }
        }
        // With a config cached from an earlier run, F1 appears immediately, and the later network
        // response only refreshes the cache.
        if (AppConfigCache.getConfig() != null) {
            homeLoaded = true
            fragmentSwitcher?.show("F1")
        }
        // Checking rb_2 triggers the checked-change listener below, so the image shows F2 by the
        // same path as tapping that tab.
        findViewById<ImageView>(R.id.iv_one_key_park).setOnClickListener {
            findViewById<RadioGroup>(R.id.rg_type).check(R.id.rb_2)
        }
        findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_1 -> fragmentSwitcher?.show("F1")
                R.id.rb_2 -> fragmentSwitcher?.show("F2")
                R.id.rb_3 -> fragmentSwitcher?.show("F3")
            }
        }
    }

    private fun loadAppConfig() {
        var cityCode = CityUtils.getCityCode(this)
        // A null or empty stored city code falls back to the default city code.
        if (cityCode == null || cityCode == "") {
            cityCode = getString(R.string.default_city_code)
        }
        // A successful response goes to applyAppConfig. Errors are ignored, so with no cached
        // config and a failed request, F1 stays hidden until rb_1 is checked.
        HttpHelper.getRetrofit().create(AppConfigApi::class.java)
            .getAppConfig(cityCode)
            .compose(RxSchedulers.io_main())
            .subscribe(object : BaseObserver<AppImgConfigInfo>() {
                override fun onHandleSuccess(info: AppImgConfigInfo?) {
                    applyAppConfig(info)
                }

                // 加载失败时不做处理
                override fun onHandleError(code: Int, message: String) {
                }
            })
    }

    /**
     * info may be null and is passed to AppConfigCache.save unchanged; F1 is shown only if
     * setupFragments did not already show it.
     */
    private fun applyAppConfig(info: AppImgConfigInfo?) {
        AppConfigCache.save(info)
        if (!homeLoaded) {
            homeLoaded = true
            fragmentSwitcher?.show("F1")
        }
    }

    /**
     * super is not called, so back never finishes the activity on its own; only onConfirm calls
     * finish, and cancel just closes the dialog.
     */
    override fun onBackPressed() {
        val dialog = ConfirmDialog(this)
        dialog.setMessage("您确定退出吗？")
        dialog.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }
}
