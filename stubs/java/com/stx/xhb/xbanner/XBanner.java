// Replacement for the XBanner library (not served here): a ViewPager banner over any list of
// models; loadImage's callback fills each page's ImageView, pages advance every 5 s, taps go to
// the item click listener.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final long AUTO_PLAY_MILLIS = 5000;
    private final ViewPager mPager;
    private List<?> mData = Collections.emptyList();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // After the last page this scrolls back to page 0 (3 models: 0, 1, 2, 0), whereas
            // XBanner itself keeps moving forward through an endless page count.
            if (mData.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mData.size());
            schedule();
        }
    };

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                Object model = mData.get(position);
                view.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(XBanner.this, model, v, position);
                });
                container.addView(view);
                if (mAdapter != null) mAdapter.loadBanner(XBanner.this, model, view, position);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
    }

    public void setBannerData(List<?> data) {
        mData = data;
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        schedule();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void schedule() {
        removeCallbacks(mNext);
        if (mData.size() > 1 && isAttachedToWindow()) postDelayed(mNext, AUTO_PLAY_MILLIS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
