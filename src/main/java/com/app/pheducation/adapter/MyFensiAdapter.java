/*
 * Shows a list of MyFensiEntity rows, each with a center-cropped avatar and a nickname, under
 * sticky headers keyed by the first character of the row's initials. getPositionForSection finds
 * the first row for an index letter. Row taps reach the OnItemCityClick listener once one has been
 * set.
 */
package com.app.pheducation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.pheducation.R;
import com.app.pheducation.entity.MyFensiEntity;
import com.caltezo.utils.GlideImageUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyFensiAdapter extends BaseViewHolderAdapter<MyFensiEntity, MyFensiAdapter.LetterHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private List<MyFensiEntity> mLists;
    private Context mContext;

    public MyFensiAdapter(Context context, List<MyFensiEntity> lists) {
        mLists = lists;
        mContext = context;
        addAll(lists);
    }

    /**
     * Resubmits the constructor's list through addAll; the notifyData(List) overload does not
     * replace mLists, so this call still uses the first list.
     */
    public void notifyData() {
        addAll(mLists);
    }

    public void notifyData(List<MyFensiEntity> lists) {
        addAll(lists);
    }

    @Override
    public LetterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fensi_list, parent, false);
        return new LetterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LetterHolder holder, final int position) {
        // Uses the mContext given to the constructor for image loading, not the parent view's
        // context.
        GlideImageUtil.loadCenterCropImage(mContext, getItem(position).getAvatar(), holder.riv_image);
        holder.mName.setText(getItem(position).getNickname());
        // Taps are ignored while no listener is set; the handler calls getItem(position) at tap
        // time, using the position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCityClick != null){
                    onItemCityClick.onCityClick(getItem(position));
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Rows that share a first initial character share a header id; e.g. "L" gives 76. The id
        // is case-sensitive, and initials must be non-empty.
        return getItem(position).getInitials().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fensi_letter_header, parent, false);
        // Anonymous subclass because RecyclerView.ViewHolder is abstract; the header root must be
        // a TextView for the cast in onBindHeaderViewHolder.
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView hearderView = (TextView) holder.itemView;
        hearderView.setText(String.valueOf(getItem(position).getInitials()));
    }

    /**
     * @param letter 点击的字母
     * @return 根据它的索引匹配RecyclerView 中item 的位置
     */
    public int getPositionForSection(char letter) {
        // Returns the first row whose uppercased initial equals letter, or -1; letter must already
        // be uppercase to match.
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
        void onCityClick(MyFensiEntity entity);
    }

    OnItemCityClick onItemCityClick;

    public void setOnItemCityClick(OnItemCityClick onItemCityClick) {
        this.onItemCityClick = onItemCityClick;
    }

    public class LetterHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        public RoundedImageView riv_image;

        public LetterHolder(View itemView) {
            super(itemView);
            riv_image = itemView.findViewById(R.id.riv_image);
            mName = itemView.findViewById(R.id.item_city_title);
        }
    }

}
