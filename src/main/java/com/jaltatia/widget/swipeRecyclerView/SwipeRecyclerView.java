/*
 * Builds a swipeable vertical list on top of the advrecyclerview managers. Each non-null
 * setAdapter releases the old managers, then wraps the caller's adapter and attaches a touch guard
 * and a swipe manager. In expandable mode it adds expandable and drag-drop wrappers first and
 * tracks which group is at the top of the list. setType must be called before setAdapter, because
 * the wrapping is decided at that moment. A scroll listener maps the first visible row to its
 * group and notifies the listener, and scrollToGroup moves a given row to the top, waiting for a
 * scroll callback when the row is not yet laid out.
 */
package com.jaltatia.widget.swipeRecyclerView;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SwipeRecyclerView extends RecyclerView
{
    private LayoutManager layoutManager;
    private Adapter wrappedAdapter;

    // swipe
    private com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager swipeableAdapterWrapper;
    /**
     * This field holds the swipe manager, which adds the outermost adapter wrapper; the field
     * above holds the drag-drop manager, which exists only in expandable mode.
     */
    private com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager touchItemManager;
    /**
     * This field holds the touch-action guard manager.
     */
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager swipeItemManager;

    // 二级联动支持
    private RecyclerViewExpandableItemManager expandableItemManager;

    /**
     * 列表类型：普通线性列表或二级联动列表
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {LINEAR, EXPANDABLE})
    public @interface RecycleViewType
    {
    }

    public static final int LINEAR = 0;
    public static final int EXPANDABLE = 1;
    private int viewType = LINEAR;

    // 二级联动当前第一可见组
    private int firstGroupIndex = -1;
    /**
     * Called from updateFirstGroup with a group index; it may be null, in which case updates still
     * change the tracked index silently.
     */
    private OnFirstGroupChangedListener onFirstGroupChangedListener;
    private RecyclerView.OnScrollListener firstGroupScrollListener;

    // 待置顶的条目位置，条目尚未可见时需等待滚动完成后再处理
    private int pendingScrollPosition = -1;
    // 在未滚动到此条目时，需要等待   待RecycleView条目完成测量后方可跳转
    private RecyclerView.OnScrollListener scrollToPositionListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            // Any scroll event that arrives while a target is pending resolves it, including the
            // one caused by scrollToPosition in scrollToGroup.
            if (pendingScrollPosition >= 0)
            {
                int top = getFirstVisibleItemPosition();
                // Child indexes count from the first visible row, so the target's child index is
                // its position minus the first visible position; for example, target 12 with first
                // visible 9 is child 3.
                View childView = getChildAt(pendingScrollPosition - top);
                // Scrolling by the child's top offset brings its top edge to the list's top edge.
                SwipeRecyclerView.this.smoothScrollBy(0, childView.getTop());

                // Clearing the target and removing this listener stop later ordinary scrolls from
                // snapping again.
                pendingScrollPosition = -1;
                SwipeRecyclerView.this.removeOnScrollListener(this);
            }
        }
    };


    /**
     * 通知第一可见组的位置
     */
    public interface OnFirstGroupChangedListener
    {
        /**
         * Receives a group index, not a flat adapter position.
         */
        void onFirstGroupChanged(int firstVisibleGroup);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    public SwipeRecyclerView(Context context)
    {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @Override
    public void setAdapter(Adapter adapter)
    {
        // The null path does not release the managers; they are released only on the next non-null
        // adapter or on detach.
        if (null == adapter)
        {
            super.setAdapter(null);
        }
        else
        {
            setUpAdapter(adapter);
        }
    }


    private void setUpAdapter(Adapter adapter)
    {
        // Releasing first means a repeated setAdapter does not leave the previous managers
        // attached to this view.
        releaseManagers();

        // initialize variables
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // While item animations run, the guard intercepts vertical scrolling.
        swipeItemManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        swipeItemManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        swipeItemManager.setEnabled(true);
        touchItemManager = new com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager();

        // Starts as the caller's adapter, and each wrapping step below replaces it with a wrapper
        // around the previous value.
        wrappedAdapter = adapter;

        // wrap for expanding && wrap for swiping
        if (EXPANDABLE == viewType)
        {
            expandableItemManager = new RecyclerViewExpandableItemManager(null);
            // Every collapse is answered by expanding the same group again, so groups stay
            // expanded.
            expandableItemManager.setOnGroupCollapseListener(new RecyclerViewExpandableItemManager.OnGroupCollapseListener()
            {
                @Override
                public void onGroupCollapse(int groupPosition, boolean expanded, Object payload)
                {
                    SwipeRecyclerView.this.expandableItemManager.expandGroup(groupPosition);
                }
            });
            expandableItemManager.attachRecyclerView(this);
            wrappedAdapter = expandableItemManager.createWrappedAdapter(adapter);

            // swipe manager
            swipeableAdapterWrapper = new com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager();
            wrappedAdapter = swipeableAdapterWrapper.createWrappedAdapter(wrappedAdapter);
        }

        // From the inside out the chain is: caller's adapter, expandable wrapper, drag-drop
        // wrapper, swipe wrapper; in linear mode only the swipe wrapper is added.
        wrappedAdapter = touchItemManager.createWrappedAdapter(wrappedAdapter);
        // The swipe-dismiss animator replaces the view's default animator, with change animations
        // off.
        final com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();
        animator.setSupportsChangeAnimations(false);

        setLayoutManager(layoutManager);
        super.setAdapter(wrappedAdapter);
        setItemAnimator(animator);

        swipeItemManager.attachRecyclerView(this);
        touchItemManager.attachRecyclerView(this);


        // 设置监听回调
        if (firstGroupScrollListener != null)
        {
            // The previous listener is removed first so that repeated setAdapter calls never stack
            // several first-group listeners.
            removeOnScrollListener(firstGroupScrollListener);
        }
        addOnScrollListener(firstGroupScrollListener = new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // viewType is read on every scroll, so this check follows later setType calls even
                // though the wrapping does not.
                if (EXPANDABLE == viewType)
                {
                    updateFirstGroup(true);
                }
            }
        });
    }

    /**
     * 更新第一可见组的信息并通知监听器
     *
     * @param notify true时仅在第一可见组变化时通知；false时总是通知
     */
    private void updateFirstGroup(boolean notify)
    {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager)
        {
            LinearLayoutManager tempManager = (LinearLayoutManager) manager;
            // The first visible position is a flat row position in the wrapped adapter, and it is
            // -1 when nothing is visible.
            int childPosition = tempManager.findFirstVisibleItemPosition();
            if (childPosition >= 0 && expandableItemManager != null)
            {
                // getExpandablePosition packs the group and child for that row, and
                // getPackedPositionGroup extracts the group; for example, any row inside group 2,
                // header or child, yields 2.
                int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandableItemManager.getExpandablePosition(childPosition));
                if (groupPosition >= 0)
                {
                    // With notify true, group 2 followed by group 2 again is skipped, while 2 then
                    // 3 notifies once with 3.
                    if (!notify || firstGroupIndex != groupPosition)
                    {
                        firstGroupIndex = groupPosition;
                        if (onFirstGroupChangedListener != null)
                        {
                            onFirstGroupChangedListener.onFirstGroupChanged(firstGroupIndex);
                        }
                    }
                }
            }

        }
    }

    /**
     * 无论第一可见组是否变化，都通知监听器
     */
    public void refreshFirstGroup()
    {
        // Still does nothing when there is no LinearLayoutManager, no expandable manager or no
        // visible row.
        updateFirstGroup(false);
    }


    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // After detach, setAdapter must be called again to reuse the view.
        releaseManagers();

        setItemAnimator(null);
        // This goes through the override's null branch, so it only clears the view's adapter and
        // creates no managers.
        setAdapter(null);

        if (wrappedAdapter != null)
        {
            // Releases the wrapper chain built in setUpAdapter, then drops the reference so a
            // second detach skips this step.
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }

        // Only the field is cleared; the view keeps the layout manager it was last given.
        layoutManager = null;
    }


    /**
     * Each manager is released once and then nulled, so a second detach or a new adapter skips it.
     */
    private void releaseManagers()
    {
        if (touchItemManager != null)
        {
            touchItemManager.release();
            touchItemManager = null;
        }

        if (swipeItemManager != null)
        {
            swipeItemManager.release();
            swipeItemManager = null;
        }

        if (swipeableAdapterWrapper != null)
        {
            swipeableAdapterWrapper.release();
            swipeableAdapterWrapper = null;
        }

        if (expandableItemManager != null)
        {
            expandableItemManager.release();
            expandableItemManager = null;
        }
    }


    /**
     * Takes effect at the next non-null setAdapter, which reads viewType to decide whether to add
     * the expandable and drag-drop wrappers.
     */
    public void setType(@RecycleViewType int viewType)
    {
        this.viewType = viewType;
    }


    /**
     * Returns null in linear mode and after a detach.
     */
    public RecyclerViewExpandableItemManager getRecyclerViewExpandableItemManager()
    {
        return expandableItemManager;
    }

    public void setOnFirstGroupChangedListener(OnFirstGroupChangedListener listener)
    {
        this.onFirstGroupChangedListener = listener;
    }

    /**
     * @return 获取当前可见最后子条目的位置
     */
    public int getLastVisibleItemPosition()
    {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager)
        {
            // Returns -1 both when no LinearLayoutManager is set and when the list shows no rows.
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        return -1;
    }


    /**
     * @return 获取当前可见第一子条目的位置
     */
    public int getFirstVisibleItemPosition()
    {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager)
        {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        return -1;
    }


    /**
     * 滚动到指定位置，并使该条目置顶
     *
     * @param position 条目位置
     */
    public void scrollToGroup(int position)
    {
        // The position is a flat row position, since it goes directly to scrollToPosition and is
        // compared with visible row positions.
        pendingScrollPosition = position;
        scrollToPosition(pendingScrollPosition);

        // scrollToPosition only requests a layout, so these visible positions still describe the
        // layout from before the jump.
        int top = getFirstVisibleItemPosition();
        int line = getLastVisibleItemPosition();
        // For example, with rows 0 to 8 visible, target 20 waits for the scroll listener, while
        // target 5 scrolls at once by child 5's top offset.
        if (pendingScrollPosition < top || pendingScrollPosition > line)
        {
            addOnScrollListener(scrollToPositionListener);
        }
        else
        {
            // 条目已可见，直接滚动使其置顶
            View childView = getChildAt(pendingScrollPosition - top);
            smoothScrollBy(0, childView.getTop());
            pendingScrollPosition = -1;
        }
    }
}
