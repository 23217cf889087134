/*
 * Shows a horizontally paged strip of home-screen cards, one per vehicle state: loading, no
 * network, not logged in, add a plate, verification needed, plain plate, monthly pass, unpaid
 * parking and awaiting exit. Data arrives in stages. applyConfig stores the image and skin config
 * and picks a placeholder, savePlateList caches plates and asks CardDataLoader for parking
 * records, requestCardData asks it for monthly cards, and refreshCards finally builds the real
 * cards. Every builder reads the shared imgConfigInfo, and the first card built while
 * startAdPending is set shows the startup ad once, followed by a verification prompt. The views
 * list is shared by reference with an inner PagerAdapter, so each rebuild clears and refills it
 * and then notifies the adapter through updateCardMargins.
 */
package com.pelnetro.netlinks.widget.awesomecardview

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.Html
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnetro.netlinks.R
import com.pelnetro.netlinks.utils.AccountUtils
import com.pelnetro.netlinks.utils.CacheManager
import com.pelnetro.netlinks.utils.DateUtils
import com.pelnetro.netlinks.utils.FontUtils
import com.pelnetro.netlinks.utils.LogUtils
import com.pelnetro.netlinks.utils.NetworkUtils
import com.pelnetro.netlinks.utils.StringUtils
import com.pelnetro.netlinks.utils.ToastUtils
import com.pelnetro.netlinks.utils.image.ImageLoader
import com.pelnetro.netlinks.entity.appconfig.AppImgConfigInfo
import com.pelnetro.netlinks.entity.monthly.MonthlyCard
import com.pelnetro.netlinks.entity.monthly.MonthlyPark
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo
import com.pelnetro.netlinks.entity.park.ParkRecord
import com.pelnetro.netlinks.entity.plate.PlateInfo
import com.pelnetro.netlinks.global.GlobalApplication
import com.pelnetro.netlinks.module.card.CardDataLoader
import com.pelnetro.netlinks.module.park.OpenPayChecker
import com.pelnetro.netlinks.module.park.ParkRecordHelper
import com.pelnetro.netlinks.mvp.ui.activity.carmanage.ManageCarActivity
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyApplyForNewActivity
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyListNewActivity
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity
import com.pelnetro.netlinks.mvp.ui.dialog.AuthDialog
import com.pelnetro.netlinks.mvp.ui.dialog.ImageDialog
import com.pelnetro.netlinks.widget.HomeCardLeanTextView
import org.jetbrains.anko.dip

/**
 * A ViewPager whose pages are whole card views built up front. It never recycles them; each
 * refresh replaces the full set.
 */
class AwesomeCardViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * The same list instance is handed to CardPagerAdapter, so clearing or adding here changes the
     * adapter's data directly. The adapter only learns of it when updateCardMargins calls
     * notifyDataSetChanged.
     */
    private val cardViews = ArrayList<View>()
    /**
     * Built once in init around cardViews and never replaced.
     */
    private val adapter: CardPagerAdapter
    /**
     * Read when a card is built, not when it is clicked. Cards built before setOnCardClickListener
     * is called get no button listener.
     */
    private var cardClickListener: AwesomeCardClickListener? = null
    /**
     * Set by savePlateList. It is true when at least one plate has a status other than 1 or 2. It
     * decides whether the verification dialog follows the startup ad.
     */
    private var hasUnverifiedPlate = false
    private var cardLoadedListener: CardLoadedListener? = null
    /**
     * 15dp converted to pixels in init; updateCardMargins uses it as the pager's side margin.
     */
    private val cardMargin: Int
    /** 动态图配置信息  */
    private var imgConfigInfo: AppImgConfigInfo? = null
    /**
     * Decides whether applyConfig may show loading placeholders from the plate cache. It starts
     * true and is cleared once savePlateList receives a non-empty plate list. It is set again when
     * the no-login or add-plate card is shown.
     */
    private var cacheEnabled = false
    /**
     * Starts true and is cleared by the first showStartAdDialog call, so the startup ad is offered
     * at most once per view instance.
     */
    private var startAdPending = false
    private var cacheManager: CacheManager

    init{

        // Shared cache that savePlateList writes under "plat_key" and applyConfig reads back.
        cacheManager = CacheManager.getInstance(context)
        cardMargin = context.dip(15)
        cacheEnabled = true
        startAdPending = true

        // Page content is not clipped to the pager's bounds, so card decoration can spill outside
        // a page.
        setClipChildren(false)
        // Keeps up to two pages on each side of the current one attached.
        setOffscreenPageLimit(2)
        adapter = CardPagerAdapter(cardViews,context)
        setAdapter(adapter)
    }



    /**
     * Height is always four sevenths of the width, so a 1050px-wide pager measures 600px tall
     * whatever height the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)
        // The width's measure mode is reused for the height, so an EXACTLY width gives an EXACTLY
        // height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size * 4 / 7, mode))
    }

    /**
     * 创建加载view
     */
    private fun createLoadingCardView(plateInfo: PlateInfo): View {
        // Placeholder card shown from the cached plate list while fresh data loads.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_load_view, null)
        view.findViewById<TextView>(R.id.tvPlate).text = plateInfo.carNo
        // A plate longer than 7 characters gets the new-energy style: black text on that plate
        // background. A 7-character plate gets white text on the normal background.
        if (plateInfo.carNo.length > 7) {
            //新能源 车牌
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.BLACK)
            // Status 1 selects the verified variant of the plate background.
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_newcar)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.newenergy_platenum)
            }
        } else {
            //普通 车牌
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.WHITE)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_normal)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.normal_platenum)
            }
        }
        // The same drawable serves as both the animated image and its fallback.
        ImageLoader.load(context, view.findViewById(R.id.gifview), R.drawable.load_parking_new, R.drawable.load_parking_new)
        // Shows the brand under the plate. No empty check is made here, unlike the other cards.
        view.findViewById<TextView>(R.id.platenum).text = plateInfo.brand

        // All cards except the monthly card go through wrapCardView.
        return wrapCardView(view)
    }

    /**
     * 创建无网络view
     */
    private fun createNetErrorView(): View {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_net_error, null)
        return wrapCardView(view)
    }

    /**
     * 创建未登录view
     */
    private fun createNoLoginCardView(): View {
        // Shown by applyConfig when there is no stored user id.
        var view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_card_no_login_new, null)
        // A null config or image URL leaves ImageLoader with the bundled no-login drawable as the
        // fallback.
        val loginImg = imgConfigInfo?.appImgInfo?.noLogin
        ImageLoader.load(context, view.findViewById(R.id.ivImg), loginImg, R.drawable.home_card_no_login)
        // The listener is attached only if one was registered before this card was built.
        if (cardClickListener != null) {
            view.findViewById<Button>(R.id.btnAction).setOnClickListener {
                cardClickListener!!.onCardItemClick(CardItemType.LOGIN)
            }
        }
        // Color.parseColor throws when the skin colour is null or malformed. The empty catch then
        // keeps the button's default background.
        try {
            val bgColor = imgConfigInfo?.appSkinInfo?.bgColor
            val buttonColor = Color.parseColor(bgColor)
            // SRC mode replaces the button background's pixels with the skin colour.
            view.findViewById<Button>(R.id.btnAction).background.setColorFilter(buttonColor, PorterDuff.Mode.SRC)
        } catch (e: Exception) {

        }

        return wrapCardView(view)
    }

    /**
     * 创建添加车牌view
     */
    private fun createAddPlateCardView(): View {
        // Shown when the user is logged in but has no plates.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_card_add_view, null)
        val addImg = imgConfigInfo?.appImgInfo?.noPlate?:""
        ImageLoader.load(context, view.findViewById(R.id.ivImg), addImg, R.drawable.home_card_add_plate)
        try {
            val bgColor = imgConfigInfo?.appSkinInfo?.bgColor
            val buttonColor = Color.parseColor(bgColor)
            view.findViewById<Button>(R.id.btnAction).background.setColorFilter(buttonColor, PorterDuff.Mode.SRC)
        } catch (e: Exception) {

        }

        if (cardClickListener != null) {
            view.findViewById<Button>(R.id.btnAction).setOnClickListener {
                cardClickListener!!.onCardItemClick(CardItemType.ADD_PLATE)
            }
        }
        // May trigger the startup ad, which is shown only if no earlier card has already consumed
        // startAdPending.
        if (startAdPending) {
            showStartAdDialog(imgConfigInfo?.startAdInfo)
        }
        return wrapCardView(view)
    }

    /**
     * 创建认证view
     */
    private fun createAttestationCardView(plateInfo: PlateInfo): View {
        // Card for a plate with status 0 or -1 (and, in refreshPlateCards, any status other than
        // 1). It prompts the user to verify.
        var view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_attestation_view, null)
        view.findViewById<TextView>(R.id.tvPlate).text = plateInfo.carNo
        // Unlike the other plate cards, the background here ignores status and always uses the
        // unverified style.
        if (plateInfo.carNo.length > 7) {
            //新能源 车牌
            view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.newenergy_platenum)
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.BLACK)
        } else {
            //普通 车牌
            view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.normal_platenum)
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.WHITE)
        }
        // When a brand is set, it is shown and the field is disabled. Otherwise the field is
        // enabled and shows the "select vehicle brand" prompt.
        if (plateInfo.brand != null && plateInfo.brand != "") {
            view.findViewById<TextView>(R.id.platenum).text = plateInfo.brand
            view.findViewById<TextView>(R.id.platenum).isEnabled = false
        } else {
            view.findViewById<TextView>(R.id.platenum).isEnabled = true
            view.findViewById<TextView>(R.id.platenum).text = "请选择车辆品牌 >"
            view.findViewById<TextView>(R.id.platenum).setOnClickListener { }
        }
        // Status -1 shows the verification-failed message; any other status shows the
        // not-yet-verified message.
        if (plateInfo.status == -1) {
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "您的车牌认证失败，请重新认证"
        } else {
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "您的车牌还未认证，请立即认证"
        }
        val parkPayImg = imgConfigInfo?.appImgInfo?.parkPay?:""
        ImageLoader.load(context, view.findViewById(R.id.ivParkPay), parkPayImg, R.drawable.home_card_park_pay_new)
        // A tap on the card passes isError true for status -1 and false for status 0; other
        // statuses do nothing.
        view.setOnClickListener { v ->
            when (plateInfo.status) {
                -1 -> onPlateAction(plateInfo.carNo, true)
                0 -> onPlateAction(plateInfo.carNo, false)
                else -> {
                }
            }

        }
        // The startup ad is offered from every attestation card, but only the first call while the
        // flag is set shows it.
        if (startAdPending) {
            showStartAdDialog(imgConfigInfo?.startAdInfo)
        }
        return wrapCardView(view)
    }

    /**
     * 创建主页view
     */
    private fun createHomeCardView(plateInfo: PlateInfo): View {
        // Card for a plate with status 1 or 2 that has no active parking record or monthly pass.
        var view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_view, null)
        view.findViewById<TextView>(R.id.tvPlate).text = plateInfo.carNo
        if (plateInfo.carNo.length > 7) {
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.BLACK)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_newcar)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.newenergy_platenum)
            }

        } else {
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.WHITE)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_normal)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.normal_platenum)
            }
        }
        // The "under review" label appears only when the open-license setting is on and the
        // plate's status is 2.
        if (AccountUtils.getOpenLicense(getContext()) && plateInfo.status == 2) {
            view.findViewById<TextView>(R.id.un_register).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.un_register).text = "审核中"
            view.findViewById<TextView>(R.id.un_register).setOnClickListener { }
        } else {
            view.findViewById<TextView>(R.id.un_register).visibility = View.GONE
        }
        if (plateInfo.brand != null && plateInfo.brand != "") {
            view.findViewById<TextView>(R.id.platenum).text = plateInfo.brand
            view.findViewById<TextView>(R.id.platenum).isEnabled = false
        } else {
            view.findViewById<TextView>(R.id.platenum).isEnabled = true
            view.findViewById<TextView>(R.id.platenum).text = "请选择车辆品牌 >"
            view.findViewById<TextView>(R.id.platenum).setOnClickListener { }
        }
        Log.d("zxltext1", "1122" + plateInfo.url)

        // A missing car image falls back to the bundled car drawable.
        val carImg = imgConfigInfo?.appImgInfo?.car?:""
        ImageLoader.load(context, view.findViewById(R.id.ivCar), carImg, R.drawable.home_card_plate_car)

        if (startAdPending) {
            showStartAdDialog(imgConfigInfo?.startAdInfo)
        }
        return wrapCardView(view)
    }

    /**
     * Monthly-pass card. The plate colours come from monthlyCard.plateNum but the verified state
     * comes from plateInfo.status. isPassed tells whether the plate appears in any parking record.
     * It is the only card wrapped by wrapParkRecordView.
     */
    @SuppressLint("SetTextI18n")
    /**
     * 创建月卡view
     */
    private fun createMonthlyCardView(monthlyCard: MonthlyCard, plateInfo: PlateInfo, isPassed: Boolean, isFirstItem: Boolean): View {
        var view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_monthly_view, null)
        if (monthlyCard.plateNum.length > 7) {
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.BLACK)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_newcar)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.newenergy_platenum)
            }

        } else {
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.WHITE)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_normal)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.normal_platenum)
            }
        }
        if (plateInfo.brand != null && plateInfo.brand != "") {
            view.findViewById<TextView>(R.id.platenum).text = plateInfo.brand
            view.findViewById<TextView>(R.id.platenum).isEnabled = false
        } else {
            view.findViewById<TextView>(R.id.platenum).isEnabled = true
            view.findViewById<TextView>(R.id.platenum).text = "请选择车辆品牌 >"
            view.findViewById<TextView>(R.id.platenum).setOnClickListener { }
        }
        // Unverified plates under the open-license setting show a formatted park name in up to 14
        // ems plus a status label. Otherwise the raw park name is shown in up to 20 ems with no
        // label.
        if (plateInfo.status != 1 && AccountUtils.getOpenLicense(getContext())) {
            view.findViewById<TextView>(R.id.tvPlate).text = monthlyCard.plateNum
            if (isPassed) {
                view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "欢迎进入" + StringUtils.formatParkName(monthlyCard.parkName)
                view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).setMaxEms(14)
            } else {
                view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "暂未驶入云泊合作停车场"
                view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).setMaxEms(20)
            }
            // Status 2 reads "under review", -1 "verification failed" and 0 "unverified". Any
            // other status leaves the layout's own text, although the label is still made visible.
            when (plateInfo.status) {
                2 -> view.findViewById<TextView>(R.id.un_register).setText("审核中")
                -1 -> view.findViewById<TextView>(R.id.un_register).setText("认证失败")
                0 -> view.findViewById<TextView>(R.id.un_register).setText("未认证")
                else -> {
                }
            }
            view.findViewById<TextView>(R.id.un_register).setVisibility(View.VISIBLE)
            // Only statuses -1 and 0 lead to onPlateAction; a tap on an "under review" label does
            // nothing.
            view.findViewById<TextView>(R.id.un_register).setOnClickListener {
                when (plateInfo.status) {
                    -1 -> onPlateAction(plateInfo.carNo, true)
                    0 -> onPlateAction(plateInfo.carNo, false)
                    else -> {
                    }
                }
            }
        } else {
            view.findViewById<TextView>(R.id.un_register).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tvPlate).text = monthlyCard.plateNum
            if (isPassed) {
                view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "欢迎进入" + monthlyCard.parkName
                view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).setMaxEms(20)
            } else {
                view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "暂未驶入云泊合作停车场"
                view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).setMaxEms(20)
            }
        }
        view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvPrice).typeface = FontUtils.getTypeface(getContext(), "fonts/PingFangNum.ttf")
        // Remaining days with a doubly shrunk day unit. A timeInterval of 12 renders as a large
        // "12" followed by a small "天".
        val priceText = monthlyCard.timeInterval.toString() + "<small><small>天</small></small>"
        view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvPrice).text = Html.fromHtml(priceText)
        // A tap copies the monthly card's fields into MonthlyParkInfo and MonthlyPark, with the
        // fee turned into a string. It then opens the apply screen for this plate with the card's
        // end time.
        view.setOnClickListener {
            val monthlyParkInfo = MonthlyParkInfo()
            monthlyParkInfo.chareFee = monthlyCard.chareFee.toString()
            monthlyParkInfo.maxMonth = monthlyCard.maxMonth
            monthlyParkInfo.monthlyRuleId = monthlyCard.monthlyRuleId
            monthlyParkInfo.monthlyType = monthlyCard.monthlyType
            monthlyParkInfo.periodType = monthlyCard.periodType
            monthlyParkInfo.preferentialTime = monthlyCard.preferentialTime
            monthlyParkInfo.remark = monthlyCard.remark
            monthlyParkInfo.ruleName = monthlyCard.ruleName
            monthlyParkInfo.ruleTime = monthlyCard.ruleTime
            monthlyParkInfo.status = monthlyCard.status
            monthlyParkInfo.hasPreferential = monthlyCard.hasPreferential
            monthlyParkInfo.preferentialPrice = monthlyCard.preferentialPrice
            val monthlyPark = MonthlyPark()
            monthlyPark.chareFee = monthlyCard.chareFee.toString()
            monthlyPark.monthlyRuleId = monthlyCard.monthlyRuleId
            monthlyPark.monthlyType = monthlyCard.monthlyType
            monthlyPark.parkCode = monthlyCard.parkCode
            monthlyPark.name = monthlyCard.parkName
            MonthlyApplyForNewActivity.start(getContext(), monthlyParkInfo, monthlyPark, monthlyCard.plateNum, monthlyCard.getEndTime())

        }
        // Loaded for each card, but attached only when few days remain.
        val showDayAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.out_to_right)

        // Only the first monthly card in a refresh may trigger the startup ad, so later cards
        // built in the same pass cannot.
        if (startAdPending && isFirstItem) {
            showStartAdDialog(imgConfigInfo?.startAdInfo)
        }
        // At 5 or fewer remaining days the reminder image is shown and animated. For example, 3
        // days shows it and 6 days hides it. The safe calls tolerate a layout without that view.
        if (monthlyCard.timeInterval <= 5) {
            view.findViewById<ImageView>(R.id.tvCardDesc)?.setVisibility(View.VISIBLE)
            view.findViewById<ImageView>(R.id.tvCardDesc)?.setAnimation(showDayAnimation)
        } else {
            view.findViewById<ImageView>(R.id.tvCardDesc)?.setVisibility(View.GONE)
            view.findViewById<ImageView>(R.id.tvCardDesc)?.setAnimation(null)
        }
        return wrapParkRecordView(view)
    }

    /**
     * Card for a parking record with a park name whose recordStatus is not 5. It shows the amount
     * owed and opens the record detail when tapped.
     */
    @SuppressLint("SetTextI18n")
    /**
     * 创建停车view
     */
    private fun createPayCardView(parkRecord: ParkRecord, plateInfo: PlateInfo, hasMonthly: Boolean): View {
        var view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_pay_view, null)
        if (parkRecord.plateNum.length > 7) {
            //新能源 车牌
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.BLACK)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_newcar)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.newenergy_platenum)
            }

        } else {
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.WHITE)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_normal)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.normal_platenum)
            }
        }
        // A record counts as query-only when the park is not open for payment and either parkType
        // is 1 or parklevel is 2. Such a card hides the price row and moves the park name down to
        // a 25dp top margin instead of 5dp.
        if (!OpenPayChecker.isOpenPay(parkRecord.isOpenPay) && (parkRecord.parkType == 1 || parkRecord.parklevel == 2)) {
            //仅查询  app不开放缴费本停车场
            (view.findViewById<View>(com.pelnetro.zhangzhoupark.R.id.tvParkName).layoutParams as? RelativeLayout.LayoutParams)?.topMargin = ToastUtils.dp2px(25f)
            view.findViewById<View>(R.id.llayout_price).visibility = View.GONE
        } else {
            (view.findViewById<View>(com.pelnetro.zhangzhoupark.R.id.tvParkName).layoutParams as? RelativeLayout.LayoutParams)?.topMargin = ToastUtils.dp2px(5f)
            view.findViewById<View>(R.id.llayout_price).visibility = View.VISIBLE
        }
        if (plateInfo.brand != null && plateInfo.brand != "") {
            view.findViewById<TextView>(R.id.platenum).text = plateInfo.brand
            view.findViewById<TextView>(R.id.platenum).isEnabled = false
        } else {
            view.findViewById<TextView>(R.id.platenum).isEnabled = true
            view.findViewById<TextView>(R.id.platenum).text = "请选择车辆品牌 >"
            view.findViewById<TextView>(R.id.platenum).setOnClickListener { }
        }

        val parkpay = imgConfigInfo?.appImgInfo?.parkPay?:""
        ImageLoader.load(context, view.findViewById(R.id.ivParkPay), parkpay, R.drawable.home_card_park_pay_new)

        // Same rule as the monthly card: unverified plates under open license get the formatted
        // park name, 14 ems and a status label that opens onPlateAction for statuses -1 and 0.
        if (plateInfo.status != 1 && AccountUtils.getOpenLicense(getContext())) {
            view.findViewById<TextView>(R.id.tvPlate).text = parkRecord.plateNum
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "欢迎进入" + StringUtils.formatParkName(parkRecord.parkName)
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).setMaxEms(14)
            when (plateInfo.status) {
                2 -> view.findViewById<TextView>(R.id.un_register).setText("审核中")
                -1 -> view.findViewById<TextView>(R.id.un_register).setText("认证失败")
                0 -> view.findViewById<TextView>(R.id.un_register).setText("未认证")
                else -> {
                }
            }
            view.findViewById<TextView>(R.id.un_register).setVisibility(View.VISIBLE)
            view.findViewById<TextView>(R.id.un_register).setOnClickListener {
                when (plateInfo.status) {
                    -1 -> onPlateAction(plateInfo.carNo, true)
                    0 -> onPlateAction(plateInfo.carNo, false)
                    else -> {
                    }
                }
            }
        } else {
            view.findViewById<TextView>(R.id.un_register).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tvPlate).text = parkRecord.plateNum
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "欢迎进入" + parkRecord.parkName
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).setMaxEms(20)
        }
        view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvPrice).typeface = FontUtils.getTypeface(getContext(), "fonts/PingFangNum.ttf")
        // Zero or negative waitPay shows a zero amount and changes the side text to "详情". A
        // positive amount is formatted by StringUtils.formatMoney after the currency sign decoded
        // from the HTML entity.
        if (parkRecord.waitPay <= 0) {
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvPrice).text = Html.fromHtml("&yen").toString() + StringUtils.formatMoney(0.0)
            view.findViewById<TextView>(R.id.tvCardDesc).setText("详情")
        } else {
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvPrice).setText(Html.fromHtml("&yen").toString() + StringUtils.formatMoney(parkRecord.waitPay))
        }
        // The plate status is passed along so the detail screen can treat unverified plates
        // differently.
        view.setOnClickListener {
            ParkRecordHelper.openRecordDetail(getContext(), parkRecord, plateInfo.status)

        }
        // With monthly cards present, the ad has already been offered by the first monthly card,
        // so pay cards do not offer it again.
        if (startAdPending && !hasMonthly) {
            showStartAdDialog(imgConfigInfo?.startAdInfo)
        }
        return wrapCardView(view)

    }

    /**
     * Card for a parking record with recordStatus 5. It carries the "未离场" flag and a time from
     * DateUtils.formatTime built from payTime and waitLeaveMin in HH:mm form.
     */
    @SuppressLint("SetTextI18n")
    /**
     * 创建离场view
     */
    private fun createLeaveCardView(parkRecord: ParkRecord, plateInfo: PlateInfo, hasMonthly: Boolean): View {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_leave_view, null)
        if (parkRecord.plateNum.length > 7) {
            //新能源 车牌
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.BLACK)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_newcar)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.newenergy_platenum)
            }
        } else {
            view.findViewById<TextView>(R.id.tvPlate).setTextColor(Color.WHITE)
            if (plateInfo.status == 1) {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.isattion_carnum_normal)
            } else {
                view.findViewById<TextView>(R.id.tvPlate).setBackgroundResource(R.drawable.normal_platenum)
            }
        }
        if (plateInfo.brand != null && plateInfo.brand != "") {
            view.findViewById<TextView>(R.id.platenum).text = plateInfo.brand
            view.findViewById<TextView>(R.id.platenum).isEnabled = false
        } else {
            view.findViewById<TextView>(R.id.platenum).isEnabled = true
            view.findViewById<TextView>(R.id.platenum).text = "请选择车辆品牌 >"
            view.findViewById<TextView>(R.id.platenum).setOnClickListener { }
        }
        if (plateInfo.status != 1 && AccountUtils.getOpenLicense(getContext())) {
            view.findViewById<TextView>(R.id.tvPlate).text = parkRecord.plateNum
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "欢迎进入" + StringUtils.formatParkName(parkRecord.parkName)
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).setMaxEms(14)
            when (plateInfo.status) {
                2 -> view.findViewById<TextView>(R.id.un_register).setText("审核中")
                -1 -> view.findViewById<TextView>(R.id.un_register).setText("认证失败")
                0 -> view.findViewById<TextView>(R.id.un_register).setText("未认证")
                else -> {
                }
            }
            view.findViewById<TextView>(R.id.un_register).setVisibility(View.VISIBLE)
            view.findViewById<TextView>(R.id.un_register).setOnClickListener {
                when (plateInfo.status) {
                    -1 -> onPlateAction(plateInfo.carNo, true)
                    0 -> onPlateAction(plateInfo.carNo, false)
                    else -> {
                    }
                }
            }
        } else {
            view.findViewById<TextView>(R.id.un_register).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tvPlate).text = parkRecord.plateNum
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).text = "欢迎进入" + parkRecord.parkName
            view.findViewById<TextView>(com.pelnetro.zhangzhoupark.R.id.tvParkName).setMaxEms(20)
        }
        view.findViewById<TextView>(R.id.tvTime).text = DateUtils.formatTime(parkRecord.payTime, parkRecord.waitLeaveMin, "HH:mm")
        view.findViewById<HomeCardLeanTextView>(R.id.ltvFlag).setText("未离场")
        // The flag takes the skin colour; a null or malformed colour string is swallowed and the
        // flag keeps its layout colour.
        try {
            val bgColor = imgConfigInfo?.appSkinInfo?.bgColor
            val buttonColor = Color.parseColor(bgColor)
            view.findViewById<HomeCardLeanTextView>(R.id.ltvFlag).setBackgroundColor(buttonColor)
        } catch (e: Exception) {

        }

        view.setOnClickListener {
            ParkRecordHelper.openRecordDetail(getContext(), parkRecord, plateInfo.status)

        }
        if (startAdPending && !hasMonthly) {
            showStartAdDialog(imgConfigInfo?.startAdInfo)
        }
        return wrapCardView(view)

    }

    /**
     * 创建车辆信息view
     */
    private fun wrapParkRecordView(parkRecordView: View): ViewGroup {
        // Used only for monthly cards. It loads the same configured background URL as
        // wrapCardView, but falls back to a different bundled drawable.
        val imgBg = imgConfigInfo?.appImgInfo?.parkRecordBg?:""
        ImageLoader.load(context, parkRecordView.findViewById(R.id.back_img), imgBg, R.drawable.cardview_into_view_new)
        // The inflated card had no parent at inflation time, so a fresh RelativeLayout becomes the
        // page root that the adapter adds to the pager.
        val layout = RelativeLayout(getContext())
        layout.addView(parkRecordView)
        return layout
    }

    /**
     * 创建卡片view
     */
    private fun wrapCardView(cardView: View): ViewGroup {
        // Both wrappers read parkRecordBg. If it is missing, this one falls back to
        // cardview_into_view.
        val imgBg = imgConfigInfo?.appImgInfo?.parkRecordBg?:""
        ImageLoader.load(context, cardView.findViewById(R.id.back_img), imgBg, R.drawable.cardview_into_view)
        val layout = RelativeLayout(getContext())
        layout.addView(cardView)
        return layout
    }

    /**
     * Must follow every change to cardViews: it notifies the adapter and then resizes the side
     * margins.
     */
    private fun updateCardMargins() {
        adapter.notifyDataSetChanged()
        // The cast needs the view to already have MarginLayoutParams from its parent; without them
        // this throws.
        val layoutParams = getLayoutParams() as ViewGroup.MarginLayoutParams
        // With zero or one card each side gets half the margin. With dip(15) giving 45px, that is
        // 22px per side, and two or more cards give 45px.
        layoutParams.leftMargin = if (cardViews.size <= 1) cardMargin / 2 else cardMargin
        layoutParams.rightMargin = if (cardViews.size <= 1) cardMargin / 2 else cardMargin
        setLayoutParams(layoutParams)
    }



    /**
     * Cards are built in this order: monthly cards, then pay or leave cards for records that have
     * a park name, then plain plate cards. Any plate with a monthly card gets no other card.
     * Records and monthly cards whose plate is missing from plates are skipped.
     */
    fun refreshCards(monthlyCards: ArrayList<MonthlyCard>?, plates: List<PlateInfo>, allRecord: List<ParkRecord>) {
        // Rebuilds the whole card list from scratch; the old pages are discarded when the adapter
        // is notified.
        cardViews.clear()
        Log.e("monthlyCard", "31")
        // Every plate with at least one parking record, whatever its park name, counts as having
        // entered a park for the monthly card's welcome text.
        val passedPlates = allRecord.map{ it.plateNum }
        val monthlyPlates = ArrayList<String>()
        // Keyed by car number, so if two PlateInfo share a number the later one wins.
        val plateInfoMap = HashMap<String, PlateInfo>()
        for (info in plates) {
            plateInfoMap[info.carNo] = info
        }
        var hasMonthly = false

        if (monthlyCards != null && !monthlyCards.isEmpty()) {
            var isFirstItem = true
            // Set to true only after a monthly card is actually added, so cards skipped for an
            // unknown plate leave it false.
            hasMonthly = false
            for (monthlyCard in monthlyCards) {
                val plateInfo = plateInfoMap[monthlyCard.plateNum] ?: continue
                when {
                    // For example, plates A and B both have monthly cards and only A has a record:
                    // A gets isPassed true and B false. A alone, being first, may show the ad.
                    passedPlates.contains(monthlyCard.plateNum) -> cardViews.add(createMonthlyCardView(monthlyCard, plateInfo, true, isFirstItem))
                    else -> cardViews.add(createMonthlyCardView(monthlyCard, plateInfo, false, isFirstItem))
                }
                if (isFirstItem) {
                    isFirstItem = false
                }
                // Plates recorded here are excluded from the pay, leave and plain cards built
                // below.
                monthlyPlates.add(monthlyCard.plateNum)
                hasMonthly = true
            }
        }

        val hasRecord = !allRecord.isEmpty()
        if (hasRecord) {
            for (parkRecord in allRecord) {
                // Records without a park name are left to the next loop, which turns them into
                // plain plate cards.
                if (StringUtils.isEmpty(parkRecord.parkName)) continue
                val plateInfo = plateInfoMap[parkRecord.plateNum]
                if (plateInfo != null && !monthlyPlates.contains(parkRecord.plateNum)) {
                    // recordStatus 5 selects the leave card; every other status selects the pay
                    // card.
                    if (parkRecord.recordStatus == 5) {
                        // 离场卡片
                        cardViews.add(createLeaveCardView(parkRecord, plateInfo, hasMonthly))
                    } else {
                        // 缴费卡片
                        cardViews.add(createPayCardView(parkRecord, plateInfo, hasMonthly))
                    }
                    continue
                }
            }
        }
        // While any records exist, plain cards come only from records with an empty park name. A
        // plate with no record at all gets no card in this case.
        if (hasRecord) {
            for (parkRecord in allRecord) {
                Log.e("monthlyCard", "51111")
                if (StringUtils.isEmpty(parkRecord.parkName)) {
                    val plateInfo = plateInfoMap[parkRecord.plateNum]
                    if (plateInfo != null && !monthlyPlates.contains(plateInfo.carNo)) {
                        // Status 1 or 2 gets the plain plate card; every other status gets the
                        // verification card.
                        if (plateInfo.status == 1 || plateInfo.status == 2) {
                            cardViews.add(createHomeCardView(plateInfo))
                        } else {
                            cardViews.add(createAttestationCardView(plateInfo))
                        }

                        continue
                    }
                }
            }
        } else {
            Log.e("monthlyCard", "51111212121")
            // With no records at all, every plate without a monthly card gets a plain or
            // verification card.
            for (plateInfo in plates) {
                if (!monthlyPlates.contains(plateInfo.carNo)) {
                    if (plateInfo.status == 1 || plateInfo.status == 2) {
                        cardViews.add(createHomeCardView(plateInfo))
                    } else {
                        cardViews.add(createAttestationCardView(plateInfo))
                    }
                }
            }
        }
        // The loaded listener fires after every rebuild, even when cardViews ended up empty.
        updateCardMargins()
        if (cardLoadedListener != null) {
            cardLoadedListener!!.onCardLoaded()
        }
    }

    /**
     * Second loading stage: turns the parking records into the query string that
     * CardDataLoader.loadMonthlyCards needs. A null record list throws at the !! below.
     */
    fun requestCardData(allRecord: ArrayList<ParkRecord>?, memberId: String, plateNums: List<String>, plateInfos: List<PlateInfo>) {
        // Each record becomes "plate:parkCode". Records (A1, P01) and (B2, P02) yield
        // "A1:P01,B2:P02", and an empty list yields "".
        val parkArr = allRecord!!.map { "${it.plateNum}:${it.parkCode}" }
        Log.e("monthlyCard", "1")

        val parkStr = when {
            parkArr.isNotEmpty() -> parkArr.joinToString(",")
            else -> ""
        }
        Log.e("monthlyCard", "2")
        // This view is passed as the target, so the loader can call back into it once monthly
        // cards arrive.
        CardDataLoader.loadMonthlyCards(this, memberId, plateInfos, allRecord, parkStr)
    }

    /**
     * 刷新车辆卡片
     */
    fun refreshPlateCards(plates: List<PlateInfo>) {
        cardViews.clear()
        Log.e("monthlyCard", "4")
        for (plate in plates) {
            if (plate.status == 1) {
                cardViews.add(createHomeCardView(plate))
            } else {
                cardViews.add(createAttestationCardView(plate))
            }
        }
        updateCardMargins()
        if (cardLoadedListener != null) {
            cardLoadedListener!!.onCardLoaded()
        }
    }

    /**
     * Entry point of the loading sequence. It stores the config that every later card builder
     * reads, so calling it first lets cards pick up configured images and colours. It then shows a
     * placeholder based on network and login state.
     */
    fun applyConfig(imgConfigInfo: AppImgConfigInfo?) {
        this.imgConfigInfo = imgConfigInfo
        // Without a network only the error card is shown, and no loading is started.
        if (!NetworkUtils.isNetworkAvailable()) {
            LogUtils.e("Network Error !")
            cardViews.clear()
            cardViews.add(createNetErrorView())
            updateCardMargins()
            if (cardLoadedListener != null) {
                cardLoadedListener!!.onCardLoaded()
            }

        } else if (StringUtils.isEmpty(AccountUtils.getUserId(getContext()))) {
            cardViews.clear()
            cardViews.add(createNoLoginCardView())
            cacheEnabled = true
            updateCardMargins()
            if (cardLoadedListener != null) {
                cardLoadedListener!!.onCardLoaded()
            }
        } else {

            // The cast assumes whatever was stored under "plat_key" is the list written by
            // savePlateList.
            val cached = cacheManager.get("plat_key")
            // Cached placeholders are used only while cacheEnabled is true. After real plates have
            // been loaded, later calls keep the current cards on screen until the new data
            // arrives.
            if (cached != null && cacheEnabled) {
                val plateInfos = cached as ArrayList<PlateInfo>
                // An empty cached list builds nothing, and the current cards stay.
                if (plateInfos.size > 0) {
                    cardViews.clear()
                    for (plateInfo in plateInfos) {
                        cardViews.add(createLoadingCardView(plateInfo))
                    }
                    updateCardMargins()
                    if (cardLoadedListener != null) {
                        cardLoadedListener!!.onCardLoaded()
                    }
                }
            }
            // Runs whether or not placeholders were shown, starting the first loading stage.
            CardDataLoader.loadPlates(getContext(), this)
        }
    }

    /**
     * 保存车牌号列表
     */
    fun savePlateList(plateInfoList: ArrayList<PlateInfo>?) {
        val memberId = AccountUtils.getUserId(getContext())
        val plates = plateInfoList!!.map { it.carNo }
        // 设置车牌缓存
        val plateStr = plates.joinToString(",")
        AccountUtils.savePlateNums(getContext(), plateStr)
        // Runs after the new plate string is saved, so whatever the global plate cache reloads
        // sees the new list.
        GlobalApplication.getInstance().resetPlateCache()

        // Written before the empty check, so an empty list is cached too. The next applyConfig
        // then builds no placeholders from it.
        cacheManager.put("plat_key", plateInfoList)
        if (!plates.isEmpty()) {
            // Real plates exist, so later applyConfig calls stop showing cached placeholders.
            cacheEnabled = false
            // Stops at the first plate with a status other than 1 or 2. For statuses [1, 0, 2] the
            // flag ends up true, and for [1, 2] it ends up false.
            for (plateInfo in plateInfoList) {
                if (plateInfo.status != 1 && plateInfo.status != 2) {
                    hasUnverifiedPlate = true
                    break
                }
                hasUnverifiedPlate = false
            }
            // Next loading stage: fetch parking records for these plates, with this view as the
            // callback target.
            CardDataLoader.loadParkRecords(this, memberId, plates, plateInfoList)
        } else {
            showAddPlateCard()
        }
    }

    /**
     * 显示添加车牌卡
     */
    fun showAddPlateCard() {
        cardViews.clear()
        cardViews.add(createAddPlateCardView())
        cacheEnabled = true
        updateCardMargins()
        if (cardLoadedListener != null) {
            cardLoadedListener!!.onCardLoaded()
        }
    }


    /**
     * Must be set before the cards are built, because the builders bind the listener when the card
     * is created.
     */
    fun setOnCardClickListener(listener: AwesomeCardClickListener) {
        cardClickListener = listener
    }

    /**
     * Called after every rebuild of cardViews, including the error, login and placeholder states.
     */
    fun setOnCardLoadedListener(listener: CardLoadedListener) {
        cardLoadedListener = listener
    }

    /**
     * 显示开机广告
     */
    private fun showStartAdDialog(ad: AppImgConfigInfo.StartAdInfoBean?) {
        // With no ad configured, the verification dialog is shown directly when an unverified
        // plate exists.
        if (ad == null) {
            if (hasUnverifiedPlate) {
                showAuthDialog()
            }
            startAdPending = false
            return
        }
        if (StringUtils.isEmpty(ad.imgUrl)) {
            if (hasUnverifiedPlate) {
                showAuthDialog()
            }
            startAdPending = false
            return
        }
        val imageDialog = ImageDialog(getContext())
        imageDialog.setImageUrl(ad.imgUrl)
        imageDialog.setOnImageClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A link starting with "http" opens in the promotion web view. The exact path
                // "/qingting/offpeakmonth" opens the monthly pass list instead. Any other link
                // does nothing.
                if (StringUtils.isNotEmpty(ad.linkUrl) && ad.linkUrl!!.startsWith("http")) {
                    WebViewPromotionActivity.start(getContext(), ad.linkUrl)
                } else if ("/qingting/offpeakmonth" == ad.linkUrl) {
                    MonthlyListNewActivity.start(getContext())
                }

            }
        })
        // The verification dialog follows the ad only when the ad is cancelled.
        imageDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialogInterface: DialogInterface) {
                if (hasUnverifiedPlate) {
                    showAuthDialog()
                }
            }
        })
        // Cleared before show, so if show throws (the exception is swallowed), the ad is not
        // offered again.
        startAdPending = false
        try {
            imageDialog.show()
        } catch (e: Exception) {
        }

    }

    /**
     * 显示认证dialog
     */
    private fun showAuthDialog() {
        // Prompts the user to verify plates; the message names the app as the placeholder for
        // hidden park names.
        var dialog = AuthDialog(getContext())
        dialog.setTitle("车辆未认证")
        dialog.setMessage("认证后才能查看具体的\n停车场否则以“" + AccountUtils.getAppName(getContext()) + "”代替")
        dialog.setHeaderImage(R.drawable.car_bg_head)
        // The action opens the vehicle management screen and then cancels the dialog.
        dialog.setActionButton("马上去认证", object : AuthDialog.AuthDialogListener {
            override fun onActionClick() {
                ManageCarActivity.start(getContext())
                dialog.cancel()
            }
        })
        dialog.show()
    }

    /**
     * 车牌处理
     */
    private fun onPlateAction(plate: String, isError: Boolean) {
    }

    /**
     * Serves the pre-built card views by position; it holds the same list as cardViews, not a
     * copy.
     */
    private class CardPagerAdapter(private val views: List<View>, private val context: Context) : PagerAdapter() {
        private var cachedCount: Int = 0

        override fun getCount(): Int {
            return views.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Adds the pre-built view itself to the pager and returns it as the page key, which
         * isViewFromObject compares by equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            container.addView(view)
            return view
        }

        /**
         * Detaches the view only; the view stays in the list until the next refresh clears it.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun notifyDataSetChanged() {
            cachedCount = getCount()
            super.notifyDataSetChanged()
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages.
         * This is needed because refreshes replace every view, so no old position stays valid.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

    }

}
