/*
 * Holds the views of a device-search screen: a device list, a found-devices tip text, a divider
 * and a loading view. It has no bound variables of its own.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.widget.loading.LoadingView;

public abstract class FragmentPreConfigNewIpcBinding extends ViewDataBinding {

    public final RecyclerView deviceListView;

    public final TextView deviceFoundTips;

    public final View dividerView;

    public final LoadingView loadingView;

    /**
     * The order of the arguments fixes which view goes into which field. The implementation passes
     * the list first, then the tip text, the divider and the loading view.
     */
    protected FragmentPreConfigNewIpcBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
                                          RecyclerView devicesList, TextView deviceFoundTips,
                                          View dividerView, LoadingView loadingView){
        super(bindingComponent, view, localFieldCount);
        this.deviceListView = devicesList;
        this.deviceFoundTips = deviceFoundTips;
        this.dividerView = dividerView;
        this.loadingView = loadingView;
    }
}
