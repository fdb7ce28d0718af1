/*
 * Holds the banner settings, made through the nested Builder, which starts from defaults and
 * returns itself from each setter so calls chain before build.
 */
package mobi.renreria.sdk.publisher

/**
 * Private, so code outside this class gets instances only through the Builder.
 */
class RenreriaBannerSettings private constructor(
    val suspendPreloadWhenInvisible: Boolean,
) {
    class Builder {

        /**
         * Defaults to true, so unless turned off a banner view pauses refreshing while it cannot
         * be seen.
         */
        private var suspendPreloadWhenInvisible = true

        fun suspendPreloadWhenInvisible(suspendPreloadWhenInvisible: Boolean): Builder {
            this.suspendPreloadWhenInvisible = suspendPreloadWhenInvisible
            return this
        }

        fun build(): RenreriaBannerSettings {
            return RenreriaBannerSettings(
                suspendPreloadWhenInvisible,
            )
        }
    }

    companion object {
        /**
         * Lets Java callers write RenreriaBannerSettings.Builder() as a static call; each call
         * returns a fresh, independent builder.
         */
        @JvmStatic
        fun Builder(): Builder {
            return RenreriaBannerSettings.Builder()
        }
    }
}
