/*
 * Wraps a RecyclerView in a SwipeRefreshLayout, both built in code. A pull or autoRefresh calls
 * the listener with page 1; scrolling to the bottom calls it with the next page number. The caller
 * answers each call with setData or showLoadError, and both go through stopRefresh, which clears
 * the spinner and the loadingMore guard. Because page advances only when a next page's data
 * arrives, a failed load asks for the same page again.
 */
package com.pelnetro.netlinks.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.netlinks.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list with paging. Pages count from 1; scrolling to the end asks the listener for
 * the next page while the LoadMoreClause allows it.
 */
public class SwipeRefreshRecyclerView extends FrameLayout {

    private static final int PAGE_SIZE = 10;

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private OnRefreshListener listener;
    /**
     * Default rule: a page of at least 10 items means more may follow. With 10 rows loading
     * continues; with 7 rows or null it stops.
     */
    private LoadMoreClause loadMoreClause = (isRefresh, data) -> data != null && data.size() >= PAGE_SIZE;
    private int page = 1;
    /**
     * Starts false, so no next page is requested before the first setData.
     */
    private boolean canLoadMore;
    /**
     * onScrolled fires many times at the bottom; this flag keeps it to one request until
     * stopRefresh.
     */
    private boolean loadingMore;

    public SwipeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this::requestRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy above 0 limits this to downward scrolls, and canScrollVertically(1) is false
                // only once the end of the list is reached.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        initRecyclerView();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Must be set before any refresh or scroll reaches setData or loadMore, which both use the
     * adapter.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreClause(LoadMoreClause loadMoreClause) {
        this.loadMoreClause = loadMoreClause;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void autoRefresh() {
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // the request is made directly.
        refreshLayout.setRefreshing(true);
        requestRefresh();
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    /**
     * Refills (refresh) or extends (next page) the adapter's own list; the given list is copied,
     * never kept.
     */
    @SuppressWarnings("unchecked")
    public void setData(boolean isRefresh, List data) {
        // Rows are written into the adapter's own list in place.
        List items = adapter.getData();
        List arrived = data == null ? new ArrayList() : new ArrayList(data);
        if (isRefresh) {
            items.clear();
            // Trace: refresh sets page 1, the next page's data makes it 2, and the following
            // loadMore asks for page 3.
            page = 1;
        } else {
            page++;
        }
        items.addAll(arrived);
        // The clause receives the list as given, null included, not the copy.
        canLoadMore = loadMoreClause.canLoadMore(isRefresh, data);
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    public void showLoadError() {
        stopRefresh();
        Toast.makeText(getContext(), R.string.views_load_error, Toast.LENGTH_SHORT).show();
    }

    private void requestRefresh() {
        loadingMore = false;
        listener.onRefresh(true, 1);
    }

    private void loadMore() {
        // Also skipped while the adapter's own load-more switch is off or a pull refresh is
        // running.
        if (loadingMore || !canLoadMore || !adapter.isLoadMoreEnable()
                || refreshLayout.isRefreshing()) {
            return;
        }
        loadingMore = true;
        // The listener must be set, as in requestRefresh.
        listener.onRefresh(false, page + 1);
    }

    public interface OnRefreshListener {
        void onRefresh(boolean isRefresh, int page);
    }

    public interface LoadMoreClause {
        boolean canLoadMore(boolean isRefresh, List data);
    }
}
