/*
 * Shows a drag handle in a frame whose background and start position depend on a direction
 * attribute, and reports whether the user dragged it far enough. init reads the direction, adds
 * the handle image and installs a touch listener. For each direction, down records the touch
 * origin, and move turns finger travel into a clamped offset and places the handle through its
 * top-left margins. Up reports success or failure and snaps the handle back to its start. The
 * diagonal directions also shift the handle vertically by the horizontal offset divided by 1.8.
 */
package com.jaltatia.widget.guideSlidingView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;

/**
 * 引导用户拖动按钮的滑动布局
 */

public class GuideSlidingView extends FrameLayout {
    /**
     * Finger position the drag is measured from. It follows the finger whenever the drag goes
     * backward past its start.
     */
    float downX, downY;
    /**
     * Horizontal travel from 0 for the left-to-right types, but the handle's absolute left margin
     * for the right-to-left types.
     */
    float offset;

    SlidingViewListener listener;

    public void setListener(SlidingViewListener listener) {
        this.listener = listener;
    }

    /**
     * Extra pixels around the handle's bounds that still count as touching it.
     */
    int touchSlop;
    /**
     * Values of the styled direction attribute. Any other value, including the default -1, leaves
     * no background, default handle placement and a listener that only consumes events.
     */
    final int DIRECTION_L_TO_R = 0;
    final int DIRECTION_RT_TO_LB = 2;
    final int DIRECTION_LB_TO_RT = 3;
    final int DIRECTION_R_TO_L = 1;
    int direction = -1;

    ImageView dragButton;

    /**
     * Without attributes init returns early, so no handle is created and no touch listener is
     * installed.
     */
    public GuideSlidingView(Context context) {
        super(context);
        init(context, null);
    }

