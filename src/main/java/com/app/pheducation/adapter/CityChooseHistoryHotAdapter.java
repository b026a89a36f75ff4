/*
 * Fills a grid of city names for the history or hot-city rows. getView reuses or inflates one
 * TextView per position and sets a click that passes that city to the OnItemCityClick listener
 * type shared with CityChooseAdapter.
 */
package com.app.pheducation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.pheducation.R;
import com.app.pheducation.entity.CityChooseEntity;

import java.util.List;

/**
 * The grid of history or hot cities; a tap hands the city to the listener.
 */
public class CityChooseHistoryHotAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Stored as passed, not copied, so changes to the caller's list appear on the next redraw.
     */
    private final List<CityChooseEntity> list;
    private final CityChooseAdapter.OnItemCityClick onItemCityClick;

    public CityChooseHistoryHotAdapter(Context context, List<CityChooseEntity> list, CityChooseAdapter.OnItemCityClick onItemCityClick) {
        this.context = context;
        this.list = list;
        this.onItemCityClick = onItemCityClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CityChooseEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of item_city_history_hot to be a TextView; a recycled
        // convertView is reused as it is.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_city_history_hot, parent, false));
        view.setText(getItem(position).getCity());
        // The listener is set again on every bind, so a recycled view reports its current
        // position; a null listener makes taps do nothing.
        view.setOnClickListener(v -> {
            if (onItemCityClick != null) onItemCityClick.onCityClick(getItem(position));
        });
        return view;
    }
}
