package com.pelnetro.netlinks.activity.urban;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelnetro.netlinks.activity.FragmentPageActivity;
import com.pelnetro.netlinks.api.CiTongPointService;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointItem;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointParam;
import com.pelnetro.netlinks.fragment.urbanmng.UrbanMngOwnerScoreFragment;
import com.pelnetro.netlinks.fragment.urbanmng.UrbanMngParkScoreFragment;
import com.pelnetro.netlinks.module.http.BaseObserverStyle1;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;

import java.util.ArrayList;

/**
 * Tab page showing the owner score and the park score. Tabs and fragments are built only after the
 * score query has returned.
 */
public class UrbanMngScoreActivity extends FragmentPageActivity {

    private boolean scoreLoaded=false;
    private QueryCiTongPointItem ownerScore=null;
    private QueryCiTongPointItem parkScore=null;

    // 分数加载完成后才初始化页面内容
    @Override
    protected void initContent() {
        // Calls do nothing until scoreLoaded is set. applyScores sets it and calls this again, so
        // getTabTitles and getFragments run only after a two-item response.
        if(scoreLoaded){
            super.initContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the score query. The page content is built later, from the response callback.
        bindViews();
    }

    @Override
    protected ArrayList<String> getTabTitles() {
        ArrayList<String> list=new ArrayList<>();
        // Titles read both score items, e.g. a point of 80 gives "车主分:80分". Title order must match
        // the fragment order in getFragments.
        list.add("车主分:"+ownerScore.getPoint()+"分");
        list.add("车场分:"+parkScore.getPoint()+"分");
        return list;
    }

    private void bindViews() {
        QueryCiTongPointParam param=new QueryCiTongPointParam();
        param.setUserId(AccountUtils.getUserId(this));
        HttpHelper.getUrbanMngRetrofit().create(CiTongPointService.class).queryCiTongPoint(param)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserverStyle1<ArrayList<QueryCiTongPointItem>>() {

                    @Override
                    public void onHandleSuccess(ArrayList<QueryCiTongPointItem> o) {
                        applyScores(o);
                    }
                    public void applyScores(ArrayList<QueryCiTongPointItem> list) {
                        // Any response other than exactly two items leaves scoreLoaded false, so
                        // the page content is never built.
                        if(list!=null&&list.size()==2){
                            for (QueryCiTongPointItem item:list) {
                                // A001 fills ownerScore and A002 fills parkScore. Items with any
                                // other code are skipped.
                                if(item.getRuleCode().equals("A001")){
                                    ownerScore=item;
                                }else if(item.getRuleCode().equals("A002")){
                                    parkScore=item;
                                }
                            }
                            scoreLoaded=true;
                            initContent();
                        }
                    }
                });
    }

    @Override
    protected ArrayList<android.support.v4.app.Fragment> getFragments() {
        ArrayList<Fragment> list=new ArrayList<>();
        UrbanMngOwnerScoreFragment fragment1=new UrbanMngOwnerScoreFragment();
        Bundle bundle1=new Bundle();
        // Each fragment gets its score item under the key "param". Owner comes first and park
        // second, the same order as the tab titles.
        bundle1.putSerializable("param", this.ownerScore);
        fragment1.setArguments(bundle1);
        UrbanMngParkScoreFragment fragment2=new UrbanMngParkScoreFragment();
        Bundle bundle2=new Bundle();
        bundle2.putSerializable("param", this.parkScore);
        fragment2.setArguments(bundle2);
        list.add(fragment1);
        list.add(fragment2);

        return list;
    }

    @Override
    protected void onTabSelected(int i) {
        super.onTabSelected(i);
    }

    @Override
    protected String getTitleText() {
        return "刺桐停车分";
    }
}
