/*
 * Lays out floating buttons over a live view and turns taps into a chosen position for a listener.
 * Attributes read at inflation pick a mode and icons. createButtons then builds either one switch
 * button that flips between two icons, or three buttons of which only the center one shows at
 * first. In the three-button modes, tapping the center runs prebuilt expand or collapse animations
 * on the side buttons. Tapping a side button swaps its icons and position into the center,
 * notifies the listener and collapses. positionOrder, iconIds and selectedIconIds are always
 * swapped together, so index 1 of each describes the center button.
 */
package com.jaltatia.widget.liveViewSettingButton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;

import java.util.ArrayList;
import java.util.List;

/**
 * float layout of buttons on live view.
 */

public class LiveViewSettingButton extends RelativeLayout implements View.OnClickListener {
    //modes, read from the "mode" attribute
    private static final int PLAYBACK_MODE = 100;
    /**
     * Needs image_src3 left unset; with a third icon set, this mode falls into the mode error
     * branch and no button is created.
     */
    private static final int PLAYBACK_SWITCH_MODE = 101;
    /**
     * Same three-button behavior as PLAYBACK_MODE, but the side buttons slide along translationX
     * instead of translationY.
     */
    private static final int HORIZONTAL_MODE = 104;
    //expanded/collapsed states of the option buttons
    private static final int PLAYBACK_OPTION_BUTTONS_APPEARING = 102;
    private static final int PLAYBACK_OPTION_BUTTONS_DISAPPEARING = 103;

    Context context;
    List<FloatingActionButton> buttons;
    int mode;
    //icon ids of images displayed on buttons
    int[] iconIds = new int[3];
    /**
     * Icons shown on the center button while it is expanded and right after a side button is
     * chosen; all three must be set for the three-button modes.
     */
    int[] selectedIconIds = new int[3];
    //Array describes the order of the three buttons.
    //The second entry always holds the position that is currently chosen.
    int[] positionOrder = new int[]{0, 1, 2};
    /**
     * When true, expand leaves the right button hidden.
     */
    boolean hideRight = false;
    //used when mode equals PLAYBACK_SWITCH_MODE, indicates the current index.
    int currentPosition = 0;
    //whether the option buttons are expanded or collapsed.
    int toggleState = PLAYBACK_OPTION_BUTTONS_DISAPPEARING;
    /**
     * Position chosen before the latest expand or switch tap, read through getPreviousChosen.
     */
    int previousChosen;
    OnButtonItemSelectedListener listener;
    /**
     * Expand sets move side buttons 0 and 2 outward; collapse sets move them back and hide them.
     * They are built once by initAnimations and reused on every toggle.
     */
    AnimatorSet expandSet1;
    AnimatorSet expandSet2;
    AnimatorSet collapseSet1;
    AnimatorSet collapseSet2;

    /**
     * Reads no attributes, so no buttons or animations are created and mode stays 0, which matches
     * none of the mode constants.
     */
    public LiveViewSettingButton(Context context) {
        super(context);
    }

