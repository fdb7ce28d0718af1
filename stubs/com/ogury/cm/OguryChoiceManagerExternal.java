/*
 * Stand-in for Ogury's SDK (its consent manager), not the real SDK: keeps the IAB TCF v2 consent
 * string the app hands on.
 */
package com.ogury.cm;

public final class OguryChoiceManagerExternal {
    private OguryChoiceManagerExternal() {
    }

    public static final class TcfV2 {
        private static String consent;

        private TcfV2() {
        }

        /** Sets the TCF v2 consent string; an empty string means GDPR does not apply. */
        public static synchronized void setConsent(String consent) {
            TcfV2.consent = consent;
        }

        /** The consent string last set (for tests: what the adapter handed on). */
        public static synchronized String getConsent() {
            return consent;
        }
    }
}
