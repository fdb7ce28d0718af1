/*
 * Immutable set of three privacy flags. Because the constructor is private, instances come only
 * from Builder, and each flag is read back through its own getter.
 */
package mobi.renreria.sdk.publisher

class RenreriaPrivacy private constructor(
    private val GDPRConsent: Boolean,
    private val CCPADoNotSell: Boolean,
    private val underAgeOfConsent: Boolean
) {
    companion object {
        // Qualified so the nested class constructor is called rather than this function
        @JvmStatic
        fun Builder(): Builder = RenreriaPrivacy.Builder()
    }

    /**
     * Every flag starts false, so a flag that is never set builds as false. Each setter returns
     * this builder through apply, so calls can be chained. build copies the current values, so
     * setter calls made afterwards do not change objects already built.
     */
    class Builder {
        private var GDPRConsent: Boolean = false
        private var CCPADoNotSell: Boolean = false
        private var underAgeOfConsent: Boolean = false

        fun GDPRConsent(consent: Boolean) = apply { this.GDPRConsent = consent }
        fun CCPADoNotSell(doNotSell: Boolean) = apply { this.CCPADoNotSell = doNotSell }
        fun underAgeOfConsent(underAgeOfConsent: Boolean) =
            apply { this.underAgeOfConsent = underAgeOfConsent }

        fun build(): RenreriaPrivacy = RenreriaPrivacy(GDPRConsent, CCPADoNotSell, underAgeOfConsent)
    }

    fun getCCPADoNotSell(): Boolean = CCPADoNotSell

    fun getGDPRConsent(): Boolean = GDPRConsent

    fun getUnderAgeOfConsent(): Boolean = underAgeOfConsent
}
