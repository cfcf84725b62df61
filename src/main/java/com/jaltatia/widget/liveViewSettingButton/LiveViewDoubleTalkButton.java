/*
 * Builds a round talk button from a floating action button, a centered icon and a ripple overlay,
 * and turns touches into a talk cycle. A tap while idle spins the icon and reports onTalkStart.
 * While talking, holding for holdDelay switches to the released state with ripples and reports
 * onTalkStop. Lifting the finger in that state schedules a return to talking after releaseDelay
 * with onTalkHold. The touch listener and the two delayed runnables share status, pressCount and
 * the released flag, and all run on the UI thread via postDelayed.
 */
package com.jaltatia.widget.liveViewSettingButton;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;

import java.util.concurrent.atomic.AtomicBoolean;

public class LiveViewDoubleTalkButton extends FrameLayout {
    private final static int STATUS_IDLE = 100;
    private final static int STATUS_TALKING = 101;
    private final static int STATUS_RELEASED = 102;

    FloatingActionButton actionButton;
    ImageView iconView;
    RippleLayout rippleLayout;
    ObjectAnimator rotateAnimator;
    Context context;
    int status = STATUS_IDLE;
    int restStatus;
    DoubleTalkListener listener;
    private int holdDelay = 400;
    private int releaseDelay = 300;
    /**
     * Counts presses whose stopTalkTask is still pending; each press while talking adds one and
     * each task run subtracts one, so only the last pending task can act.
     */
    private int pressCount = 0;

    /**
     * True whenever no finger is down; a press while talking clears it and up or cancel sets it
     * again, so a stopTalkTask firing after the lift does nothing.
     */
    private AtomicBoolean released = new AtomicBoolean(true);

    /**
     * Runs releaseDelay ms after a lift in the released state; it checks neither the released flag
     * nor the current status before re-entering talking.
     */
    private Runnable startTalkTask = new Runnable() {
        @Override
        public void run() {
            status = STATUS_TALKING;
            rippleLayout.stopRipple();
            if (listener != null) {
                listener.onTalkHold();
            }
        }
    };

    /**
     * Runs holdDelay ms after each press while talking. Example: press, lift and press again
     * within 400 ms gives pressCount 2; the first task drops it to 1 and does nothing, the second
     * drops it to 0 and, if the finger is still down and status is still talking, switches to
     * released.
     */
    private Runnable stopTalkTask = new Runnable() {
        @Override
        public void run() {
            --pressCount;
            if (!released.get() && pressCount <= 0 && status == STATUS_TALKING) {
                status = STATUS_RELEASED;
                rippleLayout.startRipple();
                if (listener != null) {
                    listener.onTalkStop();
                }
            }
        }
    };

    public void setListener(DoubleTalkListener listener) {
        this.listener = listener;
    }

    /**
     * Lazily creates the single rotateAnimator, a linear 2000 ms spin of the icon's rotationY from
     * 0 to 360, and reapplies endless repeating because getStopRotateAnimator sets the same
     * instance's repeat count to zero.
     */
    private ObjectAnimator getIdleToSelectAnimator() {
        if (rotateAnimator == null) {
            rotateAnimator =
                    ObjectAnimator.ofFloat(iconView, "rotationY", 0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(Animation.INFINITE);
            rotateAnimator.setRepeatMode(Animation.RESTART);
            rotateAnimator.setDuration(2000);
        }
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.setRepeatMode(Animation.RESTART);
        return rotateAnimator;
    }

    /**
     * Shares rotateAnimator with getIdleToSelectAnimator, creating it the same way if needed, but
     * with repeat count zero so a start plays one turn and ends.
     */
    private ObjectAnimator getStopRotateAnimator() {
        if (rotateAnimator == null) {
            rotateAnimator =
                    ObjectAnimator.ofFloat(iconView, "rotationY", 0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(Animation.INFINITE);
            rotateAnimator.setRepeatMode(Animation.RESTART);
            rotateAnimator.setDuration(2000);
        }
        rotateAnimator.setRepeatCount(0);
        return rotateAnimator;
    }

    public LiveViewDoubleTalkButton(Context context) {
        super(context);
        initView(context, null);
    }

    public LiveViewDoubleTalkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LiveViewDoubleTalkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Children are added as button, icon, ripple, so the ripple is drawn on top; each LayoutParams
     * cast holds because addView gives a FrameLayout child FrameLayout.LayoutParams.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        int rippleColor = Color.WHITE;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveViewDoubleTalkButton);
            rippleColor = ta.getColor(0, Color.WHITE);
            ta.recycle();
        }

