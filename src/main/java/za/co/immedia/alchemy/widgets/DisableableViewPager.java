/*
 * Checks isEnabled() before each touch hook, so calling setEnabled is all a caller needs.
 */
package za.co.immedia.alchemy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes while it is disabled (setEnabled(false)).
 */
public class DisableableViewPager extends ViewPager {

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the pager never claims a gesture, so the pages' own views still receive
        // taps and scrolls.
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }
}
