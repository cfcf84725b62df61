/*
 * Abstract view holder that stores the per-item state the advrecyclerview swipe and expand
 * interfaces read and write: state flags, swipe result, after-swipe reaction, current slide
 * amounts and per-direction swipe limits. Every interface method is a plain field getter or
 * setter, and onSlideAmountUpdated does nothing. A subclass only has to supply the swipeable
 * container view. The four max-amount setters let outside code change the limits the getters
 * report.
 */
package com.jaltatia.widget.swipeRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;

public abstract class ExpandableSwipeItemViewHolder extends RecyclerView.ViewHolder implements SwipeableItemViewHolder, ExpandableItemViewHolder
{
    /**
     * Both flag fields start at 0 and hold whatever was last passed in; nothing in this class
     * reads or interprets their bits.
     */
    private int swipeStateFlags;
    private int expandStateFlags;

    /**
     * The swipe result and the after-swipe reaction both start at 0 until a setter is called.
     */
    private int swipeResult = 0;
    private float swipeItemVerticalSlideAmount;
    private float swipeItemHorizontalSlideAmount;
    private int afterSwipeReaction = 0;
    /**
     * Proportional mode is on by default, and isProportionalSwipeAmountModeEnabled returns this flag.
     */
    private boolean proportionalSwipeAmountModeEnabled = true;

    /**
     * The left and up defaults are negative and the right and down defaults positive; the setters
     * below store any value as given, without checking its sign.
     */
    private float maxLeftSwipeAmount = -65536.0F;
    private float maxUpSwipeAmount = -65537.0F;
    private float maxRightSwipeAmount = 65536.0F;
    private float maxDownSwipeAmount = 65537.0F;

    public ExpandableSwipeItemViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void setExpandStateFlags(int flags)
    {
        this.expandStateFlags = flags;
    }

    @Override
    public int getExpandStateFlags()
    {
        return expandStateFlags;
    }

    @Override
    public void setSwipeStateFlags(int flags)
    {
        this.swipeStateFlags = flags;
    }

    @Override
    public int getSwipeStateFlags()
    {
        return swipeStateFlags;
    }

    /**
     * Does nothing in this class; a subclass may override it to react to the offsets while an item
     * is being slid.
     */
    @Override
    public void onSlideAmountUpdated(float offsetX, float offsetY, boolean isSwiping)
    {

    }

    @Override
    public void setSwipeResult(int swipeResult)
    {
        this.swipeResult = swipeResult;
    }

    @Override
    public int getSwipeResult()
    {
        return swipeResult;
    }

    @Override
    public int getAfterSwipeReaction()
    {
        return afterSwipeReaction;
    }

    @Override
    public void setAfterSwipeReaction(int reaction)
    {
        this.afterSwipeReaction = reaction;
    }

    @Override
    public void setProportionalSwipeAmountModeEnabled(boolean enabled)
    {
        proportionalSwipeAmountModeEnabled = enabled;
    }

    @Override
    public boolean isProportionalSwipeAmountModeEnabled()
    {
        return proportionalSwipeAmountModeEnabled;
    }

    /**
     * Stored exactly as given; this holder never derives the slide amounts from the offsets passed
     * to onSlideAmountUpdated.
     */
    @Override
    public void setSwipeItemVerticalSlideAmount(float amount)
    {
        swipeItemVerticalSlideAmount = amount;
    }

    @Override
    public float getSwipeItemVerticalSlideAmount()
    {
        return swipeItemVerticalSlideAmount;
    }

    @Override
    public void setSwipeItemHorizontalSlideAmount(float amount)
    {
        swipeItemHorizontalSlideAmount = amount;
    }

    @Override
    public float getSwipeItemHorizontalSlideAmount()
    {
        return swipeItemHorizontalSlideAmount;
    }

    /**
     * Unlike the getters, the four max setters are not interface overrides, so callers need this
     * concrete type to change the limits.
     */
    public void setMaxLeftSwipeAmount(float amount)
    {
        maxLeftSwipeAmount = amount;
    }

    @Override
    public float getMaxLeftSwipeAmount()
    {
        return maxLeftSwipeAmount;
    }

    public void setMaxUpSwipeAmount(float amount)
    {
        maxUpSwipeAmount = amount;
    }

    @Override
    public float getMaxUpSwipeAmount()
    {
        return maxUpSwipeAmount;
    }

    public void setMaxRightSwipeAmount(float amount)
    {
        maxRightSwipeAmount = amount;
    }

    @Override
    public float getMaxRightSwipeAmount()
    {
        return maxRightSwipeAmount;
    }

    public void setMaxDownSwipeAmount(float amount)
    {
        maxDownSwipeAmount = amount;
    }

    @Override
    public float getMaxDownSwipeAmount()
    {
        return maxDownSwipeAmount;
    }

    /**
     * A subclass returns the view inside its item that moves during a swipe.
     */
    @Override
    public abstract View getSwipeableContainerView();
}
