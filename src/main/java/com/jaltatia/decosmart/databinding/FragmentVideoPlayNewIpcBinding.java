/*
 * Abstract binding base with no view fields or variables. Its constructor passes the component,
 * root view and observable count straight to ViewDataBinding.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentVideoPlayNewIpcBinding extends ViewDataBinding {
    
    protected FragmentVideoPlayNewIpcBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }
}
