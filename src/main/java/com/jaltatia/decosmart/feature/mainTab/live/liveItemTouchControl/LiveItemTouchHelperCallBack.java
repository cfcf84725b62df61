/*
 * Supplies ItemTouchHelper with drag-only rules for a RecyclerView. Long-press drag stays off
 * until setDragEnable(true) is called. Movement flags allow up/down drag only for view type 1 rows
 * in a vertical linear list. Each move is handed to the listener, and its boolean result tells
 * ItemTouchHelper whether the rows were moved. Swipe flags are always zero, so user swipes never
 * reach onSwiped.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class LiveItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    /**
     * ItemTouchHelper reads this through isLongPressDragEnabled when a long press happens, so
     * toggling it takes effect without reattaching the helper.
     */
    private boolean dragEnable = false;

    private OnItemTouchCallbackListener listener;

    public LiveItemTouchHelperCallBack(OnItemTouchCallbackListener listener) {
        this.listener = listener;
    }



    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return this.dragEnable;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // swiping is not supported
    }

    /**
     * Non-zero drag flags are given only when a LinearLayoutManager's getOrientation() equals VERTICAL and the
     * item view type is 1. Any other layout manager yields 0 outright.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids also pass this check and are
        // then judged by their orientation.
        if(layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
                int itemViewType = viewHolder.getItemViewType();
                // only items of view type 1 can be dragged, up and down
                if(itemViewType == 1)
                    dragFlags = 3;
            }
            // A horizontal list also reaches here with dragFlags still 0, and makeMovementFlags(0,
            // 0) then yields no movement at all.
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags,swipeFlags);
        }
        return 0;
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Either adapter position can be RecyclerView.NO_POSITION (-1) while a layout is pending,
        // and it is passed on unchecked. Without a listener, false tells ItemTouchHelper that
        // nothing moved.
        if (listener != null) {
            return listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    /**
     * Implemented by whoever owns the list data; the boolean returned by onItemMove becomes the
     * result of onMove.
     */
    public interface OnItemTouchCallbackListener {
        boolean onItemMove(int fromPos, int toPos);
    }
}
