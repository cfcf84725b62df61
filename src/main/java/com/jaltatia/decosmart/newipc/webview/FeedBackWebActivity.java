package com.jaltatia.decosmart.newipc.webview;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityFeedBackWebviewBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;

/**
 * The help and feedback web page, at the app config's FAQ address. The loading view shows until
 * the page has loaded; a page that fails to load is replaced by the network error view.
 */
public class FeedBackWebActivity extends BaseActivity {
    private ActivityFeedBackWebviewBinding binding;
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_webview);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loadingView.hide();
                if (loadFailed) {
                    view.setVisibility(View.GONE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) loadFailed = true;
            }
        });
        binding.contentLayout.setVisibility(View.GONE);
        binding.loadingView.show();
        binding.webView.loadUrl(AppContext.getAppConfig().getFaqUrlConfig().getFaqUrl());
    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }
}
