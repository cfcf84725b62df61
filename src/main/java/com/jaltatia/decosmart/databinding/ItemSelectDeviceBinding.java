/*
 * Declares the abstract binding for a device-selection row: it holds the six bound views passed in
 * by the subclass constructor and four variables, while the implementing subclass supplies the
 * setters that store them and schedule a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener;
import com.jaltatia.decosmart.newipc.play.viewModel.SelectDeviceViewModel;

public abstract class ItemSelectDeviceBinding extends ViewDataBinding {
    /**
     * Protected so the implementing class writes them in its setters; the getters only return the
     * last stored value.
     */
    protected OnRecyclerViewItemClickListener mClickListener;
    protected SelectDeviceViewModel.SelectDeviceInfo mInfo;
    protected Boolean mBlackBackground;

    /**
     * Views arrive already cast from the subclass's bindings array; localFieldCount is passed on
     * to size the base class's observer slots.
     */
    protected ItemSelectDeviceBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View background
        , android.widget.ImageView checkbox
        , android.widget.TextView nameText
        , android.widget.ImageView statusIcon
        , android.widget.TextView tagText
        , View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.checkbox = checkbox;
        this.nameText = nameText;
        this.statusIcon = statusIcon;
        this.tagText = tagText;
        this.divider = divider;
    }
    public abstract void setClickListener(@Nullable OnRecyclerViewItemClickListener ClickListener);
    @Nullable
    public OnRecyclerViewItemClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setInfo(@Nullable SelectDeviceViewModel.SelectDeviceInfo Info);
    @Nullable
    public SelectDeviceViewModel.SelectDeviceInfo getInfo() {
        return mInfo;
    }
    public abstract void setBlackBackground(@Nullable Boolean BlackBackground);
    @Nullable
    public Boolean getBlackBackground() {
        return mBlackBackground;
    }

    /**
     * Set through setPosition; null is allowed and the implementation unboxes it to 0.
     */
    protected Integer mPosition;

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Public final references fixed at construction, so callers can reach each view directly.
     */
    public final View background;

    public final ImageView checkbox;

    public final TextView nameText;

    public final ImageView statusIcon;

    public final TextView tagText;

    public final View divider;

    public abstract void setPosition(Integer position);
}
