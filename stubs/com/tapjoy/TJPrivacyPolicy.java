/*
 * Stand-in for Tapjoy's SDK, not the real SDK: the privacy settings the app hands on (GDPR consent
 * "1"/"0", whether GDPR applies, the US privacy string, whether the user is below the age of
 * consent). The getters are for tests: what the adapter handed on.
 */
package com.tapjoy;

public final class TJPrivacyPolicy {
    private String userConsent;
    private Boolean subjectToGDPR;
    private String usPrivacy;
    private Boolean belowConsentAge;

    TJPrivacyPolicy() {
    }

    public synchronized void setUserConsent(String userConsent) {
        this.userConsent = userConsent;
    }

    public synchronized void setSubjectToGDPR(boolean subjectToGDPR) {
        this.subjectToGDPR = subjectToGDPR;
    }

    public synchronized void setUSPrivacy(String usPrivacy) {
        this.usPrivacy = usPrivacy;
    }

    public synchronized void setBelowConsentAge(boolean belowConsentAge) {
        this.belowConsentAge = belowConsentAge;
    }

    public synchronized String getUserConsent() {
        return userConsent;
    }

    public synchronized Boolean getSubjectToGDPR() {
        return subjectToGDPR;
    }

    public synchronized String getUSPrivacy() {
        return usPrivacy;
    }

    public synchronized Boolean getBelowConsentAge() {
        return belowConsentAge;
    }
}
