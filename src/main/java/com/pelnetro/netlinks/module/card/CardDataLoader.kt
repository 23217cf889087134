/*
 * Wraps the three requests that fill AwesomeCardViewNew: the user's plates, park records for a set
 * of plates, and monthly cards. Each public method only builds a request, and a private observer
 * carries the view plus any earlier results so it can call back into the view. Nothing here calls
 * loadParkRecords or loadMonthlyCards; what runs after savePlateList or requestCardData is up to
 * the view. Each stage fails differently: plates fall back to an add-plate card, records to cards
 * built from plates alone, and monthly cards to an empty card list.
 */
package com.pelnetro.netlinks.module.card

import android.content.Context
import com.pelnetro.netlinks.api.MonthlyCardApi
import com.pelnetro.netlinks.api.PlateApi
import com.pelnetro.netlinks.utils.AccountUtils
import com.pelnetro.netlinks.entity.monthly.MonthlyCard
import com.pelnetro.netlinks.entity.park.ParkRecord
import com.pelnetro.netlinks.entity.plate.PlateInfo
import com.pelnetro.netlinks.module.http.BaseObserver
import com.pelnetro.netlinks.module.http.HttpHelper
import com.pelnetro.netlinks.module.http.RxSchedulers
import com.pelnetro.netlinks.widget.awesomecardview.AwesomeCardViewNew

/**
 * 车卡卡片数据加载器
 *
 * 加载车牌列表、停车记录和月卡，并交由AwesomeCardViewNew展示。
 */
object CardDataLoader {

    /**
     * 加载用户车牌列表
     */
    fun loadPlates(context: Context, view: AwesomeCardViewNew) {
        val userId = AccountUtils.getUserId(context)
        HttpHelper.getRetrofit().create(PlateApi::class.java)
            .getPlates(userId)
            .compose(RxSchedulers.io_main())
            .subscribe(PlateObserver(view))
    }

    /**
     * 加载停车记录
     * 使用逗号分隔多个车牌号发送请求
     */
    fun loadParkRecords(view: AwesomeCardViewNew, userId: String, plateNums: List<String>, plates: List<PlateInfo>) {
        // Plate numbers are sent as one comma-joined string, e.g. ["A1", "B2"] becomes "A1,B2",
        // and an empty list becomes an empty string.
        HttpHelper.getRetrofit().create(MonthlyCardApi::class.java)
            .getParkRecords(userId, plateNums.joinToString(","))
            .compose(RxSchedulers.io_main())
            .subscribe(ParkRecordObserver(view, userId, plateNums, plates))
    }

    /**
     * 加载月卡
     */
    fun loadMonthlyCards(view: AwesomeCardViewNew, userId: String, plates: List<PlateInfo>, records: List<ParkRecord>, plateParks: String) {
        // plateParks is sent exactly as given, unlike loadParkRecords, which joins a list itself,
        // so the caller must supply the final format.
        HttpHelper.getRetrofit().create(MonthlyCardApi::class.java)
            .getMonthlyCards(userId, plateParks)
            .compose(RxSchedulers.io_main())
            .subscribe(MonthlyCardObserver(view, plates, records))
    }

    // ── 车牌列表回调 ──

    private class PlateObserver(private val view: AwesomeCardViewNew) : BaseObserver<ArrayList<PlateInfo>>() {
        override fun onHandleSuccess(plateInfos: ArrayList<PlateInfo>) {
            view.savePlateList(plateInfos)
        }

        /**
         * The base observer's error handling runs first, then every failure is shown as if the
         * user had no plates.
         */
        override fun onHandleError(code: Int, message: String) {
            super.onHandleError(code, message)
            view.showAddPlateCard()
        }
    }

    // ── 停车记录回调 ──

    private class ParkRecordObserver(
        private val view: AwesomeCardViewNew,
        private val userId: String,
        private val plateNums: List<String>,
        private val plates: List<PlateInfo>
    ) : BaseObserver<ArrayList<ParkRecord>>() {
        /**
         * Records may be null; userId, plateNums and plates are passed along so the view has
         * everything needed for the next stage.
         */
        override fun onHandleSuccess(records: ArrayList<ParkRecord>?) {
            view.requestCardData(records, userId, plateNums, plates)
        }

        // 失败时只用车牌列表刷新卡片（不调用super）
        override fun onHandleError(code: Int, message: String) {
            view.refreshPlateCards(plates)
        }
    }

    // ── 月卡回调 ──

    private class MonthlyCardObserver(
        private val view: AwesomeCardViewNew,
        private val plates: List<PlateInfo>,
        private val records: List<ParkRecord>
    ) : BaseObserver<ArrayList<MonthlyCard>>() {
        /**
         * A null card list is passed through unchanged; only the error path substitutes an empty
         * list.
         */
        override fun onHandleSuccess(cards: ArrayList<MonthlyCard>?) {
            view.refreshCards(cards, plates, records)
        }

        // 加载月卡失败时传空月卡列表（不调用super）
        override fun onHandleError(code: Int, message: String) {
            view.refreshCards(ArrayList(), plates, records)
        }
    }
}
