/*
 * Abstract base for tabbed screens: subclasses supply the tab titles and the fragments, and this
 * class wires them into a TabLayout and a ViewPager. onCreate binds the views, sets the title,
 * adds the tabs, installs the pager adapter and only then links tabs and pages in both directions.
 * Tabs and pages are matched only by index, so both lists should have the same order and length;
 * nothing here checks that.
 */
package com.pelnetro.netlinks.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.widget.CommonTitleBar;

import java.util.ArrayList;

public abstract class FragmentPageActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_page);
        bindViews();
        initContent();
        // Attached after the tabs are added, so selecting the first tab while it is added does not
        // reach onTabSelected here.
        setupTabListener();
    }

    private void bindViews() {
        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tabLayout);
        titleBar = findViewById(R.id.titlebar);
    }

    protected void initContent() {
        // Passing a String resolves to the setTitle(String) overload below, which writes to the
        // custom title bar rather than the activity's own title.
        setTitle(getTitleText());
        addTabs();
        setupViewPager();
    }

    protected String getTitleText(){
        return ToastUtils.getString(R.string.app_name);
    }

    private void setupTabListener() {
        // Swiping the pager selects the matching tab, and selecting a tab moves the pager; when
        // the pager is already on that position, moving it again changes nothing.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                FragmentPageActivity.this.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * tab选择
     * @param currentItem 选择的tab
     */
    protected void onTabSelected(int currentItem) {
        // Subclasses that override this should call super to keep the dismiss call.
        ToastUtils.dismiss(this);
    }

    private void addTabs() {
        ArrayList<String> tabTitles = getTabTitles();
        // A null list adds no tabs at all.
        if(tabTitles != null ) {
            for (String tabTitle : tabTitles) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
            }
        }
    }


    protected void setupViewPager() {
        ArrayList<Fragment> fragments = getFragments();
        // A null list leaves the pager without an adapter, so no pages are shown.
        if(fragments != null){
            PageAdapter adapter = new PageAdapter(fragments);
            viewPager.setAdapter(adapter);
        }
    }

    private class PageAdapter extends FragmentPagerAdapter {

        /**
         * The adapter hands back these same fragment instances rather than creating new ones in
         * getItem.
         */
        private ArrayList<Fragment> fragments;

        public PageAdapter(ArrayList<Fragment> fragments){
            super(FragmentPageActivity.this.getSupportFragmentManager());
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so FragmentPagerAdapter tags fragments by index and reuses an
            // existing fragment found under that tag instead of calling getItem.
            return position;
        }
    }

    /**
     * 设置标题栏标题
     * @param title 标题
     */
    protected void setTitle(String title){
        titleBar.setTitleText(title);
    }

    protected abstract ArrayList<String> getTabTitles();

    protected abstract ArrayList<Fragment> getFragments();

}
