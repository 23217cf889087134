/*
 * Shows the user's two parking-related score cards in a list. The item passed under "param"
 * supplies the rule code for the query, and the user id comes from AccountUtils. Once the view is
 * bound, loadScores calls the score service. On success it picks two items by fixed rule codes,
 * builds two cards in a fixed order with their own icons and labels, and sets the adapter. Tapping
 * a card opens the detail screen for its item's rule code.
 */
package com.pelnetro.netlinks.fragment.urbanmng;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.urban.UrbanMngScoreDetailActivity;
import com.pelnetro.netlinks.adapter2.CitongScoreAdapter;
import com.pelnetro.netlinks.api.CiTongPointService;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointItem;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointParam;
import com.pelnetro.netlinks.entity.urbanmng.UrbanCitongScore;
import com.pelnetro.netlinks.fragment.BaseFragment;
import com.pelnetro.netlinks.module.http.BaseObserverStyle1;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.widget.recycleview.SpaceItemDecoration2;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UrbanMngParkScoreFragment extends BaseFragment{


    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private QueryCiTongPointItem scoreItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must carry a serializable QueryCiTongPointItem under "param"; its rule code is
        // read when loadScores runs.
        scoreItem = (QueryCiTongPointItem) getArguments().getSerializable("param");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frament_urban_mng_score, container, false);
        // Fills rv_list from the inflated view, which the next lines depend on.
        ButterKnife.bind(this, rootView);

        // Cards are separated by 10 dp, converted to pixels.
        rv_list.addItemDecoration(new SpaceItemDecoration2(getActivity(), ToastUtils.dp2px(10)));
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs each time the view is created, so returning to a recreated view fetches the scores
        // again.
        loadScores();
        return rootView;
    }

    private void loadScores() {
        QueryCiTongPointParam param = new QueryCiTongPointParam();
        param.setUserId(AccountUtils.getUserId(getActivity()));
        // The query is filtered by the rule code of the item passed in the arguments.
        param.setRuleCode(scoreItem.getRuleCode());

        HttpHelper.getUrbanMngRetrofit().create(CiTongPointService.class).queryCiTongPoint(param)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserverStyle1<ArrayList<QueryCiTongPointItem>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<QueryCiTongPointItem> queryCiTongPointItems) {

                        // A code missing from the response yields null, and that card is still
                        // shown, only without an item.
                        QueryCiTongPointItem item1 = findItemByRuleCode(queryCiTongPointItems, "A002001");
                        QueryCiTongPointItem item2 = findItemByRuleCode(queryCiTongPointItems, "A002002");


                        List<UrbanCitongScore> cards = new ArrayList<>();
                        cards.add(new UrbanCitongScore(R.drawable.score_resource, "资源分", item1));
                        cards.add(new UrbanCitongScore(R.drawable.score_chengxin, "诚信分", item2));
                        CitongScoreAdapter adapter = new CitongScoreAdapter(getActivity(), cards);
                        // The listener is set after the adapter is attached; it only needs to be
                        // in place before the first tap.
                        rv_list.setAdapter(adapter);

                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItem(int position) {
                                // The position indexes the same list given to the adapter, so the
                                // card order decides which rule code opens. A card without an item
                                // opens nothing.
                                if (cards.get(position).getItem() != null) {
                                    UrbanMngScoreDetailActivity.start(getActivity(), cards.get(position).getItem().getRuleCode());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Linear scan that returns the first item whose rule code equals code, so duplicates resolve
     * to the earliest one. A null list or null code returns null.
     */
    private QueryCiTongPointItem findItemByRuleCode(ArrayList<QueryCiTongPointItem> queryCiTongPointItems, String code){
        if(queryCiTongPointItems == null || code == null){
            return null;
        }

        for(QueryCiTongPointItem item : queryCiTongPointItems){
            // Comparing from code keeps an item with a null rule code from throwing.
            if(code.equals(item.getRuleCode())){
                return item;
            }
        }
        return null;
    }
}
