package com.garvevik.kanjidictionary.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.fastscroll.FastScroller;

/**
 * Pads the list and its fast scroller by the system bars' insets, so that neither is drawn under
 * them.
 */
public class ScrollingViewOnApplyWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    private final Rect mPadding;
    private final FastScroller mFastScroller;

    public ScrollingViewOnApplyWindowInsetsListener(RecyclerView view, FastScroller fastScroller) {
        mPadding = new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom());
        mFastScroller = fastScroller;
    }

    @Override
    @SuppressWarnings("deprecation")
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        int bottom = insets.getSystemWindowInsetBottom();
        view.setPadding(mPadding.left + left, mPadding.top, mPadding.right + right,
                mPadding.bottom + bottom);
        mFastScroller.setPadding(left, 0, right, bottom);
        return insets;
    }
}
