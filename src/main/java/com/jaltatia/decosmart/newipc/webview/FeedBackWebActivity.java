package com.jaltatia.decosmart.newipc.webview;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityFeedBackWebviewBinding;
import com.jaltatia.decosmart.feature.mainTab.me.feedBack.FeedBackGlobal;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The help and feedback web page, at the app config's FAQ address. The loading view shows until
 * the page has loaded; a page that fails to load is replaced by the network error view. The page
 * reads the feedback's type and cameras through "uploadDeviceInfo", and its file input opens
 * FeedBackSelectDialog: the photo taken or chosen is handed back to the page.
 */
public class FeedBackWebActivity extends BaseActivity {
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_SELECT_PHOTO = 2;
    private ActivityFeedBackWebviewBinding binding;
    private boolean loadFailed;
    private ValueCallback<Uri[]> photoCallback;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_webview);
        // FeedbackType 1 is the Me tab's FAQ row; the feedback rows give none.
        int feedbackType = getIntent().getIntExtra("FeedbackType", 0);
        binding.toolbar.setContentInsetStartWithNavigation(0);
        binding.toolbar.setTitle(feedbackType == 1 ? R.string.me_FAQ : R.string.me_feedback);
        binding.toolbar.setBackgroundResource(R.color.colorPrimary);
        binding.toolbar.setNavigationIcon(R.drawable.back_button);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.addJavascriptInterface(new JavaScriptInject(feedbackType), "uploadDeviceInfo");
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                photoCallback = callback;
                FeedBackSelectDialog dialog = new FeedBackSelectDialog();
                dialog.setListener(new PhotoListener());
                dialog.show(getSupportFragmentManager(), "FeedBackSelectDialog");
                return true;
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoCallback == null) {
            return;
        }
        Uri photo = resultCode != RESULT_OK ? null
                : requestCode == REQUEST_CODE_TAKE_PHOTO ? photoUri : data == null ? null : data.getData();
        photoCallback.onReceiveValue(photo == null ? null : new Uri[]{photo});
        photoCallback = null;
    }

    /** Takes the photo into the cache through the FileProvider, or picks one from the album. */
    private class PhotoListener implements FeedBackSelectDialog.OnSelectDialogListener {
        @Override
        public void onTakePhoto() {
            photoUri = FileProvider.getUriForFile(FeedBackWebActivity.this,
                    AppContext.getAppPackageName().concat(".fileprovider"), new File(getCacheDir(), "feedback.jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        }

        @Override
        public void onSelectPhoto() {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO);
        }

        @Override
        public void onCancelled() {
            // The page's file input waits for an answer: none was chosen.
            photoCallback.onReceiveValue(null);
            photoCallback = null;
        }

        @Override
        public void onDismissed() {
        }
    }

    /** What the page reads of the feedback, as AssistantActivity's page reads the app's parameters. */
    public class JavaScriptInject {
        private final int feedbackType;

        JavaScriptInject(int feedbackType) {
            this.feedbackType = feedbackType;
        }

        @JavascriptInterface
        public int getFeedbackType() {
            return feedbackType;
        }

        /** The live page the user rated from (rate us), else 0. */
        @JavascriptInterface
        public int getDeviceIndex() {
            return FeedBackGlobal.deviceIndex;
        }

        /** The cameras the feedback is about, a JSON array of DeviceInfo; empty when none was chosen. */
        @JavascriptInterface
        public String getDeviceInfo() {
            List<DeviceInfo> devices = new ArrayList<>();
            if (FeedBackGlobal.deviceContexts != null) {
                for (DeviceContextImpl device : FeedBackGlobal.deviceContexts) {
                    DeviceInfo info = new DeviceInfo();
                    info.setMac(device.getMacAddress());
                    info.setProductModel(device.getModel() == null ? null : device.getModel().toString());
                    info.setHardwareVersion(device.getHardwareVersion());
                    info.setFirmwareVersion(device.getSoftwareVersion());
                    devices.add(info);
                }
            }
            return new Gson().toJson(devices);
        }
    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }
}
