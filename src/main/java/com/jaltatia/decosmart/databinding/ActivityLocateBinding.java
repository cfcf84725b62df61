/*
 * Holds the views of the locate screen as public final fields set once by a subclass constructor:
 * two floating action buttons, a RecyclerView list and a toolbar. There are no variables, so the
 * views are only exposed for activity code to wire up itself, and the local field count goes
 * straight through to ViewDataBinding.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class ActivityLocateBinding extends ViewDataBinding {
    public final FloatingActionButton floatButton;
    public final FloatingActionButton floatButton2;
    public final RecyclerView locateList;
    public final Toolbar toolbar;

    protected ActivityLocateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FloatingActionButton floatButton
        , FloatingActionButton floatButton2
        , RecyclerView locateList
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.floatButton = floatButton;
        this.floatButton2 = floatButton2;
        this.locateList = locateList;
        this.toolbar = toolbar;
    }
}
