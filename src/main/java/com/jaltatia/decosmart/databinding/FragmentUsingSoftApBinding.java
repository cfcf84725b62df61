/*
 * Abstract base binding that exposes four views of its layout as public final fields and holds a
 * single Presenter variable. The setter is abstract, so a subclass decides how a new presenter is
 * applied, and the getter returns the stored value.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;

public abstract class FragmentUsingSoftApBinding extends ViewDataBinding {
    // fields
    public final View divider;
    public final TextView faqText;
    public final ImageView statusIcon;
    public final FrameLayout actionFrame;
    // variables
    protected Presenter presenter;
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * FragmentUsingSoftApBindingImpl passes 0 as localFieldCount, since it watches no observable
     * fields.
     */
    protected FragmentUsingSoftApBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , View divider
        , TextView faqText
        , ImageView statusIcon
        , FrameLayout actionFrame
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.divider = divider;
        this.faqText = faqText;
        this.statusIcon = statusIcon;
        this.actionFrame = actionFrame;
    }
}
