/*
 * Declares the variables of a marked-position info list item: the row position, the
 * MarkedPositionInfo shown, go-to and delete click listeners, a long-click listener and a LiveData
 * flag for edit mode. Each value goes in through an abstract setter that the concrete binding
 * implements, and its getter returns the current field. The constructor takes no child views, so
 * no view field is kept.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.cameranetwork.model.MarkedPositionInfo;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;

public abstract class ItemCloudTerracePositionInfoBinding extends ViewDataBinding {
    /**
     * This is a boxed Integer, so it holds null until a value is stored.
     */
    protected Integer position;
    protected MarkedPositionInfo info;
    /**
     * The go-to and delete listeners share one type and are told apart only by which setter stores
     * them.
     */
    protected CloudTerraceControlViewModel.MarkedPositionImageClickListener gotoClickListener;
    protected CloudTerraceControlViewModel.MarkedPositionImageClickListener deleteClickListener;
    protected View.OnLongClickListener longClickListener;
    protected LiveData<Boolean> inEditModel;

    protected ItemCloudTerracePositionInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The concrete binding implements each abstract setter and decides how the value reaches the
     * layout's views.
     */
    public abstract void setPosition(Integer position);

    public Integer getPosition() {
        return position;
    }
    public abstract void setInfo(MarkedPositionInfo info);

    public MarkedPositionInfo getInfo() {
        return info;
    }
    public abstract void setGotoClickListener(CloudTerraceControlViewModel.MarkedPositionImageClickListener gotoClickListener);

    public CloudTerraceControlViewModel.MarkedPositionImageClickListener getGotoClickListener() {
        return gotoClickListener;
    }
    public abstract void setDeleteClickListener(CloudTerraceControlViewModel.MarkedPositionImageClickListener deleteClickListener);

    public CloudTerraceControlViewModel.MarkedPositionImageClickListener getDeleteClickListener() {
        return deleteClickListener;
    }
    public abstract void setLongClickListener(View.OnLongClickListener longClickListener);

    public View.OnLongClickListener getLongClickListener() {
        return longClickListener;
    }
    public abstract void setInEditModel(LiveData<Boolean> inEditModel);

    public LiveData<Boolean> getInEditModel() {
        return inEditModel;
    }

}
