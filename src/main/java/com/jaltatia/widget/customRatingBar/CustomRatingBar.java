/*
 * Builds a row of five tappable star images and records a score from 1 to 5. initStars creates
 * each ImageView at 45 dp square, tags it with its 1-based position and routes its clicks to
 * onClick. onClick sets the score from that tag, shows the stars up to it as chosen and starts an
 * animation drawable on the rest. The listener is told only on the first click, and getRatingScore
 * returns -1 until a star is clicked.
 */
package com.jaltatia.widget.customRatingBar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;

/**
 * 打分界面
 */

public class CustomRatingBar extends LinearLayout implements View.OnClickListener {

    /**
     * stars
     */
    ImageView[] starViews = new ImageView[5];

    /**
     * 每个点的状态
     */
    StarState[] starStates = new StarState[5];

    /**
     * 包含的状态
     * <p>
     * STATE_READY :还没有选择
     * STATE_CHOSEN :已经选择了，被select掉的部分，即是0~rating
     * STATE_NOT_CHOSEN: 已经选择了，用来正在消失的点部分
     */
    enum StarState {
        STATE_READY,
        STATE_CHOSEN,
        STATE_NOT_CHOSEN
    }

    /**
     * 是否已经被点击过（第一次点击时通知监听器）
     */
    private boolean hasChosen = false;

    /**
     * score
     */

    private int ratingScore = -1;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStars(context,attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStars(context,attrs);
    }

    public void setRatingBarChoseListener(RatingBarChoseListener ratingBarChoseListener) {
        this.choseListener = ratingBarChoseListener;
    }

    RatingBarChoseListener choseListener;

    public interface RatingBarChoseListener {
        void onRatingChose();
    }

    public int getRatingScore() {
        return ratingScore;
    }

    private void initStars(Context context, AttributeSet attrs) {
        for (int i = 0; i < starViews.length; i++) {
            starViews[i] = new ImageView(context);
            starViews[i].setImageResource(R.drawable.star_disable);
            addView(starViews[i]);

            // Layout params are read after addView because addView gives the new ImageView default
            // LinearLayout params; before that the view has none to edit.
            ViewGroup.LayoutParams params = starViews[i].getLayoutParams();
            params.height = SystemTools.dip2px(context, 45.0F);
            params.width = SystemTools.dip2px(context, 45.0F);
            starViews[i].setLayoutParams(params);

            starStates[i] = StarState.STATE_READY;
            // The tag is the 1-based star index that onClick reads back as the new score, so
            // clicking the third star stores 3.
            starViews[i].setTag(i + 1);//点击序号
            starViews[i].setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        Integer newRatingId = (Integer) v.getTag();

        //目前的点击id要小于总点数，而且要大于0
        if (newRatingId > 5 || newRatingId < 1)
            return;

        //第一次点击
        if (!hasChosen) {
            // hasChosen is set before the listener call and never reset, so onRatingChose fires
            // once per view.
            hasChosen = true;
            choseListener.onRatingChose();
        }


        for (int i = 0; i < starViews.length; i++) {
            ratingScore = newRatingId;
            // With newRatingId 3, indices 0 to 2 become chosen and 3 to 4 animate away, so tapping
            // a lower star lowers the score.
            if (i < newRatingId) {//当前是已经选择过的区域
                starStates[i] = StarState.STATE_CHOSEN;
                starViews[i].setImageResource(R.drawable.star_chosen);
            } else {//当前是被抛弃状态的点
                starStates[i] = StarState.STATE_NOT_CHOSEN;
                // The animation resource must be the image before getDrawable can be cast to
                // AnimationDrawable and started.
                starViews[i].setImageResource(R.drawable.star_unselected_anim);
                ((AnimationDrawable) starViews[i].getDrawable()).start();
            }
        }
    }
}
