/*
 * Draws a vertical list of text rows centred on the selected item and turns vertical drags into
 * selection changes. The view asks for a height of a whole number of rows, each twice the text
 * size tall, and onDraw lays the rows out around the middle, shifted by the live drag offset. A
 * touch-down records where the drag began, each move redraws with the finger's distance from it,
 * and lifting or cancelling rounds that distance to whole rows for moveBy. moveBy clamps or wraps
 * the new position and tells the listener only when the selection changed.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the selected item sits in the middle between two indicator
 * lines, and dragging the wheel by a whole row height moves the selection one item. A cyclic
 * wheel wraps around at both ends.
 */
public class WheelPicker extends View {

    /**
     * Called when a drag settles on a different item, with that item and its index;
     * setSelectedItemPosition does not call it.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int visibleItemCount = 5;
    /**
     * Index into data of the middle row; setData pulls it back inside the list, and it is 0 for an
     * empty list.
     */
    private int selectedPosition;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private boolean indicator;
    private int indicatorColor = 0xFF888888;
    private int indicatorSize = 1;
    /**
     * The touch-down Y and the finger's distance from it; onDraw shifts every row by the offset,
     * and release sets it back to 0.
     */
    private float downY;
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        this.data = data;
        // Pulls the selection inside a shorter list: position 7 with 5 items becomes 4, and an
        // empty list gives 0.
        selectedPosition = Math.min(selectedPosition, Math.max(0, data.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
        requestLayout();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextColor(int color) {
        this.itemTextColor = color;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorSize(int size) {
        this.indicatorSize = size;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) return;
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Row height follows the text size: 18sp at a scaled density of 2 is 36px of text in a
        // 72px row.
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly visibleItemCount rows plus padding; resolveSize lets an exact or
        // smaller parent size win.
        int height = (int) (itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // One extra row on each side, so a row dragged in from the edge is already drawn; with 5
        // visible rows the offsets run from -3 to 3.
        int half = visibleItemCount / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            int index = indexAt(selectedPosition + offset);
            if (index < 0) continue;
            float rowCenter = centerY + offset * rowHeight + dragOffset;
            paint.setColor(offset == 0 ? selectedItemTextColor : itemTextColor);
            // ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the text's middle sits on rowCenter.
            canvas.drawText(String.valueOf(data.get(index)), x,
                    rowCenter - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStrokeWidth(indicatorSize);
            // The two lines frame the middle row, half a row above and below the centre.
            canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
            canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
        }
    }

    /** The data index shown at a position, or -1 past either end of a wheel that is not cyclic. */
    private int indexAt(int position) {
        int size = data.size();
        if (size == 0) return -1;
        // The double modulo keeps negative positions in range: position -1 with 5 items gives (-1
        // + 5) % 5 = 4, the last item.
        if (cyclic) return ((position % size) + size) % size;
        return position < 0 || position >= size ? -1 : position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Returning true for the down event is what makes the view receive the moves and
                // the release that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the touch-down, not from the previous move, so the offset is the
                // whole drag so far.
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up gives positive steps: 100px up with 72px rows is 1.39, rounded to 1
                // item on; 108px is 1.5, rounded to 2.
                int steps = Math.round(-(event.getY() - downY) / itemHeight());
                dragOffset = 0;
                moveBy(steps);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        // A cyclic wheel wraps; otherwise the target stops at the first or last item, so 3 steps
        // from index 3 of 5 land on 4.
        int target = cyclic ? indexAt(selectedPosition + steps)
                : Math.max(0, Math.min(selectedPosition + steps, data.size() - 1));
        // Redraws even when the selection stays, so the zeroed offset snaps the rows back into
        // place.
        invalidate();
        // target is negative only for a cyclic wheel with no data.
        if (target < 0 || target == selectedPosition) return;
        selectedPosition = target;
        if (listener != null) listener.onItemSelected(this, data.get(target), target);
    }
}
