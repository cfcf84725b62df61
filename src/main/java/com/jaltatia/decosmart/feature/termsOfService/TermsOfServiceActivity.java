package com.jaltatia.decosmart.feature.termsOfService;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.privacyPolicy.PrivacyPolicyActivity;

/**
 * The terms of service page: the privacy policy screen (its layout, bindings, loading and error
 * views) showing the terms address of the app config.
 */
public class TermsOfServiceActivity extends PrivacyPolicyActivity {

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setTitle(R.string.sign_up_terms_of_service);
    }

    @Override
    protected String getPageUrl() {
        return AppContext.getAppConfig().getPrivacyUrlConfig().getTermsUseServiceUrl();
    }
}
