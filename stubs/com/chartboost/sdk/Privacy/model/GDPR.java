/*
 * Stand-in for Chartboost's SDK (not the real SDK): the GDPR consent.
 */
package com.chartboost.sdk.Privacy.model;

public class GDPR extends DataUseConsent {
    public enum GDPR_CONSENT {
        BEHAVIORAL,
        NON_BEHAVIORAL
    }

    public GDPR(GDPR_CONSENT consent) {
        super("gdpr", consent.name());
    }
}
