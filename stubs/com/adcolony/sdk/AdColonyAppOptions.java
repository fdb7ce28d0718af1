/*
 * Stand-in for AdColony's SDK (not the real SDK): the app's privacy settings, by framework name.
 */
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    public static final String GDPR = "GDPR";
    public static final String CCPA = "CCPA";
    public static final String COPPA = "COPPA";

    private final Map<String, Boolean> frameworkRequired = new HashMap<>();
    private final Map<String, String> consentStrings = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        frameworkRequired.put(framework, required);
        return this;
    }

    /** Returns null, keeping nothing, when the consent string is empty. */
    public AdColonyAppOptions setPrivacyConsentString(String framework, String consent) {
        if (consent == null || consent.isEmpty()) {
            return null;
        }
        consentStrings.put(framework, consent);
        return this;
    }
}
