/*
 * Shows a list of cities with a letter header above the first row of each letter group. getView
 * creates or reuses a row through ViewHolder. It asks getSectionForPosition for the character code
 * of the row's first sort letter, then asks getPositionForSection for the first row whose
 * upper-cased sort letter matches it. The header is shown only when that first row is the current
 * row. updateCities swaps in a new list and refreshes, and the list has to be sorted by sort
 * letter for each letter's header to appear only once.
 */
package com.pelnetro.netlinks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.other.Citychoice;

import java.util.List;

/**
 * 备注 : 选择城市列表适配器
 */

public class CityChoiceAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Every method reads this list directly, so it must not be null when the ListView first calls
     * getCount.
     */
    private List<Citychoice> cities = null;
    private Context context;

    public CityChoiceAdapter(Context context, List<Citychoice> cities) {
        this.context=context;
        this.cities = cities;
    }

    /**
     * Keeps the given list reference as it is and calls notifyDataSetChanged so the ListView asks
     * again for the count and the rows.
     */
    public void updateCities(List<Citychoice> cities){
        this.cities = cities;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.cities.size();
    }
    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Citychoice citychoice=this.cities.get(position);
        ViewHolder viewHolder=null;
        // A recycled row already holds its ViewHolder in its tag, so the findViewById lookups run
        // only when a row is first inflated.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_choicecity, null);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.catalog=(TextView)convertView.findViewById(R.id.catalog);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(citychoice.getSortLetters());
        }else{
            viewHolder.catalog.setVisibility(View.GONE);
        }
        viewHolder.title.setText(this.cities.get(position).getName());
        return convertView;
    }
    @Override
    public int getSectionForPosition(int position) {
        // The section number is the character code of the first sort letter, so "B" gives 66. An
        // empty sort string throws here.
        return cities.get(position).getSortLetters().charAt(0);//首字母
    }
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan from the top. If no row matches it returns -1, which never equals
        // a real position, so getView hides the header.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstLetter = sortStr.toUpperCase().charAt(0);
            if (firstLetter == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // Returning null means no section labels are given to the ListView's indexer.
        return null;
    }

    final static class ViewHolder {
        TextView catalog;
        TextView title;
    }
}
