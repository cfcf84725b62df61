/*
 * Holds the terms-of-use and privacy-policy URL strings read from the PrivacyUrlConfig element;
 * each is null when absent.
 */
package com.jaltatia.decosmart.common.configure.app;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PrivacyUrlConfig {
    /**
     * The XML names differ from the field names: TermsUsePolicyUrl fills TermsUseServiceUrl and
     * TermsPrivacyPolicyUrl fills PrivacyPolicyUrl. Renaming an element in the document therefore
     * means editing these annotations, not the fields.
     */
    @Element(name = "TermsUsePolicyUrl", required = false)
    String TermsUseServiceUrl;

    @Element(name = "TermsPrivacyPolicyUrl", required = false)
    String PrivacyPolicyUrl;

    public String getTermsUseServiceUrl() {
        return TermsUseServiceUrl;
    }

    public void setTermsUseServiceUrl(String TermsUseServiceUrl) {
        this.TermsUseServiceUrl = TermsUseServiceUrl;
    }

    public String getPrivacyPolicyUrl() {
        return PrivacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.PrivacyPolicyUrl = privacyPolicyUrl;
    }
}
