/*
 * Stand-in for Chartboost's SDK (not the real SDK): the CCPA consent to the sale of data.
 */
package com.chartboost.sdk.Privacy.model;

public class CCPA extends DataUseConsent {
    public enum CCPA_CONSENT {
        OPT_OUT_SALE,
        OPT_IN_SALE
    }

    public CCPA(CCPA_CONSENT consent) {
        super("ccpa", consent.name());
    }
}
