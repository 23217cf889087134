/*
 * A RecyclerView that keeps scrolling its list by itself: every 3 seconds a handler scrolls it by
 * 30dp, and when position 99 is fully visible it jumps back to the top. The nested RollAdapter
 * reports 100 positions when the list has more than two items, and it maps each position back into
 * the list with modulo. Rolling starts from setListAdapter and again on attach, and it stops on
 * detach. Both start paths first clear any pending messages.
 */
package com.pelnetro.netlinks.widget.urbanmng

import android.content.Context
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.pelnetro.netlinks.utils.dp2px
import java.lang.ref.WeakReference

/**
 * Rolling Show View
 */
class RollShowView<T> : RecyclerView {

    private var adapter: RollAdapter<T>? = null

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Returning true sends every touch to this view's own handling, so item views never receive
     * touches.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

    /**
     * 定时轮播
     */
    private var messageHandler: RollHandler<T>? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        layoutManager = LinearLayoutManager(context)
        setLayoutManager(layoutManager)
        messageHandler = RollHandler(this)
        isNestedScrollingEnabled = false
    }

    fun setListAdapter(adapter: RollAdapter<T>?) {
        this.adapter = adapter
        setAdapter(adapter)
        // Rolling starts only when the list has more than two items, the same threshold at which
        // the adapter switches to 100 looped positions.
        val size = adapter?.list?.size ?: 0
        scrollToPosition(0)
        if (size > 2) {
            startRolling()
        }
    }

    /**
     * 真实列表大小，为 -1 表示错误
     */
    fun getDataSize(): Int {
        // Returns -1 when there is no adapter or the list is empty.
        val size = adapter?.list?.size ?: 0
        if (size == 0) {
            return -1
        }
        return size
    }

    /**
     *  获得第一个位置在数据源的位置
     */
    fun getFirstPos(): Int {
        if (adapter == null) {
            return -1
        }
        val size = adapter?.list?.size ?: 0
        if (size == 0) return -1
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return -1
        }
        // Looped positions run from 0 to 99, so modulo turns them back into data indices; for
        // example, position 7 with 3 items gives index 1.
        return firstVisiblePosition % size
    }

    /**
     * 开始滚动
     */
    private fun startRolling() {
        // Clearing first keeps setListAdapter followed by onAttachedToWindow from running two
        // 3-second loops at once.
        stopRolling()
        messageHandler?.sendEmptyMessageDelayed(1, 3000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rolling stops on detach, so a looped list starts again when the view comes back.
        if (getDataSize() > 2) {
            startRolling()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRolling()
    }

    /**
     * 停止滚动
     */
    private fun stopRolling() {
        messageHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The view is held weakly, so queued messages do not keep a removed view alive; if it has been
     * collected, the handler only reposts.
     */
    private class RollHandler<T> constructor(view: RollShowView<T>) : Handler() {
        private val viewRef: WeakReference<RollShowView<T>>? = WeakReference(view)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val view = viewRef?.get()
            // 99 is the last of the 100 looped positions the adapter reports.
            if (view != null && view.layoutManager?.findLastCompletelyVisibleItemPosition() == 99) {
                //终点直接跳回去
                view.scrollToPosition(0)
            } else view?.smoothScrollBy(0, 30f.dp2px)
            // Each message posts the next one, so the loop runs until stopRolling removes the
            // pending messages.
            sendEmptyMessageDelayed(1, 3000)
        }
    }

    /**
     * 轮播动画adapter
     */
    abstract class RollAdapter<T> constructor(val list: List<T>) : RecyclerView.Adapter<RollViewHolder>() {
        override fun onBindViewHolder(holder: RollViewHolder, position: Int) {
            bindItem(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RollViewHolder {
            return createItemViewHolder(parent, viewType)
        }

        open fun createItemViewHolder(parent: ViewGroup, viewType: Int): RollViewHolder {
            val layout = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
            return RollViewHolder(layout)
        }

        /**
         * 子类返回布局id
         */
        abstract fun getLayoutId(): Int

        override fun getItemCount(): Int {
            return if (isLoopEnabled()) {
                // In loop mode the count is fixed at 100; for example, with 5 items, position 12
                // binds item 2 through bindItem.
                100
            } else list.size
        }

        open fun bindItem(holder: RollViewHolder, position: Int) {
            onBindItem(holder, position % list.size)
        }

        /**
         * 子类绑定item
         */
        open fun onBindItem(holder: RollViewHolder, position: Int) {

        }

        /**
         * 是否能循环转
         */
        fun isLoopEnabled(): Boolean {
            // At two items or fewer, the count is the real list size and no rolling is started.
            return list.size > 2
        }
    }

    class RollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
