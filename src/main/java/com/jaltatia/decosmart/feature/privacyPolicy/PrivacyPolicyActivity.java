/*
 * Screen that shows the privacy policy page in a WebView under a toolbar with a back arrow.
 * initViews sets up the layout and toolbar, and initListeners configures the WebView and loads the
 * URL taken from the app config. A WebViewClient shows the loading view while a page loads and
 * swaps in the error layout when the main page fails. Back navigation depends on the isInAbout
 * intent extra, and onDestroy detaches and destroys the WebView.
 */
package com.jaltatia.decosmart.feature.privacyPolicy;

import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.widget.loading.LoadingView;

/**
 * The toolbar arrow uses its own listener; onClick here only handles the privacy_policy_back_btn
 * id.
 */
public class PrivacyPolicyActivity extends TPActivity implements View.OnClickListener {

    /**
     * Assigned by PrivacyPolicyActivity_ViewBinding; set to null in onDestroy once the WebView is
     * destroyed.
     */
    @BindView(R.id.privacy_policy_web_view)
    WebView mPrivacyPolicyWeb;

    /**
     * Stays hidden until loading the main page fails.
     */
    @BindView(R.id.privacy_policy_network_error)
    LinearLayout netWorkErrorLL;

    @BindView(R.id.privacy_policy_loading_view)
    LoadingView loadingView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_privacy_policy_in_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // A zero inset puts the title right beside the navigation icon instead of after the
        // default gap.
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.sign_up_privacy_policy);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        // The arrow goes through onBackPressed, so it follows the same isInAbout rule as the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // initWebView uses all three bound views, so they must already be bound when this runs.
        initWebView();
    }

    private void initWebView() {
        mPrivacyPolicyWeb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = mPrivacyPolicyWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        mPrivacyPolicyWeb.loadUrl(getPageUrl());
        mPrivacyPolicyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, including redirects and links followed inside the
                // page; onPageFinished hides the view again.
                loadingView.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.hide();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload runs for an error on any resource of the page, not only the main
                // document, so only a main document error swaps the page for the error layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                // The error layout takes the WebView's place; nothing in this class shows the
                // WebView again afterwards.
                view.setVisibility(View.GONE);
                netWorkErrorLL.setVisibility(View.VISIBLE);
                mPrivacyPolicyWeb.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Protected, so a subclass can override it to load a different page.
     */
    protected String getPageUrl() {
        return AppContext.getAppConfig().getPrivacyUrlConfig().getPrivacyPolicyUrl();
    }

    @Override
    public void onClick(View v) {
        // Only privacy_policy_back_btn does anything; every other view id is ignored.
        switch (v.getId()) {
            case R.id.privacy_policy_back_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A missing extra counts as false, so by default the screen closes through
        // finishWithAnim(1); only with isInAbout set to true does it use the standard back
        // handling.
        boolean isInAbout =  getIntent().getBooleanExtra("isInAbout", false);
        if (isInAbout){
            super.onBackPressed();
        }else {
            finishWithAnim(1);
        }
    }

    @Override
    protected void onDestroy() {
        // The field is null once this teardown has already run.
        if (mPrivacyPolicyWeb != null) {
            // WebView.destroy() is meant to be called after the view has left the view hierarchy,
            // so it is removed from its parent first.
            ViewParent parent = mPrivacyPolicyWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mPrivacyPolicyWeb);
            }
            mPrivacyPolicyWeb.clearHistory();
            mPrivacyPolicyWeb.removeAllViews();
            mPrivacyPolicyWeb.destroy();
            // Clearing the field drops the activity's reference to the destroyed view.
            mPrivacyPolicyWeb = null;
        }

        // The parent's onDestroy runs only after the WebView has been torn down.
        super.onDestroy();
    }
}
