/*
 * Exposes three child views of a marked-position list item, two plain Views and a TextView, as
 * final fields the concrete binding assigns once; no variables are declared.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemCloudTerraceMarkPositionBinding extends ViewDataBinding {

    protected ItemCloudTerraceMarkPositionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View view1
        , android.view.View view2
        , android.widget.TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.view1 = view1;
        this.view2 = view2;
        this.textView = textView;
    }



    public final android.view.View view1;
    public final android.view.View view2;
    public final android.widget.TextView textView;
}
