/*
 * Declares the binding type for the time-zone screen. Its save button, loading view, zone list and
 * toolbar are public final fields set once by the constructor, and it declares no binding
 * variables.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityTimeZoneNewIpcBinding extends ViewDataBinding {
    public final TextView saveButton;
    public final LoadingView loadingView;
    public final RecyclerView timezoneList;
    public final Toolbar toolbar;
    protected ActivityTimeZoneNewIpcBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView saveButton
        , LoadingView loadingView
        , RecyclerView timezoneList
        , Toolbar toolbar
        ) {
        // localFieldCount goes straight to ViewDataBinding as the number of observable slots the
        // subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.loadingView = loadingView;
        this.timezoneList = timezoneList;
        this.toolbar = toolbar;
    }

}
