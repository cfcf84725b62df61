/*
 * Displays a help web page inside a WebView, with a toolbar, a loading spinner and an error
 * screen. The launching intent can supply a toolbar title, a page address under "faq_url" and an
 * "assistant" flag that picks which error screen is used. initListeners turns on JavaScript,
 * installs a WebViewClient and starts the load. The client callbacks share the pageLoaded flag:
 * they show the spinner when a page starts, hide it once content is visible or finished, and
 * replace the page with an error view when the main frame fails before that point. onDestroy
 * detaches and destroys the WebView.
 */
package com.jaltatia.decosmart.feature.mainTab.me.faq;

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

import butterknife.BindView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.widget.loading.LoadingView;

public class FaqActivity extends TPActivity {
    @BindView(R.id.faq_web_view)
    WebView faqWeb;

    @BindView(R.id.faq_network_error)
    View networkErrorInterface; //网络错误界面

    @BindView(R.id.assistant_network_error)
    View assistantErrorInterface;

    @BindView(R.id.faq_loading_view)
    LoadingView loadingView;

    /**
     * Read from the "assistant" extra, defaulting to false; when true, a load failure shows
     * assistantErrorInterface instead of networkErrorInterface.
     */
    boolean assistantMode;

    /**
     * False from onPageStarted until onPageCommitVisible or onPageFinished. onReceivedError reacts
     * only while it is false, so a failure after content appeared leaves the page on screen.
     */
    boolean pageLoaded;

    @Override
    protected void initData() {
        assistantMode = getIntent().getBooleanExtra("assistant", false);

    }
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_faq);

        //设置toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        String title = getIntent().getStringExtra("title");
        // Without a "title" extra the toolbar falls back to the me_FAQ string.
        toolbar.setTitle(title != null ? title : getString(R.string.me_FAQ));
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    @Override
    protected void initListeners() {

        // Settings are applied before loadUrl further down, so the very first page already runs
        // with JavaScript enabled.
        WebSettings settings = faqWeb.getSettings();
        //支持webview中的window.open方法行为
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);


        faqWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.debug("webView", url + " start loading");
                super.onPageStarted(view, url, favicon);
                loadingView.show();

                // Cleared on each new navigation so that a failure of this page can bring up the
                // error screen again.
                pageLoaded = false;

            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Both this callback and onPageFinished hide the spinner and mark the page loaded;
                // whichever arrives first decides, and the second repeats the same harmless work.
                loadingView.hide();

                pageLoaded = true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.hide();

                pageLoaded = true;
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //未加载成功，展示错误界面
                if(!pageLoaded && request.isForMainFrame()){
                    view.setVisibility(View.GONE);
                    if(assistantMode){
                        assistantErrorInterface.setVisibility(View.VISIBLE);
                    }
                    else {
                        networkErrorInterface.setVisibility(View.VISIBLE);
                    }

                }



            }

        });

        String webUrl = getIntent().getStringExtra("faq_url");
        // A missing "faq_url" extra falls back to the FAQ address from the app configuration.
        faqWeb.loadUrl(webUrl == null ? AppContext.getAppConfig().getFaqUrlConfig().getFaqUrl() : webUrl);
    }

    @Override
    protected void onDestroy() {
        if (faqWeb != null) {
            // The WebView is removed from its parent before destroy() so the view hierarchy no
            // longer references it once it is torn down.
            ViewParent parent = faqWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(faqWeb);
            }
            faqWeb.clearHistory();
            faqWeb.removeAllViews();
            faqWeb.destroy();
            // Nulling the field together with the null check above means a second pass through
            // this method skips the teardown.
            faqWeb = null;
        }

        // The superclass teardown runs last, after the WebView has been released.
        super.onDestroy();
    }


}
