package com.jaltatia.decosmart.newipc.detection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.newipc.utils.DimensionUtils;

/**
 * One detection region over the camera picture. Its layout params place and size it inside the
 * container; a margin of half a handle on each side leaves room for the handles. When focused it
 * shows a delete handle at its top-right corner and a resize handle at its bottom-right corner:
 * dragging the body moves the region, dragging the resize handle sizes it, and tapping the delete
 * handle removes it. The listener hears of focus, changes and deletion.
 */
public class ChangeableAreaView extends View {

    public interface AreaViewListener {
        void setFocusedView(ChangeableAreaView view);

        void onAreaDeleted(ChangeableAreaView view);

        void onAreaChanged(ChangeableAreaView view);
    }

    private static final int MODE_NONE = 0, MODE_MOVE = 1, MODE_RESIZE = 2, MODE_DELETE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int handleSize;
    private AreaViewListener listener;
    private boolean focused;
    private int mode = MODE_NONE;
    private float lastX, lastY;
    private boolean changed;
    private boolean canBeEdit = true;

    public ChangeableAreaView(Context context) {
        super(context);
        handleSize = DimensionUtils.dp2px(32, context);
    }

    public void setAreaViewListener(AreaViewListener listener) {
        this.listener = listener;
    }

    public void setFocusState(boolean focused) {
        this.focused = focused;
        updateFocusState();
    }

    /** A region that can't be edited only shows; touches pass through it. */
    public void setCanBeEdit(boolean canBeEdit) {
        this.canBeEdit = canBeEdit;
    }

    /** Redraws the frame and its handles for the current focus. */
    public void updateFocusState() {
        invalidate();
    }

    /** Keeps the region inside its container, from the container's current size. */
    public void updateLayoutBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null || !(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int width = Math.min(Math.max(params.width, handleSize * 2), parent.getWidth());
        int height = Math.min(Math.max(params.height, handleSize * 2), parent.getHeight());
        params.width = width;
        params.height = height;
        params.leftMargin = Math.max(0, Math.min(params.leftMargin, parent.getWidth() - width));
        params.topMargin = Math.max(0, Math.min(params.topMargin, parent.getHeight() - height));
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = handleSize / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(focused ? 0x4033B5E5 : 0x40FFFFFF);
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handleSize / 12f);
        paint.setColor(focused ? 0xFF33B5E5 : Color.WHITE);
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        if (!focused) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE53935);
        canvas.drawCircle(getWidth() - half, half, half * 0.8f, paint);
        paint.setColor(0xFF33B5E5);
        canvas.drawCircle(getWidth() - half, getHeight() - half, half * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canBeEdit) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.setFocusedView(this);
                mode = modeAt(event.getX(), event.getY());
                lastX = event.getRawX();
                lastY = event.getRawY();
                changed = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                lastX += (int) dx;
                lastY += (int) dy;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                if (mode == MODE_MOVE) {
                    params.leftMargin += (int) dx;
                    params.topMargin += (int) dy;
                } else if (mode == MODE_RESIZE) {
                    params.width = getWidth() + (int) dx;
                    params.height = getHeight() + (int) dy;
                } else {
                    return true;
                }
                setLayoutParams(params);
                updateLayoutBounds();
                changed = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_DELETE && modeAt(event.getX(), event.getY()) == MODE_DELETE) {
                    if (listener != null) listener.onAreaDeleted(this);
                } else if (changed && listener != null) {
                    listener.onAreaChanged(this);
                }
                mode = MODE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int modeAt(float x, float y) {
        boolean right = x >= getWidth() - handleSize;
        if (focused && right && y <= handleSize) return MODE_DELETE;
        if (focused && right && y >= getHeight() - handleSize) return MODE_RESIZE;
        return MODE_MOVE;
    }
}
