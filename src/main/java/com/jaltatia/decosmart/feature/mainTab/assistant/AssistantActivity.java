/*
 * Shows an FAQ or assistant help page in a WebView and lets that page call back into the app.
 * initData reads the "assistant" flag. initListeners turns JavaScript on and caching off, exposes
 * JavaScriptInject as "uploadDeviceInfo", and loads the "faq_url" extra or the configured FAQ URL.
 * The WebViewClient switches the loading view and the pageLoaded flag, and that flag decides
 * whether a main-frame error replaces the page with one of two error views. Page script can ask
 * for device and locale parameters as JSON, and can post a "closed" message that finishes the
 * activity after half a second.
 */
package com.jaltatia.decosmart.feature.mainTab.assistant;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.newipc.webview.FaqsParamBean;
import com.jaltatia.widget.loading.LoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AssistantActivity extends TPActivity implements View.OnClickListener {

    @BindView(R.id.faq_web_view)
    WebView faqWeb;

    @BindView(R.id.faq_network_error)
    View networkErrorInterface;

    @BindView(R.id.assistant_network_error)
    View assistantErrorInterface;

    @BindView(R.id.faq_loading_view)
    LoadingView loadingView;

    /**
     * Set to false when a page starts and to true once it is committed or finished;
     * onReceivedError acts only while it is false.
     */
    boolean pageLoaded;
    /**
     * Comes from the "assistant" intent extra (false by default) and picks which error view is
     * shown.
     */
    boolean isAssistant;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_assistant);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setContentInsetStartWithNavigation(0);
        String titleFromIntent = getIntent().getStringExtra("title");
        // Falls back to the generic FAQ title when no "title" extra is passed.
        String title = titleFromIntent != null ? titleFromIntent : getString(R.string.me_FAQ);
        toolbar.setTitle(title);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        super.onBackPressed();
    }


    @Override
    protected void initData() {
        isAssistant = getIntent().getBooleanExtra("assistant", false);
    }

    @Override
    protected void initListeners() {
        WebSettings settings = faqWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // With caching off, each load fetches the page from the network.
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page script reaches the @JavascriptInterface methods of JavaScriptInject through the
        // global name uploadDeviceInfo.
        faqWeb.addJavascriptInterface(new JavaScriptInject(), "uploadDeviceInfo");
        faqWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.error("webView", url + " start loading");
                super.onPageStarted(view, url, favicon);
                loadingView.show();
                pageLoaded = false;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // Whichever of commit-visible or finished comes first marks the page as loaded;
                // after that, errors no longer swap in an error view.
                super.onPageCommitVisible(view, url);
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
                // This callback also fires for failed sub-resources; only the page's own failure,
                // before it is shown, hides it.
                if (!pageLoaded && request.isForMainFrame()) {
                    view.setVisibility(View.GONE);
                    if (isAssistant) assistantErrorInterface.setVisibility(View.VISIBLE);
                    else networkErrorInterface.setVisibility(View.VISIBLE);
                }
            }
        });
        String faqUrl = getIntent().getStringExtra("faq_url");
        // Falls back to the configured FAQ URL when no "faq_url" extra is passed.
        faqWeb.loadUrl(faqUrl != null ? faqUrl : AppContext.getAppConfig().getFaqUrlConfig().getFaqUrl());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Removes the WebView from its parent before destroy(), then drops the field's reference.
        if (faqWeb != null) {
            ViewParent parent = faqWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(faqWeb);
            }
            faqWeb.clearHistory();
            faqWeb.removeAllViews();
            faqWeb.destroy();
            faqWeb = null;
        }
        super.onDestroy();
    }

    // FAQ page parameters serialized as JSON
    private String buildFaqParamsJson() {
        FaqsParamBean faqsParamBean = buildFaqParams();
        Gson gson = new Gson();
        return gson.toJson(faqsParamBean);
    }

    /**
     * Collects the language, country, app version, OS release and device name. The timestamp is
     * only today's date as eight digits in yyyyMMdd form, in the device's default time zone.
     */
    private FaqsParamBean buildFaqParams() {
        FaqsParamBean faqs = new FaqsParamBean();

        String area = getLanguageCode(this);
        String country = getCountryCode(this);
        String appVersion = AppContext.getAppVersionName();
        String mobileOsVersion = "android" + Build.VERSION.RELEASE;
        String mobileType = "";
        // mobileType stays empty unless brand, model and device are all non-null. For example,
        // brand B, model M and device D give "B M(D)".
        if (Build.BRAND != null && Build.MODEL != null && Build.DEVICE != null) {
            mobileType = Build.BRAND + " " + Build.MODEL + "(" + Build.DEVICE + ")";
        }

        Timestamp ts = new Timestamp(System.currentTimeMillis());
        String pattern = "yyyyMMdd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        String zoneDate = simpleDateFormat.format(ts);

        faqs.setModeltype("Tapo Camera");
        faqs.setArea(area);
        faqs.setTimeStamp(zoneDate);
        faqs.setCountry(country);
        faqs.setAppVersion(appVersion);
        faqs.setMobileOsVersion(mobileOsVersion);
        faqs.setMobileType(mobileType);

        return faqs;
    }

    //获取国码
    private String getCountryCode(Context context) {
        try {
            // Uses the resources configuration locale; any exception falls through to the "EN"
            // fallback below.
            Locale locale = context.getResources().getConfiguration().locale;
            return locale.getCountry();
        } catch (Exception e) {
        }

        return "EN";
    }

    //获取语种码
    private String getLanguageCode(Context context) {
        try {
            Locale l = context.getResources().getConfiguration().locale;
            String language = l.getLanguage();
            // Brazilian Portuguese is reported as "br": pt-BR gives "br", while pt-PT stays "pt".
            // Other languages pass through as the locale's language code.
            if (language.equalsIgnoreCase("pt") && "BR".equalsIgnoreCase(l.getCountry())) {
                language = "br";
            }

            return language;
        } catch (Exception e) {
        }

        return "en";
    }

    /**
     * The WebView calls these methods on a background thread, not the UI thread.
     */
    public class JavaScriptInject {

        @JavascriptInterface
        public String getAppEncrypLog() {
            return "";
        }

        @JavascriptInterface
        public String getDutEncrypLog() {
            return "";
        }

        @JavascriptInterface
        public String getAppParameters() {
            Log.debug("AssistantActivity", "getFaqsParams");
            // Gives the page the locale and device details from buildFaqParams as one JSON string.
            return buildFaqParamsJson();
        }

        @JavascriptInterface
        public void postMessage(String message) {
            Log.debug("AssistantActivity", "postMessage");
            if (message == null) {
                return;
            }
            JSONObject jsonObject;
            String data;
            try {
                jsonObject = new JSONObject(message);
                // getString throws JSONException when "message" is missing, which ends in the
                // catch. Values other than the two cases fall through the switch and do nothing.
                data = jsonObject.getString("message");
                if (data == null) {
                    return;
                }
                switch (data) {
                    case "closed":
                        Log.debug("AssistantActivity", "closed");
                        // Waits 500 ms, then finishes on the main thread, because this method runs
                        // off the UI thread.
                        Observable.timer(500L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Consumer<Long>) this::finishActivity,
                                        (Consumer<Throwable>) Throwable::printStackTrace);

                        break;
                    case "submitted":
                        // "submitted" is only logged.
                        Log.debug("AssistantActivity", "submitted");

                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void finishActivity(Long aLong) {
            finish();
        }
    }
}
