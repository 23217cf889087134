/*
 * Shows two tabs of parking scores, one for the car owner and one for the car park, built only
 * after the scores arrive from the server. onCreate runs the base setup and then calls loadScores,
 * which queries CiTongPointService with the user id. initContent is held back until scoreLoaded is
 * true. When the reply comes, applyScores stores the two items, sets the flag and calls
 * initContent again, which then passes through to the base version. The tab titles and fragments
 * below read ownerScore and parkScore, so both fields are assigned before the flag flips.
 */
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

public class UrbanMngScoreActivity extends FragmentPageActivity {

    /**
     * Guards initContent; it turns true only after a reply of exactly two items has been applied.
     */
    private boolean scoreLoaded=false;
    private QueryCiTongPointItem ownerScore=null;
    private QueryCiTongPointItem parkScore=null;

    // 分数加载完成后才初始化页面内容
    @Override
    protected void initContent() {
        // Any call made before the scores are loaded does nothing; applyScores calls this again
        // once they are.
        if(scoreLoaded){
            super.initContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadScores();
    }

    @Override
    protected ArrayList<String> getTabTitles() {
        ArrayList<String> list=new ArrayList<>();
        // For a point value of 85, the first title reads 车主分:85分; the second is built the same way
        // from parkScore.
        list.add("车主分:"+ownerScore.getPoint()+"分");
        list.add("车场分:"+parkScore.getPoint()+"分");
        return list;
    }

    private void loadScores() {
        QueryCiTongPointParam param=new QueryCiTongPointParam();
        param.setUserId(AccountUtils.getUserId(this));
        HttpHelper.getUrbanMngRetrofit().create(CiTongPointService.class).queryCiTongPoint(param)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserverStyle1<ArrayList<QueryCiTongPointItem>>() {

                    @Override
                    public void onHandleSuccess(ArrayList<QueryCiTongPointItem> scoreItems) {
                        applyScores(scoreItems);
                    }
                    public void applyScores(ArrayList<QueryCiTongPointItem> list) {
                        // A null list, or a list of any size other than two, leaves scoreLoaded
                        // false and the content unbuilt.
                        if(list!=null&&list.size()==2){
                            for (QueryCiTongPointItem item:list) {
                                // An item with rule code A001 fills ownerScore, A002 fills
                                // parkScore, and any other code is skipped.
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
    protected ArrayList<Fragment> getFragments() {
        // Each fragment receives its item in a Bundle under the key "param"; the owner-then-park
        // order here matches the order of the tab titles.
        ArrayList<Fragment> list=new ArrayList<>();
        UrbanMngOwnerScoreFragment ownerFragment=new UrbanMngOwnerScoreFragment();
        Bundle ownerArgs=new Bundle();
        ownerArgs.putSerializable("param", this.ownerScore);
        ownerFragment.setArguments(ownerArgs);
        UrbanMngParkScoreFragment parkFragment=new UrbanMngParkScoreFragment();
        Bundle parkArgs=new Bundle();
        parkArgs.putSerializable("param", this.parkScore);
        parkFragment.setArguments(parkArgs);
        list.add(ownerFragment);
        list.add(parkFragment);

        return list;
    }

    @Override
    protected void onTabSelected(int currentItem) {
        super.onTabSelected(currentItem);
    }

    @Override
    protected String getTitleText() {
        return "刺桐停车分";
    }
}
