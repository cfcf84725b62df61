/*
 * Holds the views of a feedback screen built around a WebView, with a loading indicator, a toolbar
 * and a content layout. It declares no variables, so the binding only gives typed access to these
 * views.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityFeedBackWebviewBinding extends ViewDataBinding {

    // views
    public final LoadingView loadingView;
    public final LinearLayout contentLayout;
    public final WebView webView;
    public final Toolbar toolbar;

    /**
     * Only stores the views; localFieldCount goes to ViewDataBinding as the number of observables
     * to watch.
     */
    protected ActivityFeedBackWebviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LoadingView loadingView
        , LinearLayout contentLayout
        , WebView webView
        , Toolbar toolbar
        ) {
        super( bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.webView = webView;
        this.toolbar = toolbar;
    }
}
