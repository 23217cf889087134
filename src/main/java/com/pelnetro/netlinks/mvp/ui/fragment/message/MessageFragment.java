/*
 * Lists the signed-in user's messages in pages of twenty, marking each read or unread and opening
 * its detail screen on tap. Every onResume reloads page 1, which replaces the list. Scrolling down
 * to the bottom asks for the next page, appended to the list, but only while no request is running
 * and the last page came back full. The page number and the loading and hasMore flags are shared
 * between the scroll listener and the request callbacks, all of which run on the main thread.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.api.MessageApi;
import com.pelnetro.netlinks.entity.PushMessageDetailExtra;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.activity.message.PushMessageDetailActivity;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.StringUtils;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.netlinks.widget.recycleview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表，分页加载，滑到底部加载下一页
 */
public class MessageFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private MessageAdapter adapter;
    private View emptyView;
    /**
     * Last page loaded successfully; the next scroll load asks for page + 1.
     */
    private int page = 1;
    /**
     * True while a request is in flight; it blocks further scroll loads until success or error
     * clears it.
     */
    private boolean loading = false;
    /**
     * Becomes false once a page returns fewer than PAGE_SIZE items, which stops scroll loads until
     * a later success sets it again.
     */
    private boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView list = view.findViewById(R.id.rv_messages);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(position ->
                PushMessageDetailActivity.start(getActivity(), adapter.getDataList().get(position)));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the user is scrolling down, and canScrollVertically(1) being false
                // means the list is at its bottom.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        load(1);
    }

    private void load(final int pageNum) {
        String userId = AccountUtils.getUserId(getActivity());
        // With no user id the list is cleared and the empty view shown, and no request is made.
        if (StringUtils.isEmpty(userId)) {
            adapter.setItems(true, new ArrayList<>());
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        loading = true;
        HttpHelper.getRetrofit().create(MessageApi.class)
                .getMessages(userId, pageNum, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<PushMessageDetailExtra>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<PushMessageDetailExtra> messages) {
                        loading = false;
                        // page moves only on success, so a failed page is asked for again on the
                        // next scroll.
                        page = pageNum;
                        // For example, 20 items keep hasMore true, while 7 items set it false and
                        // end paging.
                        hasMore = messages.size() >= PAGE_SIZE;
                        // Page 1 replaces the list, and later pages are appended.
                        adapter.setItems(pageNum == 1, messages);
                        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        // Clearing loading lets the next scroll try again; page and hasMore stay
                        // as they were.
                        loading = false;
                    }
                });
    }

    private static class MessageAdapter extends BaseRecyclerAdapter<PushMessageDetailExtra> {

        MessageAdapter(Context context, List<PushMessageDetailExtra> list) {
            super(context, list);
        }

        void setItems(boolean refresh, List<PushMessageDetailExtra> items) {
            if (refresh) {
                data.clear();
            }
            data.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public void convert(RecyclerViewHolder holder, PushMessageDetailExtra item, int position) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_time, item.getSendtime());
            // An isread of 0 shows the unread text, and any other value shows the read text.
            holder.setText(R.id.tv_state, holder.itemView.getContext().getString(
                    item.getIsread() == 0 ? R.string.screen_message_unread : R.string.screen_message_read));
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_message;
        }
    }
}
