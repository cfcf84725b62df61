/*
 * Snaps a horizontal RecyclerView to pages of pageSize items, lining the chosen page's first item
 * up with the list's start padding. getSnapPosition picks the page that shows more items at the
 * edges and compares visible area on a tie. findTargetSnapPosition adds or subtracts a page for a
 * fast fling and clamps the result to the list. The RecyclerView from attachToRecyclerView and a
 * cached horizontal OrientationHelper are shared by the scroller and the position logic.
 */
package com.jaltatia.decosmart.newipc.utils;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * MultiScreen SnapHelper is helper for RecyclerView paging scrolls.
 */

public class MultiScreenSnapHelper extends SnapHelper {

    /**
     * Items per page, set through setOnePageSize; getSnapPosition divides by it, so it must be
     * above zero.
     */
    private int pageSize = 1;
    private RecyclerView recyclerView;
    /**
     * Pixels per second, compared with velocityX only.
     */
    private int flingVelocityThreshold = 1000;
    /**
     * Created from the first layout manager passed in and reused afterwards.
     */
    private OrientationHelper orientationHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[1] stays 0, so only horizontal distance is ever snapped.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getOrientationHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        return out;
    }

    private int distanceToCenter(View targetView,
                                 OrientationHelper helper) {
        // Start edges are measured rather than centres: e.g. a child starting at 250 with 16 px of
        // start padding needs 234 px of scroll.
        final int childCenter = helper.getDecoratedStart(targetView);
        final int containerCenter = helper.getStartAfterPadding();
        return childCenter - containerCenter;
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Without a scroll-vector provider, the null return tells SnapHelper not to run its own
        // fling scroll.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero distance gives zero time, so an already aligned target gets no update.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives 40 ms per inch of travel, e.g. about 0.083 ms per pixel at 480 dpi.
                return 40f / displayMetrics.densityDpi;
            }
        };
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        int targetPos = getSnapPosition(layoutManager, getOrientationHelper(layoutManager));
        // When no snap page exists, e.g. the last item is fully visible, the first visible
        // position is returned with no fling step.
        if(targetPos == -1){
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        //fling
        int threshold = flingVelocityThreshold;
        // A fling past the threshold moves one page: a base of 4 with page size 4 and velocityX
        // 1500 gives 8, while -1500 gives 0.
        if (velocityX > threshold) {
            targetPos += pageSize;
        } else if (velocityX < -threshold) {
            targetPos -= pageSize;
        }

        // Targets at or past the item count go to itemCount - pageSize, e.g. 10 items, page 4, target 12
        // gives 6. Negative targets become 0 only when the list is non-empty.
        final int itemCount = layoutManager.getItemCount();
        if(targetPos >= itemCount){
            targetPos = itemCount - pageSize;
        }else if(targetPos < 0){
            if(itemCount > 0){
                targetPos = 0;
            }
        }

        return targetPos;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Snap to target position whatever orientation is.
        int targetPos = getSnapPosition(layoutManager, getOrientationHelper(layoutManager));
        // A -1 position finds no view, so no snap happens and the end of the list can rest
        // unaligned.
        return layoutManager.findViewByPosition(targetPos);
    }

    private int getSnapPosition(RecyclerView.LayoutManager layoutManager,
                                OrientationHelper helper){
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstF = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstF == -1) {
                return -1;
            }

            int endF = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();

            // Once the last item is fully visible no page is chosen, so the list can settle at its
            // end.
            if(endF == itemCount - 1){
                return -1;
            }

            View firstView = layoutManager.findViewByPosition(firstF);
            int lastL = linearLayoutManager.findLastVisibleItemPosition();
            View lastView = layoutManager.findViewByPosition(lastL);

            //boundary logic.
            int result;

            // tempF counts the first visible page's items from firstF onward, and tempL counts the
            // last visible page's items up to lastL. E.g. page size 4, firstF 2 and lastL 6 give 2
            // and 3, so the page starting at 4 wins.
            int tempF = pageSize - (firstF % pageSize);
            int tempL = lastL % pageSize + 1;
            if(tempF > tempL){
                result = (firstF / pageSize) * pageSize;
            }else if(tempL > tempF){
                result = ((lastL / pageSize) * pageSize);
            }else{
                // the view with the larger visible area wins
                Rect firstRect = new Rect();
                firstView.getLocalVisibleRect(firstRect);

                Rect endRect = new Rect();
                lastView.getLocalVisibleRect(endRect);

                // Equal areas go to the first page.
                if (firstRect.height() * firstRect.width() >= endRect.height() * endRect.width()) {

                    result = (firstF / pageSize) * pageSize;
                } else {
                    result =  (lastL / pageSize) * pageSize;
                }
            }

            return result;
        }
        return -1;
    }

    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            // Always horizontal, whatever the layout manager's orientation.
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        return orientationHelper;
    }

    public void setOnePageSize(int pageSize){
        this.pageSize = pageSize;
    }
}
