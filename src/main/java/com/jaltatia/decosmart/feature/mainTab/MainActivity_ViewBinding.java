/*
 * ButterKnife binder for MainActivity: the constructor looks up the bottom navigation bar and
 * loading view in the given root view and assigns them to the activity's fields, failing if either
 * is missing.
 */
package com.jaltatia.decosmart.feature.mainTab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity activity, View view) {

        this.target = activity;

        activity.navigationBar = Utils.findRequiredViewAsType(view, R.id.bottom_navigation_bar, "field 'navigationBar'", BottomNavigationBar.class);
        activity.mLoadingView = Utils.findRequiredViewAsType(view, R.id.main_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    /**
     * A second unbind throws because target is cleared on the first call; the activity fields are
     * set back to null.
     */
    @Override
    public void unbind() {

        MainActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.navigationBar = null;
        activity.mLoadingView = null;
    }
}
