/*
 * Holds only a static SDK logger bound to this class.
 */
package com.jaltatia.tpcommon.onboarding;

import com.jaltatia.common.logging.SDKLogger;

public class OnboardingHelper {

    private static final SDKLogger logger = SDKLogger.getLoggerFor(OnboardingHelper.class);

}
