/*
 * An ItemTouchHelper that keeps its callback, so that setDragEnable can pass the drag switch
 * through to it after construction.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import android.support.v7.widget.helper.ItemTouchHelper;

public class LiveItemTouchHelper extends ItemTouchHelper {

    private LiveItemTouchHelperCallBack callBack;

    public LiveItemTouchHelper(LiveItemTouchHelperCallBack callBack) {
        super(callBack);
        this.callBack = callBack;
    }

    public void setDragEnable(boolean Enable) {
        callBack.setDragEnable(Enable);
    }

}