    public GuideSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GuideSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GuideSlidingView, 0, 0);
        direction = a.getInt(0, -1);
        a.recycle();

        //put dragButton in the viewGroup.
        dragButton = new ImageView(context);
        dragButton.setImageResource(R.drawable.drag_button);
        // addView without params gives the image default FrameLayout layout params, which the
        // casts below and in moveDragButton rely on.
        addView(dragButton);

        if (direction == DIRECTION_L_TO_R) {
            setBackground(getResources().getDrawable(R.drawable.guide_sliding_l_to_r));
            // Each branch sets a 44 dp square handle. These start margins are the same positions
            // the up handlers snap back to.
            LayoutParams params = (LayoutParams) dragButton.getLayoutParams();
            params.width = SystemTools.dp2px(context, 44f);
            params.height = SystemTools.dp2px(context, 44f);
            dragButton.setLayoutParams(params);
        } else if (direction == DIRECTION_R_TO_L) {
            setBackground(getResources().getDrawable(R.drawable.guide_sliding_r_to_l));
            LayoutParams params = (LayoutParams) dragButton.getLayoutParams();
            params.width = SystemTools.dp2px(context, 44f);
            params.height = SystemTools.dp2px(context, 44f);
            params.setMargins(SystemTools.dp2px(context, 62f), 0, 0, 0);
            dragButton.setLayoutParams(params);
        } else if (direction == DIRECTION_RT_TO_LB) {
            setBackground(getResources().getDrawable(R.drawable.guide_sliding_rt_to_lb));
            LayoutParams params = (LayoutParams) dragButton.getLayoutParams();
            params.width = SystemTools.dp2px(context, 44f);
            params.height = SystemTools.dp2px(context, 44f);
            // Start at the top-right end of the diagonal: 61 dp from the left and 7 dp down.
            params.setMargins(SystemTools.dp2px(context, 61f), SystemTools.dp2px(context, 7f), 0, 0);
            dragButton.setLayoutParams(params);
        } else if (direction == DIRECTION_LB_TO_RT) {
            setBackground(getResources().getDrawable(R.drawable.guide_sliding_lb_to_rt));
            LayoutParams params = (LayoutParams) dragButton.getLayoutParams();
            params.width = SystemTools.dp2px(context, 44f);
            params.height = SystemTools.dp2px(context, 44f);
            // Start at the bottom-left end of the diagonal: 7 dp from the left and 38 dp down.
            params.setMargins(SystemTools.dp2px(context, 7f), SystemTools.dp2px(context, 38f), 0, 0);
            dragButton.setLayoutParams(params);
        }

        touchSlop = SystemTools.dp2px(context, 5);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Bounds come from the handle's latest laid-out position, so the hit test follows
                // it as it moves.
                float downViewX = dragButton.getLeft();
                float downViewXEnd = dragButton.getRight();
                float downViewY = dragButton.getTop();
                float downViewYEnd = dragButton.getBottom();
                float xP = event.getX();
                float yP = event.getY();
                // A move only drives the handle while the finger stays within slop of it.
                boolean touchButton = xP >= downViewX - touchSlop && xP <= downViewXEnd + touchSlop
                        && yP >= downViewY - touchSlop && yP <= downViewYEnd + touchSlop;
                try {
                    if (direction == DIRECTION_L_TO_R) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            if (touchButton) {
                                downX = xP;
                                downY = yP;
                            }
                            // Returning true on down keeps the rest of the gesture coming here,
                            // even when the touch missed the handle.
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                            if (touchButton) {
                                // At density 1, a finger going down at x=20 and moving to x=90
                                // gives 70, which is clamped to 60, the success threshold.
                                offset = xP - downX;
                                if (offset < 0) {
                                    downX = xP;
                                    downY = yP;
                                    offset = 0;
                                }
                                if (offset > SystemTools.dp2px(context, 60)) {
                                    offset = SystemTools.dp2px(context, 60);
                                }

                                moveDragButton(offset, 0);
                            }
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            // Only a drag held at the full 60 dp clamp counts as success. Offset
                            // is then zeroed so the next gesture starts fresh.
                            if (offset >= SystemTools.dp2px(context, 60)) {
                                if (listener != null) listener.onSlideFinished(true);
                            } else {
                                if (listener != null) listener.onSlideFinished(false);
                            }
                            moveDragButton(0, 0);
                            offset = 0;
                        }
                    } else if (direction == DIRECTION_R_TO_L) {
                        // Here offset is an absolute left margin that shrinks from this start
                        // value toward a 2 dp floor as the finger moves left.
                        int init = SystemTools.dp2px(context, 62);
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            if (touchButton) {
                                downX = xP;
                                downY = yP;
                            }
                            // Resetting offset on down means an up with no movement reports
                            // failure.
                            offset = init;
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                            if (touchButton) {
                                // At density 1, going down at x=80 and moving to x=20 gives
                                // 62-60=2, which reaches the floor that counts as success.
                                offset = init + xP - downX;
                                if (offset > init) {
                                    downX = xP;
                                    downY = yP;
                                    offset = init;
                                }
                                if (offset < SystemTools.dp2px(context, 2)) {
                                    offset = SystemTools.dp2px(context, 2);
                                }

                                moveDragButton(offset, 0);
                            }
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            if (offset <= SystemTools.dp2px(context, 2)) {
                                if (listener != null) listener.onSlideFinished(true);
                            } else {
                                if (listener != null) listener.onSlideFinished(false);
                            }
                            // Offset is not cleared here because the next down resets it to init.
                            moveDragButton(init, 0);
                        }
                    } else if (direction == DIRECTION_LB_TO_RT) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            if (touchButton) {
                                downX = xP;
                                downY = yP;
                            }
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                            if (touchButton) {
                                offset = xP - downX;
                                if (offset < 0) {
                                    downX = xP;
                                    downY = yP;
                                    offset = 0;
                                }
                                if (offset > SystemTools.dp2px(context, 60)) {
                                    offset = SystemTools.dp2px(context, 60);

                                }

                                // At density 1, offset 60 gives left 67 and top 38-33.3, which
                                // moveDragButton truncates to 4.
                                moveDragButton(SystemTools.dp2px(context, 7) + offset, (float) (SystemTools.dp2px(context, 38) - offset / 1.8));
                            }
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            if (offset >= SystemTools.dp2px(context, 60)) {
                                if (listener != null) listener.onSlideFinished(true);
                            } else {
                                if (listener != null) listener.onSlideFinished(false);
                            }
                            moveDragButton(SystemTools.dp2px(context, 7), SystemTools.dp2px(context, 38));
                            offset = 0;
                        }
                    } else if (direction == DIRECTION_RT_TO_LB) {
                        // The handle travels from a left margin of init down to min, and min is
                        // also the top margin at the start.
                        int init = SystemTools.dp2px(context, 61);
                        int min = SystemTools.dp2px(context, 7);
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            if (touchButton) {
                                downX = xP;
                                downY = yP;
                            }
                            offset = init;
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                            if (touchButton) {
                                offset = init + xP - downX;
                                if (offset > init) {
                                    downX = xP;
                                    downY = yP;
                                    offset = init;
                                }
                                if (offset < min) {
                                    offset = min;
                                }

                                // The top margin grows as the handle moves left: at offset 61 the
                                // top is 7, and at the floor of 7 it is 7+54/1.8=37 (density 1).
                                moveDragButton(offset, (float) (min + (init - offset) / 1.8));
                            }
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            if (offset <= min) {
                                if (listener != null) listener.onSlideFinished(true);
                            } else {
                                if (listener != null) listener.onSlideFinished(false);
                            }
                            moveDragButton(init, min);
                        }
                    }
                } catch (Exception e){
                    // An exception is only logged, and the event still counts as consumed.
                    Log.debug("GuideSlidingView", e.toString());
                }
                // The event is consumed on every path, so touches never reach views beneath this
                // one.
                return true;
            }
        });
    }



    /**
     * Places the handle by its top-left margins, truncated to whole pixels. setLayoutParams
     * requests a new layout, and that layout is what actually moves the view.
     */
    void moveDragButton(float x, float y) {
        LayoutParams params = (LayoutParams) dragButton.getLayoutParams();
        params.setMargins((int) x, (int) y, 0, 0);
        dragButton.setLayoutParams(params);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Called on each handled up: true only when the drag reached the end threshold, false
     * otherwise.
     */
    public interface SlidingViewListener {
        void onSlideFinished(boolean success);
    }
}
