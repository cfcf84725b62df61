/*
 * Draws a light grey rounded track across the whole view, then a fill over it whose width follows
 * the stored percentage and whose colour follows the stored status. Each setter stores its value
 * and invalidates the view, so the next draw picks it up.
 */
package com.jaltatia.widget.simpleProcessBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jaltatia.cameranetwork.model.SdCardStatus;

/** SD card usage bar: the used part (0 to 100) in orange, in red when the card is full or failing. */
public class SimpleProcessBarNewIpc extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int process;
    private SdCardStatus status = SdCardStatus.NORMAL;

    public SimpleProcessBarNewIpc(Context context) {
        this(context, null);
    }

    public SimpleProcessBarNewIpc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProcess(int process) {
        // Clamped to 0..100, so 150 draws a full bar and -5 draws an empty one.
        this.process = Math.max(0, Math.min(100, process));
        invalidate();
    }

    public void setStatus(SdCardStatus status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives both the track and the fill round ends.
        float radius = getHeight() / 2f;
        paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        boolean alarm = status == SdCardStatus.FULL || status == SdCardStatus.INSUFFICIENT || status == SdCardStatus.ABNORMAL;
        paint.setColor(alarm ? Color.RED : Color.rgb(0xFF, 0x8C, 0x00));
        // A view 200 px wide at 45% gives a fill 90 px wide. A null status matches none of the
        // alarm values, so it draws orange.
        canvas.drawRoundRect(0, 0, getWidth() * process / 100f, getHeight(), radius, radius, paint);
    }
}
