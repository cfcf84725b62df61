/*
 * Carries two optional URL strings read from the FaqConfig element, one for FaqUrl and one for
 * SmtpHelpUrl. Each getter returns null when its element is absent.
 */
package com.jaltatia.decosmart.common.configure.app;

import org.simpleframework.xml.Element;

public class FaqUrlConfig {
    @Element(name = "FaqUrl", required = false)
    String FaqUrl;

    @Element(name = "SmtpHelpUrl", required = false)
    String SmtpHelpUrl;

    public String getFaqUrl() {
        return FaqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.FaqUrl = faqUrl;
    }

    public String getSmtpHelpUrl(){
        return SmtpHelpUrl;
    }

    public void setSmtpHelpUrl(String smtpHelpUrl){
        this.SmtpHelpUrl = smtpHelpUrl;
    }
}