        actionButton = new FloatingActionButton(context);
        actionButton.setColorNormal(getResources().getColor(R.color.pure_white));
        addView(actionButton);
        LayoutParams params = (LayoutParams) actionButton.getLayoutParams();
        params.gravity = Gravity.CENTER;
        actionButton.setLayoutParams(params);

        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.talking_default);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        addView(iconView);
        LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
        iconParams.gravity = Gravity.CENTER;
        iconParams.width = SystemTools.dp2px(context, 25);
        iconParams.height = SystemTools.dp2px(context, 25);
        iconParams.setMargins(0, 0, 0, SystemTools.dp2px(context, 4));
        iconView.setLayoutParams(iconParams);

        rippleLayout = new RippleLayout(context);
        // White doubles as the not-set marker, so an explicit white ripple color leaves
        // RippleLayout with its own default.
        if (rippleColor != Color.WHITE) {
            rippleLayout.setRippleColor(rippleColor);
        }
        addView(rippleLayout);
        LayoutParams rippleParams = (LayoutParams) rippleLayout.getLayoutParams();
        rippleParams.width = SystemTools.dp2px(context, 120);
        rippleParams.height = SystemTools.dp2px(context, 120);
        rippleParams.gravity = Gravity.CENTER;
        rippleParams.setMargins(0, 0, 0, SystemTools.dp2px(context, 2));
        rippleLayout.setLayoutParams(rippleParams);

        actionButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event consumes the whole gesture, so the button's own
                // click handling never sees it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (status == STATUS_TALKING) {
                            ++pressCount;
                            released.set(false);
                            postDelayed(stopTalkTask, holdDelay);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // Cancel counts as a lift so an interrupted gesture cannot leave released
                        // false for a pending stopTalkTask.
                        released.set(true);
                        if (status == STATUS_IDLE) {
                            startRotation();
                            // status takes restStatus rather than a fixed code; STATUS_TALKING is
                            // set only by startTalkTask or showTalking.
                            status = restStatus;
                            if (listener != null)
                                listener.onTalkStart();
                        } else if (status == STATUS_RELEASED) {
                            status = restStatus;
                            postDelayed(startTalkTask, releaseDelay);
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Maps an external code to a display: 100 shows idle, 101 shows talking, 102 changes nothing,
     * 103 only starts the icon spin, and any other code shows idle.
     */
    public void setStatus(int type) {
        switch (type) {
            case STATUS_IDLE:
                showIdle();
                break;
            case STATUS_TALKING:
                showTalking();
                break;
            case STATUS_RELEASED:
                break;
            case 103:
                startRotation();
                break;
            default:
                showIdle();
                break;
        }
    }

    public void showTalking() {
        status = STATUS_TALKING;
        stopRotation();
        actionButton.setColorNormal(getResources().getColor(R.color.colorPrimary));
        iconView.setImageResource(R.drawable.talking_active);
    }

    /**
     * Delayed tasks already posted are not removed here, so they can still change status
     * afterwards.
     */
    public void showIdle() {
        status = STATUS_IDLE;
        getIdleToSelectAnimator().cancel();
        rippleLayout.stopRipple();
        iconView.setRotationY(0);
        actionButton.setColorNormal(getResources().getColor(R.color.pure_white));
        iconView.setImageResource(R.drawable.talking_default);
    }

    private void startRotation() {
        getIdleToSelectAnimator().start();
    }

    /**
     * Cancels the endless spin; only on API level 23 (M) does it then play the shared animator as
     * a single turn, and the icon rotation is reset to 0 right after in either case.
     */
    private void stopRotation() {
        getIdleToSelectAnimator().cancel();
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            getStopRotateAnimator().start();
        }
        iconView.setRotationY(0);
    }

    public interface DoubleTalkListener {
        void onTalkStart();
        void onTalkStop();
        void onTalkHold();
    }
}
