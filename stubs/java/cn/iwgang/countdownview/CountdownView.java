// Replacement for the CountdownView library (not served here): a TextView showing the seconds
// left ("59s") that ticks on the main looper and tells its listener when time is up.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mEndTime;
    private OnCountdownEndListener mOnCountdownEndListener;
    private final Runnable mTick = this::tick;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    public void start(long millisecond) {
        mEndTime = SystemClock.uptimeMillis() + millisecond;
        tick();
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void tick() {
        stop();
        long left = mEndTime - SystemClock.uptimeMillis();
        // The text is whole seconds rounded up (1500 ms left gives "2s"); the library's view
        // instead draws its own configured hour, minute and second fields.
        setText(Math.max(0, (left + 999) / 1000) + "s");
        if (left > 0) {
            mHandler.postDelayed(mTick, (left - 1) % 1000 + 1);
        } else if (mOnCountdownEndListener != null) {
            mOnCountdownEndListener.onEnd(this);
        }
    }
}
