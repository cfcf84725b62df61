/*
 * Turns a press into one of four pan/tilt directions and draws the round pad with the pressed
 * arrow lit. A down touch stores the direction of the touch's offset from the centre, and the lift
 * calls performClick so click listeners can read getDirection. The stored direction stays until
 * the next press, so onDraw lights an arrow only while pressed is true.
 */
package com.jaltatia.widget.cloudTerraceControlPanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round pan/tilt pad with four arrows. A press picks the direction of the quarter that was
 * touched; the click that follows reads it through {@link #getDirection()}, coded as the
 * camera's move codes: 1 down, 2 left, 3 up, 4 right.
 */
public class CloudTerraceControlPanel extends View {
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_RIGHT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    /**
     * Keeps the last press's value after the finger lifts or the gesture is cancelled; it is
     * DIRECTION_NONE only before the first press.
     */
    private int direction = DIRECTION_NONE;
    private boolean pressed;

    public CloudTerraceControlPanel(Context context) {
        this(context, null);
    }

    public CloudTerraceControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** The direction of the last press. */
    public int getDirection() {
        return direction;
    }

    /**
     * The larger offset from the centre wins, and a tie goes to up or down; screen y grows
     * downward, so a negative dy means up. In a 200x200 pad a touch at (50, 90) gives dx -50 and
     * dy -10, so LEFT (2).
     */
    static int directionOf(float dx, float dy) {
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
        }
        return dy < 0 ? DIRECTION_UP : DIRECTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad takes no touches, so it neither picks a direction nor clicks.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                direction = directionOf(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                pressed = true;
                invalidate();
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                pressed = false;
                invalidate();
                performClick();
                return true;
            // A cancelled gesture drops the highlight without a click.
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        canvas.drawCircle(cx, cy, radius, paint);
        // Each arrow is drawn pointing up and the canvas is turned 90 degrees clockwise per step,
        // so this order puts each direction's arrow on its own side.
        int[] directions = {DIRECTION_UP, DIRECTION_RIGHT, DIRECTION_DOWN, DIRECTION_LEFT};
        for (int i = 0; i < directions.length; i++) {
            paint.setColor(pressed && direction == directions[i] ? Color.rgb(0xFF, 0x8C, 0x00) : Color.DKGRAY);
            canvas.save();
            canvas.rotate(90 * i, cx, cy);
            arrow.reset();
            // The tip sits at 0.85 of the radius above the centre and the base at 0.65, 0.3 of the
            // radius wide.
            arrow.moveTo(cx, cy - radius * 0.85f);
            arrow.lineTo(cx - radius * 0.15f, cy - radius * 0.65f);
            arrow.lineTo(cx + radius * 0.15f, cy - radius * 0.65f);
            arrow.close();
            canvas.drawPath(arrow, paint);
            canvas.restore();
        }
    }
}
