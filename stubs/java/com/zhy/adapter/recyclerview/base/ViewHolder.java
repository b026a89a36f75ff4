// Replacement for the baseAdapter (com.zhy) library (not served here): the row holder of
// CommonAdapter, built on the BaseRecyclerViewAdapterHelper replacement's holder.
package com.zhy.adapter.recyclerview.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class ViewHolder extends BaseViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    /** Hidden views are gone here (not invisible). */
    @Override
    public ViewHolder setVisible(int viewId, boolean visible) {
        setGone(viewId, visible);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
