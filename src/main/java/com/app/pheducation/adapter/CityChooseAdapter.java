/*
 * Builds a city picker list in a RecyclerView with sticky letter headers. Each CityChooseEntity
 * row is drawn from one item layout, and the row's type value selects which of four sections is
 * shown: the located city, a history grid, a hot-city grid, or a plain city name. Header ids come
 * from the first character of each row's initials, and getPositionForSection maps an index letter
 * to the first matching row. Taps go to an OnItemCityClick set through setOnItemCityClick, and the
 * grid adapters built for history and hot rows receive that same listener.
 */
package com.app.pheducation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pheducation.R;
import com.app.pheducation.entity.CityChooseEntity;
import com.caltezo.widget.ExpandGridView;

import java.util.List;

/**
 * @Describe 城市列表
 */

public class CityChooseAdapter extends BaseViewHolderAdapter<CityChooseEntity, CityChooseAdapter.LetterHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; notifyData() passes this same list to addAll again.
     */
    private List<CityChooseEntity> mLists;
    /**
     * Passed to each CityChooseHistoryHotAdapter built while binding history and hot rows.
     */
    private Context mContext;

    public CityChooseAdapter(Context context, List<CityChooseEntity> lists) {
        mLists = lists;
        mContext = context;
        addAll(lists);
    }

    public void notifyData() {
        addAll(mLists);
    }

    /**
     * Hands a different list to addAll but does not replace mLists, so a later notifyData() still
     * resubmits the list given to the constructor.
     */
    public void notifyData(List<CityChooseEntity> lists) {
        addAll(lists);
    }

    @Override
    public LetterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list, parent, false);
        return new LetterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LetterHolder holder, int position) {
        // The top spacer shows only on the first row, and only when that row is a section row
        // (type other than 0); e.g. a list that begins with a type 1 location row shows it, while
        // one that begins with a plain city does not.
        if (position == 0 && getItem(position).getType() != 0) {
            holder.view_top.setVisibility(View.VISIBLE);
        } else {
            holder.view_top.setVisibility(View.GONE);
        }
        // Every branch sets all four containers because holders are recycled across row types;
        // leaving one out would let a section from a previously bound row stay visible.
        if (getItem(position).getType() == 1) {
            holder.ll_location.setVisibility(View.VISIBLE);
            holder.ll_history.setVisibility(View.GONE);
            holder.ll_hot.setVisibility(View.GONE);
            holder.ll_normal.setVisibility(View.GONE);
            holder.tv_location.setText(getItem(position).getCity());
            // The listener calls getItem(position) when tapped, using the position captured at
            // bind time.
            holder.tv_location.setOnClickListener(v -> {
                if (onItemCityClick != null){
                    onItemCityClick.onCityClick(getItem(position));
                }
            });
        } else if (getItem(position).getType() == 2) {
            holder.ll_location.setVisibility(View.GONE);
            holder.ll_history.setVisibility(View.VISIBLE);
            holder.ll_hot.setVisibility(View.GONE);
            holder.ll_normal.setVisibility(View.GONE);
            // The delete icon only signals onDeleteHistory; the adapter itself does not change its
            // rows, so clearing the history is up to the listener.
            holder.iv_delete.setOnClickListener(v -> {
                if (onItemCityClick != null){
                    onItemCityClick.onDeleteHistory();
                }
            });
            // A fresh grid adapter is created on each bind, and only when the row carries a
            // non-empty list; it is handed the same onItemCityClick listener.
            if (getItem(position).getList() != null && getItem(position).getList().size() > 0) {
                CityChooseHistoryHotAdapter hotAdapter = new CityChooseHistoryHotAdapter(mContext, getItem(position).getList() , onItemCityClick);
                holder.egv_history.setAdapter(hotAdapter);
            }
        } else if (getItem(position).getType() == 3) {
            holder.ll_location.setVisibility(View.GONE);
            holder.ll_history.setVisibility(View.GONE);
            holder.ll_hot.setVisibility(View.VISIBLE);
            holder.ll_normal.setVisibility(View.GONE);
            if (getItem(position).getList() != null && getItem(position).getList().size() > 0) {
                CityChooseHistoryHotAdapter hotAdapter = new CityChooseHistoryHotAdapter(mContext, getItem(position).getList() , onItemCityClick);
                holder.egv_hot.setAdapter(hotAdapter);
            }
        } else {
            // Any type other than 1, 2 or 3, including 0, is drawn as a plain city row whose whole
            // item view is tappable.
            holder.ll_location.setVisibility(View.GONE);
            holder.ll_history.setVisibility(View.GONE);
            holder.ll_hot.setVisibility(View.GONE);
            holder.ll_normal.setVisibility(View.VISIBLE);
            holder.mName.setText(getItem(position).getCity());
            holder.itemView.setOnClickListener(v -> {
                if (onItemCityClick != null){
                    onItemCityClick.onCityClick(getItem(position));
                }
            });
        }
    }

    /**
     * One holder serves every row type: the item layout holds all section containers, and binding
     * toggles their visibility.
     */
    public class LetterHolder extends RecyclerView.ViewHolder {

        public TextView mName;
        public View view_top;
        public TextView tv_location;
        public LinearLayout ll_location;

        public LinearLayout ll_history;
        public ExpandGridView egv_history;
        public ImageView iv_delete;

        public LinearLayout ll_hot;
        public ExpandGridView egv_hot;

        public LinearLayout ll_normal;

        public LetterHolder(View itemView) {
            super(itemView);
            view_top = itemView.findViewById(R.id.view_top);
            ll_location = itemView.findViewById(R.id.ll_location);
            tv_location = itemView.findViewById(R.id.tv_location);
            ll_history = itemView.findViewById(R.id.ll_history);
            egv_history = itemView.findViewById(R.id.egv_history);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            ll_hot = itemView.findViewById(R.id.ll_hot);
            egv_hot = itemView.findViewById(R.id.egv_hot);

            ll_normal = itemView.findViewById(R.id.ll_normal);
            mName = itemView.findViewById(R.id.item_city_title);
        }

    }

    /**
     * Rows whose initials start with the same character share a header id; e.g. initials "B" give
     * id 66. Section rows use labels such as 热门城市 as initials, so each gets its own id. The id is
     * case-sensitive, unlike the lookup in getPositionForSection, and initials must be non-empty
     * or charAt(0) throws.
     */
    @Override
    public long getHeaderId(int position) {
        return getItem(position).getInitials().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_letter_header, parent, false);
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView hearderView = (TextView) holder.itemView;
        // Headers for the three section labels are shrunk to zero size so those sections show no
        // letter bar; every header still gets the row's initials as text.
        if ("当前定位城市".equals(getItem(position).getInitials()) ||
                "历史选择".equals(getItem(position).getInitials()) ||
                "热门城市".equals(getItem(position).getInitials())) {
            hearderView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }
        hearderView.setText(String.valueOf(getItem(position).getInitials()));
    }


    /**
     * @param letter 点击的字母
     * @return 根据它的索引匹配RecyclerView 中item 的位置
     */
    public int getPositionForSection(char letter) {
        // Linear scan that returns the first row whose uppercased initial equals letter, or -1 if
        // none does. Only the row side is uppercased, so callers must pass an uppercase letter:
        // 'C' matches a row with initials "c", but 'c' never matches a Latin initial.
        for (int i = 0; i < getItemCount(); i++) {
            // 将项目首字母转换为大写后再与目标字母比较
            char firstChar = getItem(i).getInitials().toUpperCase().charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemCityClick {
        void onCityClick(CityChooseEntity entity);

        void onDeleteHistory();
    }

    /**
     * Null until setOnItemCityClick is called; every click handler checks for null, so taps before
     * then do nothing.
     */
    OnItemCityClick onItemCityClick;

    public void setOnItemCityClick(OnItemCityClick onItemCityClick) {
        this.onItemCityClick = onItemCityClick;
    }
}
