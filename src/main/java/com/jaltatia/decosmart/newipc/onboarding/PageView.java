/*
 * One history entry for the onboarding activity's page stack: the page tag and the argument bundle
 * it was opened with.
 */
package com.jaltatia.decosmart.newipc.onboarding;

import android.os.Bundle;

public class PageView {
    private String tag;
    private Bundle bundle;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
