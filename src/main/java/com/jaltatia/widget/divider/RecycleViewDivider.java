/*
 * Adds a strip of dividerHeight pixels after each RecyclerView item and paints it, using either
 * the theme's android:listDivider drawable or a solid colour. Each constructor sets only one of
 * divider or dividerPaint, so onDraw paints each strip with exactly one of them. getItemOffsets
 * reserves the space below every item whatever the orientation, while onDraw picks the strip's
 * position from orientation: orientation 1 draws a vertical strip to the right of each child, and
 * any other value draws a horizontal strip below it.
 */
package com.jaltatia.widget.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Single-entry attribute list, so index 0 in the TypedArray is android:listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider};

    private Drawable divider;
    private Paint dividerPaint;
    private int dividerHeight;
    private int orientation;

    /**
     * Draws the theme's android:listDivider, reserving the drawable's own height.
     */
    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // TypedArray instances are pooled and must be recycled once read; the drawable has already
        // been taken out.
        a.recycle();
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * Paints strips of dividerHeight pixels in dividerColor, with no drawable.
     */
    public RecycleViewDivider(int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adds dividerHeight of space below every item, for example 2 px under each row when
        // dividerHeight is 2.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Any orientation value other than 1, including 0, takes the horizontal path.
        if (orientation == 1)
            drawVertical(c, parent);
        else
            drawHorizontal(c, parent);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Here top and bottom hold the x range and right and left hold the y range, as their order
        // in setBounds and drawRect shows: the strip spans the parent's width inside its left and
        // right padding.
        final int top = parent.getPaddingLeft();
        final int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Example: a child whose bottom is 100 with bottomMargin 4 and dividerHeight 2 gets a
            // strip from y 104 to 106, directly beneath its margin.
            final int right = child.getBottom() + layoutParams.bottomMargin;
            final int left = right + dividerHeight;
            if (divider != null) {
                divider.setBounds(top, right, bottom, left);
                divider.draw(canvas);
            }
            if (dividerPaint != null)
                canvas.drawRect(top, right, bottom, left, dividerPaint);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The vertical strip spans the parent's height inside its top and bottom padding and
        // starts just past each child's right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null)
                canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

}
