/*
 * Abstract binding for the customize icon fragment layout: it exposes two buttons and a divider
 * view and holds the Presenter that its subclass sends both button clicks to.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.jaltatia.decosmart.newipc.base.Presenter;

public abstract class FragmentCustomizeIconNewIpcBinding extends ViewDataBinding {
    // region members
    //------------------------------------------------------------------------------------------
    protected Presenter presenter;
    //------------------------------------------------------------------------------------------
    // endregion

    // region views
    //------------------------------------------------------------------------------------------
    public final Button firstButton;
    public final Button secondButton;
    /**
     * dividerLine is found by resource id and gets no listener or bound state.
     */
    public final View dividerLine;
    //------------------------------------------------------------------------------------------
    // endregion

    protected FragmentCustomizeIconNewIpcBinding(DataBindingComponent bindingComponent,
                                                 View root, int localFieldCount,
                                                 Button firstButton,
                                                 Button secondButton,
                                                 View dividerLine) {
        // localFieldCount is 0 from FragmentCustomizeIconNewIpcBindingImpl, because nothing is
        // observed.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.dividerLine = dividerLine;
    }

    // region getter, setter
    //------------------------------------------------------------------------------------------

    public abstract void setPresenter(Presenter presenter);

    /**
     * Returns the last value given to setPresenter, or null if none has been set.
     */
    public Presenter getPresenter() {
        return presenter;
    }
    //------------------------------------------------------------------------------------------
    // endregion
}
