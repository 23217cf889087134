/*
 * Shows a paged list of parks near the user's current location, filtered by an operation-type grid
 * at the top and a search box. initView wires the views, installs the refresh listener and starts
 * the first refresh. Until one request for operation-type counts succeeds, each refresh requests
 * those counts and then a page of parks. The fields operationType and parkName hold the current
 * filters: picking a type or submitting a search overwrites one of them and reloads page 1, while
 * the other keeps its last value. Tapping a row opens the park detail screen for that row's park
 * code.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.urbanmng;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.api.CiTongPointService;
import com.pelnetro.netlinks.adapter2.OneKeyParkAdapter;
import com.pelnetro.netlinks.adapter2.ParkTypeCountAdapter;
import com.pelnetro.netlinks.utils.CityUtils;
import com.pelnetro.netlinks.entity.ListResult;
import com.pelnetro.netlinks.entity.urbanmng.CountJoinParkOperationTypeItem;
import com.pelnetro.netlinks.entity.urbanmng.CountJoinParkOperationTypeParam;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkItem;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkParam;
import com.pelnetro.netlinks.module.http.BaseObserverStyle1;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.activity.park.ParkDetailActivity;
import com.pelnetro.netlinks.mvp.ui.fragment.BaseMvpFragment;
import com.pelnetro.netlinks.widget.SearchEditText;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.zhangzhoupark.R;

import java.util.ArrayList;
import java.util.List;

public class UrbanManageOneKeyParkFragment extends BaseMvpFragment implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener,
        BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Set by UrbanManageOneKeyParkFragment_ViewBinding; the other views below are looked up by
     * hand in initViews.
     */
    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;
    private LinearLayout searchLayout;
    private SearchEditText searchEditText;

    private RecyclerView topRecyclerView;
    /**
     * Starts with an empty list that only loadOperationTypes fills; its select callback sets the
     * type filter and reloads.
     */
    private ParkTypeCountAdapter operationTypeAdapter;

    /**
     * 加入停车场名称
     */
    private String parkName = "";
    /**
     * 运营方类型
     */
    private Integer operationType = null;
    /**
     * 运营方类型列表是否加载完成
     */
    private boolean operationTypeLoaded = false;

    public static UrbanManageOneKeyParkFragment newInstance() {
        return new UrbanManageOneKeyParkFragment();
    }

    @Override
    protected void initView() {
        // initViews reads its views from getView(), so the fragment's root view must already exist
        // when initView runs, and the lookups must happen before the listener or adapter touch
        // them.
        initViews();
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int pageNum) {
                // The type counts are requested next to the park page on every pull or page load
                // until one response succeeds, so two requests can be in flight at once;
                // handleOperationTypes checks the flag again for that case.
                if (!operationTypeLoaded) {
                    loadOperationTypes();
                }
                // isRefresh and pageNum come from the widget and go unchanged into the request
                // and, on success, into setData.
                loadParks(isRefresh, pageNum);
            }
        });
        // The list starts empty. autoRefresh triggers the first onRefresh, which issues both
        // requests.
        OneKeyParkAdapter adapter = new OneKeyParkAdapter(new ArrayList<ListJoinParkItem>());
        adapter.setOnItemClickListener(this);
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.autoRefresh();
    }


    /**
     * With no current location this stops the loading indicator and returns without a request, so
     * the list stays as it was. The page size is fixed at 10. A null operationType and an empty
     * parkName are sent as they stand.
     */
    private void loadParks(final boolean isRefresh, int pageNum) {
        LatLng latLng = CityUtils.getMyLatLng(getActivity());
        if (latLng == null) {
            refreshRecyclerview.stopRefresh();
            return;
        }
        final ListJoinParkParam param = new ListJoinParkParam();
        param.setLat(latLng.latitude);
        param.setLng(latLng.longitude);
        param.setOperationType(operationType);
        param.setPageNum(pageNum);
        param.setPageSize(10);
        param.setParkName(parkName);

        // Each call builds a fresh service from the urban-management Retrofit instance; nothing
        // cancels the request if the view is destroyed first.
        HttpHelper.getUrbanMngRetrofit()
                .create(CiTongPointService.class)
                .listJoinPark(param)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserverStyle1() {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The raw result is cast to ListResult and passed to handleResult, which
                        // gives its rows to setData together with the isRefresh flag captured from
                        // loadParks.
                        handleResult((ListResult) o);
                    }

                    public void handleResult(ListResult<ListJoinParkItem> result) {
                        refreshRecyclerview.setData(isRefresh, result.getRows());
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        // The base error handling runs before the list shows its error state; the
                        // filters are left as they were, so the next refresh repeats the same
                        // query.
                        refreshRecyclerview.showLoadError();
                    }
                });


    }

    @Override
    protected int getLayoutId() {
        return com.pelnetro.netlinks.R.layout.fragment_one_key_parks;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews() {
        View rootView = getView();
        searchLayout = rootView.findViewById(com.pelnetro.netlinks.R.id.llayout_search);
        searchEditText = rootView.findViewById(com.pelnetro.netlinks.R.id.et_bar_input);
        topRecyclerView = rootView.findViewById(com.pelnetro.netlinks.R.id.rv_list_top);

        //region 运营商
        topRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<CountJoinParkOperationTypeItem> typeList = new ArrayList<>();
        operationTypeAdapter = new ParkTypeCountAdapter(getActivity(), typeList);
        operationTypeAdapter.setOnTypeSelectListener(new ParkTypeCountAdapter.OnTypeSelectListener() {
            @Override
            public void onSelected(Integer type) {
                // Only the type changes and parkName is kept, so both filters apply together; the
                // reload asks for page 1 with isRefresh true, as a pull-to-refresh would.
                operationType = type;
                loadParks(true, 1);
            }
        });
        topRecyclerView.setAdapter(operationTypeAdapter);
        //endregion

        //region 搜索
        searchEditText.setSearchListener(new SearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                // Replaces the name filter while keeping the selected type, then reloads from page
                // 1; an empty string is sent as it is.
                parkName = content;
                loadParks(true, 1);
            }
        });
        //endregion
    }

    /**
     * Rows are appended to the adapter's existing list, not swapped in. The loaded flag stops a
     * second append. The flag is only set on success, so after a failure the next onRefresh asks
     * again.
     */
    private void loadOperationTypes() {
        CountJoinParkOperationTypeParam param = new CountJoinParkOperationTypeParam();
        HttpHelper.getUrbanMngRetrofit()
                .create(CiTongPointService.class)
                .countJoinParkOperationType(param)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserverStyle1() {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleOperationTypes((ListResult) o);
                    }

                    public void handleOperationTypes(ListResult<CountJoinParkOperationTypeItem> result) {
                        if (operationTypeLoaded) {
                            return;
                        }
                        operationTypeLoaded = true;
                        operationTypeAdapter.getDataList().addAll(result.getRows());
                        operationTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // position indexes the data of the list adapter set in initView, which holds only
        // ListJoinParkItem rows; for example, position 0 is the first row of page 1.
        ListJoinParkItem item
                = (ListJoinParkItem) refreshRecyclerview.getAdapter().getData()
                .get(position);
        ParkDetailActivity.start(getContext(), item.getParkCode());
    }

    @Override
    public void onItem(int position) {

    }

}
