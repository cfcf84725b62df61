/*
 * Adds touch-drawn selection on top of the grid view it extends. While touchable, a press records
 * the start point, and each move updates the end point and redraws a white outlined rectangle
 * between the two. A release hands the pair to the parent's toggleCell or selectRange and zeroes
 * both points so the rectangle disappears. When not touchable, a release only calls performClick.
 * The optional TouchListener hears every press and release either way.
 */
package com.jaltatia.widget.detectArea;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 这个view用来监听触屏事件。
 */


public class DetectionChooseView extends DetectionGridView {
    /**
     * startX,startY:选择框左上角xy
     * endX,endY:选择框右下角xy
     */
    private float startX = 0, startY = 0, endX = 0, endY = 0;

    private TouchListener touchListener;

    private boolean touchable;

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    private Paint paint;

    public DetectionChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCanvases();
    }

    private void initCanvases() {
        paint = new Paint();
        paint.setColor(Color.argb(255, 255, 255, 255));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The four branches put the two corners into left-top and right-bottom order for drawRect;
        // when the x or y values are equal, including the all-zero idle state, nothing is drawn.
        if ((startX < endX) && (startY < endY)) {  //起点在左上角，终点在右下角
            canvas.drawRect(startX, startY, endX, endY, paint);
        } else if ((startX < endX) && (endY < startY)) { //起点在左下角，终点在右上角
            canvas.drawRect(startX, endY, endX, startY, paint);
        } else if ((endX < startX) && (startY < endY)) {//起点在右上角，终点在左下角
            canvas.drawRect(endX, startY, startX, endY, paint);
        } else if ((endX < startX) && (endY < startY)) {//起点在右下角，终点在左上角
            canvas.drawRect(endX, endY, startX, startY, paint);
        }

    }

    /*
     *按下区域  开始触发坐标（startx,starty）
     *离开区域  结束触发坐标（endx,endy）
     *判定（startx,starty）,（endx,endy）是两个方向相反的点
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (touchable) {
                    updateStart(touchX, touchY);
                }

                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchable) {
                    updateEnd(touchX, touchY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP: {
                if (touchable) {
                    onSelectionEnd(touchX, touchY);
                    invalidate();
                } else {
                    performClick();
                }

                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
            }

        }
        // Returning true for every action, even a press while not touchable, keeps the following
        // move and release events coming to this view.
        return true;
    }

    private void updateEnd(float touchX, float touchY) {
        endX = touchX;
        endY = touchY;
    }


    private void onSelectionEnd(float touchX, float touchY) {

        // Local copies keep the gesture's corners while the fields are reset, so the next onDraw
        // shows no rectangle.
        float startX = this.startX;
        float startY = this.startY;
        // The release point becomes the end even if no move event arrived.
        endX = touchX;
        endY = touchY;
        float endX = this.endX;
        float endY = this.endY;
        this.startX = 0;
        this.startY = 0;
        this.endX = 0;
        this.endY = 0;

        // A release within 5 pixels of the press on both axes counts as a tap, so a press at
        // (100,100) and a release at (103,98) toggle the single cell under (100,100). Larger drags
        // pass the rectangle to selectRange with its corners sorted. A drag that is long on one
        // axis but exactly level on the other matches no branch and changes nothing.
        if ((Math.abs(startX - endX) < 5) && (Math.abs(startY - endY) < 5)) { //单点模式
            toggleCell(startX, startY);
        } else if ((startX < endX) && (startY < endY)) { //起点在左上角，终点在右下角
            selectRange(startX, startY, endX, endY);
        } else if ((startX < endX) && (endY < startY)) { //起点在左下角，终点在右上角
            selectRange(startX, endY, endX, startY);
        } else if ((startX > endX) && (startY < endY)) { //起点在右上角，终点在左下角
            selectRange(endX, startY, startX, endY);
        } else if ((startX > endX) && (startY > endY)) {//起点在右下角，终点在左上角
            selectRange(endX, endY, startX, startY);
        }

    }

    /*
    * 更新开始触发坐标
    * */
    private void updateStart(float startTouchX, float startTouchY) {
        startX = startTouchX;
        startY = startTouchY;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouchDown();

        void onTouchUp();
    }
}
