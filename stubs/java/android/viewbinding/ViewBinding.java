package android.viewbinding;

import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding, which the registry does not serve:
 * android.databinding.ViewDataBinding (library 9.3.2) implements this interface.
 */
public interface ViewBinding {
    View getRoot();
}
