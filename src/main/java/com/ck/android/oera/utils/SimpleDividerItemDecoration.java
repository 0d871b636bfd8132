/*
 * Draws a divider under every visible child of a RecyclerView, spanning the list's width inside
 * its horizontal padding. The drawable comes from the given context, or from
 * MyApplication.getContext() when that context is null, which then needs a resumed activity. An
 * optional positive gap replaces the drawable's own height.
 */
package com.ck.android.oera.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.android.oera.R;

/**
 * Draws a divider drawable below each child of a RecyclerView.
 */

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mGapBetween = 0;

    public SimpleDividerItemDecoration(Context context) {

        if(context != null) {
            mDivider = context.getResources().getDrawable(R.drawable.recyler_divider);
        } else {
            mDivider = MyApplication.getContext().getResources().getDrawable(R.drawable.recyler_divider);
        }
    }


    /**
     * The gap is in pixels; zero or a negative value keeps the drawable's intrinsic height.
     */
    public SimpleDividerItemDecoration(Context c, int mGapBetween) {
        this(c);
        this.mGapBetween = mGapBetween;
    }

    /**
     * Drawing in onDrawOver puts the divider on top of the rows. For a child with bottom 200,
     * bottom margin 4 and a drawable 2 high, the divider spans 204 to 206; with a gap of 10 it
     * spans 204 to 214.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            // a positive gap overrides the divider's intrinsic height
            if(mGapBetween > 0) {
                bottom = top + mGapBetween;
            }

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