    public LiveViewSettingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LiveViewSettingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LiveViewSettingButton, 0, 0);
        // Missing attributes fall back to PLAYBACK_MODE and to -1 for icons; -1 is the marker
        // createButtons checks for.
        mode = typedArray.getInt(R.styleable.LiveViewSettingButton_mode, PLAYBACK_MODE);
        iconIds[0] = typedArray.getResourceId(R.styleable.LiveViewSettingButton_image_src1, -1);
        iconIds[1] = typedArray.getResourceId(R.styleable.LiveViewSettingButton_image_src2, -1);
        iconIds[2] = typedArray.getResourceId(R.styleable.LiveViewSettingButton_image_src3, -1);
        selectedIconIds[0] = typedArray.getResourceId(R.styleable.LiveViewSettingButton_image_src1_chosen, -1);
        selectedIconIds[1] = typedArray.getResourceId(R.styleable.LiveViewSettingButton_image_src2_chosen, -1);
        selectedIconIds[2] = typedArray.getResourceId(R.styleable.LiveViewSettingButton_image_src3_chosen, -1);

        typedArray.recycle();
        createButtons();
    }

    private void createButtons() {
        buttons = new ArrayList<>();
        // Without the first two icons no button is added and the list stays empty.
        if (iconIds[0] == -1 || iconIds[1] == -1) {
            Log.debug("LiveViewSettingButton", "must at least set attribute image_src1 and image_src2");
            return;
        }
        // Switch mode builds a single button showing the first icon; onClick later changes its
        // icon between iconIds[0] and iconIds[1].
        if (iconIds[2] == -1 && mode == PLAYBACK_SWITCH_MODE) {
            Log.debug("LiveViewSettingButton", "mode switch");
            FloatingActionButton switchButton = new FloatingActionButton(context);
            switchButton.setIconDrawable(getResources().getDrawable(iconIds[0]));
            switchButton.setMinimumWidth(SystemTools.dp2px(context, 40));
            buttons.add(switchButton);
            addView(buttons.get(0));
            buttons.get(0).setOnClickListener(this);
            buttons.get(0).setColorNormal(getResources().getColor(R.color.pure_white));
            buttons.get(0).setTag(0);
        } else if (mode != HORIZONTAL_MODE && mode != PLAYBACK_MODE) {
            Log.debug("LiveViewSettingButton", "mode error");
        } else {
            // Three-button modes need all three normal and all three chosen icons; if one is
            // missing, the code logs and leaves the list empty.
            if (iconIds[2] == -1 || selectedIconIds[0] == -1 || selectedIconIds[1] == -1 || selectedIconIds[2] == -1) {
                Log.debug("LiveViewSettingButton", "must set attribute image_src1_chosen and image_src2_chosen,image_src3_chosen");
                return;
            }
            // All three icons were checked above, so exactly three buttons are added and list
            // indices 0, 1 and 2 match the icon slots.
            for (int iconId : iconIds) {
                if (iconId != -1) {
                    FloatingActionButton button = new FloatingActionButton(context);
                    button.setIconDrawable(getResources().getDrawable(iconId));
                    buttons.add(button);
                }
            }
            for (int i = 0; i < buttons.size(); i++) {
                addView(buttons.get(i));
                buttons.get(i).setOnClickListener(this);
                buttons.get(i).setColorNormal(getResources().getColor(R.color.pure_white));
                buttons.get(i).setColorPressed(getResources().getColor(R.color.colorPrimary));
                // The tag is the button's fixed slot, which onClick reads to tell the center (1)
                // from the sides.
                buttons.get(i).setTag(i);
                //only "center" button will be displayed at first.
                if (i != 1) {
                    buttons.get(i).setVisibility(GONE);
                }
            }
            // Animations are built only after the buttons exist, because every animator targets a
            // button from the list.
            initAnimations();
        }
    }

    /**
     * Fills set with one side button's animation. Opening moves the button from 40dp to 60dp away
     * from the center (negative for index 0), then fades and scales it in. Closing moves it back
     * while it fades and shrinks, then sets it GONE. direction names the translation property to
     * animate.
     */
    private void buildAnimation(AnimatorSet set, final int index, int time, boolean open, String direction) {
        if (open) {
            AnimatorSet innerSet = new AnimatorSet();
            ObjectAnimator moveAnimation, alphaAnimation, scaleYAnimation, scaleXAnimation;
            // Left button: with time 100, it moves for 100ms, then alpha and scale run from 0.8
            // over 200ms. The other button starts its scale at 0.5 and takes 300ms.
            if (index == 0) {
                moveAnimation = ObjectAnimator.ofFloat(buttons.get(index), direction, -SystemTools.dp2px(context, 40), -SystemTools.dp2px(context, 60)).setDuration(time);
                alphaAnimation = ObjectAnimator.ofFloat(buttons.get(index), "alpha", 0.5f, 1);
                alphaAnimation.setDuration(2 * time);
                scaleYAnimation = ObjectAnimator.ofFloat(buttons.get(index), "scaleY", 0.8f, 1).setDuration(2 * time);
                scaleXAnimation = ObjectAnimator.ofFloat(buttons.get(index), "scaleX", 0.8f, 1).setDuration(2 * time);
            } else {
                moveAnimation = ObjectAnimator.ofFloat(buttons.get(index), direction, SystemTools.dp2px(context, 40), SystemTools.dp2px(context, 60)).setDuration(time);
                alphaAnimation = ObjectAnimator.ofFloat(buttons.get(index), "alpha", 0.5f, 1);
                alphaAnimation.setDuration(3 * time);
                scaleYAnimation = ObjectAnimator.ofFloat(buttons.get(index), "scaleY", 0.5f, 1).setDuration(3 * time);
                scaleXAnimation = ObjectAnimator.ofFloat(buttons.get(index), "scaleX", 0.5f, 1).setDuration(3 * time);
            }
            innerSet.playTogether(alphaAnimation, scaleYAnimation, scaleXAnimation);
            // The move runs first and the fade second, so the button travels at the dimmed,
            // smaller size that expand sets beforehand.
            set.playSequentially(moveAnimation, innerSet);
        } else {
            ObjectAnimator moveAnimation;
            if (index == 0) {
                moveAnimation = ObjectAnimator.ofFloat(buttons.get(index), direction, -SystemTools.dp2px(context, 60), -SystemTools.dp2px(context, 40)).setDuration(time);
            } else {
                moveAnimation = ObjectAnimator.ofFloat(buttons.get(index), direction, SystemTools.dp2px(context, 60), SystemTools.dp2px(context, 40)).setDuration(time);
            }
            ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(buttons.get(index), "alpha", 1, 0.5f).setDuration(time);
            ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(buttons.get(index), "scaleY", 1, 0.5f).setDuration(time);
            ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(buttons.get(index), "scaleX", 1, 0.5f).setDuration(time);
            AnimatorSet innerSet = new AnimatorSet();
            innerSet.playTogether(alphaAnimation, scaleYAnimation, scaleXAnimation);
            // Closing plays the move, fade and shrink at once, so with time 200 the whole collapse
            // takes 200ms.
            set.playTogether(innerSet, moveAnimation);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding the button at the end keeps a collapsed side button from taking taps;
                    // this also runs when the set is cancelled.
                    buttons.get(index).setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void initAnimations() {
        expandSet1 = new AnimatorSet();
        expandSet2 = new AnimatorSet();
        collapseSet1 = new AnimatorSet();
        collapseSet2 = new AnimatorSet();
        // Any mode other than HORIZONTAL_MODE keeps the vertical translation.
        String direction = "translationY";
        if (mode == PLAYBACK_MODE) {
            direction = "translationY";
        } else if (mode == HORIZONTAL_MODE) {
            direction = "translationX";
        }
        // Only buttons 0 and 2 move while the center stays put; expanding uses 100ms steps and
        // collapsing uses 200ms.
        buildAnimation(expandSet1, 0, 100, true, direction);
        buildAnimation(expandSet2, 2, 100, true, direction);
        buildAnimation(collapseSet1, 0, 200, false, direction);
        buildAnimation(collapseSet2, 2, 200, false, direction);
    }

    /**
     * Used by switch mode as the index of the shown icon and the starting point of the next tap's
     * cycle; the icon itself is not updated here.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * Cancelling the collapse sets runs their end listeners, which set the side buttons GONE, so
     * this has to happen before the buttons are made visible again.
     */
    private void expand() {
        collapseSet1.cancel();
        collapseSet2.cancel();
        previousChosen = positionOrder[1];
        // While the options are open, the center turns blue and shows its chosen icon.
        buttons.get(1).setColorNormal(getResources().getColor(R.color.gradient_color_blue));
        buttons.get(1).setIconDrawable(getResources().getDrawable(selectedIconIds[1]));
        // Side buttons get their current normal icons, which swapWithSelected may have changed
        // since the last expand.
        buttons.get(0).setIconDrawable(getResources().getDrawable(iconIds[0]));
        buttons.get(2).setIconDrawable(getResources().getDrawable(iconIds[2]));
        buttons.get(0).setVisibility(VISIBLE);
        if (!hideRight) {
            buttons.get(2).setVisibility(VISIBLE);
        }
        // These starting values equal the start values of the expand fade and scale, so nothing
        // jumps when those begin after the move.
        buttons.get(0).setScaleX(0.8f);
        buttons.get(0).setScaleY(0.8f);
        buttons.get(0).setAlpha(0.5f);
        buttons.get(2).setScaleX(0.5f);
        buttons.get(2).setScaleY(0.5f);
        buttons.get(2).setAlpha(0.5f);
        expandSet1.start();
        expandSet2.start();
    }

    /**
     * The center returns to white and its normal icon; the side buttons are hidden when the
     * collapse sets end.
     */
    private void collapse() {
        buttons.get(1).setColorNormal(getResources().getColor(R.color.pure_white));
        buttons.get(1).setIconDrawable(getResources().getDrawable(iconIds[1]));
        collapseSet1.start();
        collapseSet2.start();
    }

    @Override
    public void onClick(View v) {
        // createButtons sets each tag to the button's slot, 0 to 2.
        int tag = (int) v.getTag();
        if (mode == PLAYBACK_MODE || mode == HORIZONTAL_MODE) {
            if (tag == 1) {
                if (toggleState == PLAYBACK_OPTION_BUTTONS_DISAPPEARING) {
                    expand();
                    toggleState = PLAYBACK_OPTION_BUTTONS_APPEARING;
                } else {
                    collapse();
                    toggleState = PLAYBACK_OPTION_BUTTONS_DISAPPEARING;
                }
            } else {
                // A side button was tapped, and after the swap positionOrder[1] holds the position
                // just chosen. Example: with order {0, 1, 2}, tapping tag 2 gives {0, 2, 1}, and
                // the listener gets 2.
                swapWithSelected(tag);
                if (listener != null) {
                    listener.onItemSelected(positionOrder[1]);
                }
                collapse();
                toggleState = PLAYBACK_OPTION_BUTTONS_DISAPPEARING;
            }
        } else {
            // Switch mode cycles between two positions: 0 goes to 1, and 1 goes to 2, which wraps
            // to 0.
            previousChosen = currentPosition;
            currentPosition = currentPosition + 1;
            if (currentPosition > 1) {
                currentPosition = 0;
            }
            if (listener != null) {
                listener.onItemSelected(currentPosition);
            }
            buttons.get(0).setIconDrawable(getResources().getDrawable(iconIds[currentPosition]));
        }
    }

    /**
     * Moves slot index into the center. The center shows the tapped slot's chosen icon, and the
     * tapped button shows the old center's normal icon. All three arrays swap entries 1 and index
     * so they stay aligned with the buttons.
     */
    private void swapWithSelected(int index) {
        buttons.get(1).setIconDrawable(getResources().getDrawable(selectedIconIds[index]));
        buttons.get(index).setIconDrawable(getResources().getDrawable(iconIds[1]));
        int temp = iconIds[1];
        iconIds[1] = iconIds[index];
        iconIds[index] = temp;
        temp = selectedIconIds[1];
        selectedIconIds[1] = selectedIconIds[index];
        selectedIconIds[index] = temp;
        temp = positionOrder[1];
        positionOrder[1] = positionOrder[index];
        positionOrder[index] = temp;
    }

    //programitacally set the selected button.
    public void setChosen(int position) {
        // Three-button modes: find the slot holding position, swap it into the center, and show it
        // with the normal color and icon. The listener is not notified and the buttons do not
        // expand.
        if (mode != PLAYBACK_SWITCH_MODE) {
            if (position == positionOrder[1]) {
                return;
            }
            // After a swap at slot 0, the check at i == 1 matches again, and swapWithSelected(1)
            // swaps the center with itself, leaving all arrays unchanged.
            for (int i = 0; i < 3; i++) {
                if (position == positionOrder[i]) {
                    swapWithSelected(i);
                }
            }
            buttons.get(1).setColorNormal(getResources().getColor(R.color.pure_white));
            buttons.get(1).setIconDrawable(getResources().getDrawable(iconIds[1]));
        } else {
            // Switch mode stores position as the current index and shows iconIds[position] without
            // notifying the listener.
            currentPosition = position;
            buttons.get(0).setIconDrawable(getResources().getDrawable(iconIds[currentPosition]));
        }
    }

    public int getPreviousChosen() {
        return previousChosen;
    }

    public void setListener(OnButtonItemSelectedListener listener) {
        this.listener = listener;
    }

    //Notified with the chosen position when a button is clicked.
    public interface OnButtonItemSelectedListener {
        /**
         * Receives positionOrder[1] in the three-button modes, or the new currentPosition in
         * switch mode.
         */
        public void onItemSelected(int position);
    }
}
