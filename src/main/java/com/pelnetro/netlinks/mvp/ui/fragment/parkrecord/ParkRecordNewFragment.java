/*
 * Shows parking records for the logged-in phone in a pull-to-refresh list, filtered by the user's
 * plates. Until plates have been selected, a refresh asks the presenter for plates instead of
 * records. onPlatesSelected stores the plate states, builds two comma-joined plate strings and
 * refreshes again, and from then on refreshes load record pages. The plateStates map is shared
 * with the adapter and read again when an item is clicked. A payment success event also triggers a
 * refresh, and the EventBus registration made in initData is released in onDestroyView.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.parkrecord;

import android.view.View;

import butterknife.BindView;

import com.pelnetro.netlinks.adapter.ParkRecordAdapter;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.entity.pay.PaySuccessEvent;
import com.pelnetro.netlinks.module.log.LogUtil;
import com.pelnetro.netlinks.module.park.ParkRecordHelper;
import com.pelnetro.netlinks.mvp.contract.parkrecord.ParkRecordContract;
import com.pelnetro.netlinks.mvp.presenter.parkrecord.ParkRecordPresenter;
import com.pelnetro.netlinks.mvp.ui.fragment.BaseMvpFragment;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 停车记录
 */
public class ParkRecordNewFragment extends BaseMvpFragment implements
        com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, ParkRecordContract.ParkRecordView {

  @BindView(R.id.refresh_recyclerview)
  SwipeRefreshRecyclerView refreshRecyclerview;
/**
 * Maps plate number to state. The same map object is handed to the adapter in initData and is
 * never replaced, only cleared and refilled.
 */
private Map<String, Integer> plateStates;
  private ParkRecordPresenter presenter;
  private ParkRecordAdapter adapter;
  /**
   * Comma-joined list of every plate in plateStates; it stays "" until onPlatesSelected runs.
   */
  private String plateNumbers = "";
  private String selectedPlateNumbers = "";        // 值为1的车牌号，以逗号隔开
  /**
   * Set to true by the first onPlatesSelected and never reset, so every later refresh loads
   * records instead of plates.
   */
  private boolean hasSelection = false;


  /**
   * Makes enableLoadMore take effect once, so the pageSize of any later call is ignored.
   */
  private boolean loadMoreEnabled = false;         // 是否启用了加载更多

  public ParkRecordNewFragment() {
    plateStates = new HashMap<>();

  }

  @Override
  protected int getLayoutId() {
    return com.pelnetro.netlinks.R.layout.fragment_park_record_new;
  }


  /**
   * 初始化数据
   */
  @Override
  protected void initData() {
    presenter = new ParkRecordPresenter(this);
    adapter = new ParkRecordAdapter(new ArrayList<>(),plateStates);
    adapter.setOnItemClickListener(this);
    refreshRecyclerview.setAdapter(adapter);
    // Paired with the unregister in onDestroyView, so onPaySuccess only fires while the view
    // exists.
    EventBus.getDefault().register(this);

    // 初始化停车记录列表
    refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
      @Override
      public void onRefresh(boolean isRefresh, int page) {
        String phone = AccountUtils.getPhone(getActivity());
        // Without a selection the page number is ignored and only plates are requested;
        // onPlatesSelected will refresh again afterwards.
        if (!hasSelection){
          presenter.loadPlates(phone);
          return;
        }
        // 分页查找数据
        presenter.loadRecords(isRefresh,phone, plateNumbers,selectedPlateNumbers, page);
      }
    });
    refreshRecyclerview.autoRefresh();
    logParkRecordPage();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  private void logParkRecordPage() {
    LogUtil.d("停车记录");
  }



  @Override
  public void onPlatesSelected(HashMap<String, Integer> plates) {
    // Refilled in place rather than reassigned, so the adapter and onItemClick see the new states.
    plateStates.clear();
    plateStates.putAll(plates);
    hasSelection = true;
    // 所有车牌号码
    StringBuilder plateNumsBuilder = new StringBuilder();
    // 值为1的车牌号码
    StringBuilder selectedBuilder = new StringBuilder();
    // Example: {A=1, B=0} gives plateNumbers "A,B" or "B,A", since HashMap order is unspecified,
    // and selectedPlateNumbers "A".
    for (Map.Entry<String, Integer> entry : plateStates.entrySet()) {
      String key = entry.getKey();
      // 所有车牌号
      plateNumsBuilder.append(key).append(",");
      Integer value = entry.getValue();
      if (value == 1) {
        selectedBuilder.append(key).append(",");
      }
    }
    // The trailing comma is dropped. With no entries, or none equal to 1, that string is empty.
    if (plateNumsBuilder.length() > 0) {
      plateNumsBuilder.deleteCharAt(plateNumsBuilder.length() - 1);
    }
    plateNumbers = plateNumsBuilder.toString();
    if (selectedBuilder.length() > 0) {
      selectedBuilder.deleteCharAt(selectedBuilder.length() - 1);
    }
    selectedPlateNumbers = selectedBuilder.toString();
    // hasSelection is now true, so this refresh loads the first page of records using the new
    // strings.
    refreshRecyclerview.autoRefresh();
  }

  /**
   * 列表数量不小于pageSize时可加载更多
   * @param pageSize 每页请求的数量
   */
  @Override
  public void enableLoadMore(int pageSize) {
    // A second call returns here, so the clause is only installed once.
    if (loadMoreEnabled) return;
    loadMoreEnabled = true;
    refreshRecyclerview.setLoadMoreClause(new SwipeRefreshRecyclerView.LoadMoreClause() {
      @Override
      public boolean canLoadMore(boolean isRefresh, List data) {
        // On refresh, the fetched page decides: with pageSize 10, 10 items allow more and 7 do
        // not, and null counts as 0. Otherwise the size of the adapter's getData() list is compared.
        if (isRefresh) {
          int size = data == null ? 0 : data.size();
          return size >= pageSize;
        }
        return  refreshRecyclerview.getAdapter().getData().size() >= pageSize;
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }



  /**
   * 支付成功
   */
  @Subscribe
  public void onPaySuccess(PaySuccessEvent event) {
    // Reloads the list so records reflect the completed payment.
    refreshRecyclerview.autoRefresh();
  }


  @Override
  public void showRecords(boolean isRefresh, ArrayList<ParkRecord> records) {
    refreshRecyclerview.setData(isRefresh, records);
  }

  @Override
  public void finishRefresh() {
    refreshRecyclerview.stopRefresh();
  }

  @Override
  public void hideLoading() {
    // Also stops the refresh indicator, like finishRefresh.
    refreshRecyclerview.stopRefresh();
  }

  @Override
  public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

      // Plates missing from plateStates are passed to the detail screen with state 0.
      ParkRecord parkRecord = (ParkRecord) adapter.getItem(position);
      String plateNum = parkRecord.getPlateNum();
      Integer state = plateStates.get(plateNum);
      int plateState;
      if (state != null){
         plateState = state;
      }else {
        plateState = 0;
      }
    ParkRecordHelper.openRecordDetail(getActivity(), parkRecord,plateState);
  }
}
