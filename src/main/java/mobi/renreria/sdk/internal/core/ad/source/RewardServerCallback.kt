/*
 * Turns a URL template from the caller into a reward callback request by filling placeholders with
 * user, placement, ad unit, device and event values. sendRewardServerCallback launches a coroutine
 * on the main dispatcher that calls buildRewardedUrl and, when that yields a URL, passes it to
 * PersistentHttpRequest.send. buildRewardedUrl escapes some values with urlEncode and signs the
 * event with sha1Hex of the impression id plus the access key.
 */
package mobi.renreria.sdk.internal.core.ad.source

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.AdPrivacyService
import mobi.renreria.sdk.internal.common.service.PersistentHttpRequest
import mobi.renreria.sdk.internal.common.utcNowEpochMillis
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * Each placeholder is filled by plain String.replace, so every occurrence is filled and a
 * placeholder absent from the template is ignored.
 */
private const val USER_ID_PLACEHOLDER = "{USER_ID}"
private const val COUNTRY_PLACEHOLDER = "{COUNTRY}"
private const val PLACEMENT_NAME_PLACEHOLDER = "{PLACEMENT_NAME}"
private const val IDFA_PLACEHOLDER = "{IDFA}"
private const val PACKAGE_NAME_PLACEHOLDER = "{PACKAGE_NAME}"
private const val NETWORK_NAME_PLACEHOLDER = "{NETWORK_NAME}"
private const val AD_UNIT_ID_PLACEHOLDER = "{AD_UNIT_ID}"
private const val AD_UNIT_NAME_PLACEHOLDER = "{AD_UNIT_NAME}"
private const val PLATFORM_PLACEHOLDER = "{PLATFORM}"
private const val IP_PLACEHOLDER = "{IP}"
private const val EVENT_ID_PLACEHOLDER = "{EVENT_ID}"
private const val EVENT_TOKEN_PLACEHOLDER = "{EVENT_TOKEN}"
private const val TIMESTAMP_PLACEHOLDER = "{TIMESTAMP}"
private const val REWARD_CALLBACK_URL_TEMPLATE = "https://httpstat.us/204?" +
        "user_id={USER_ID}&" +
        "package_name={PACKAGE_NAME}&" +
        "platform={PLATFORM}&" +
        "country={COUNTRY}&" +
        "network_name={NETWORK_NAME}&" +
        "placement_name={PLACEMENT_NAME}&" +
        "ad_unit_id={AD_UNIT_ID}&" +
        "ad_unit_name={AD_UNIT_NAME}&" +
        "idfa={IDFA}&" +
        "ip={IP}&" +
        "event_id={EVENT_ID}&" +
        "event_token={EVENT_TOKEN}&" +
        "timestamp={TIMESTAMP}";

/**
 * The scope is top-level and is never cancelled here, so each launch runs apart from any caller
 * lifecycle unless the returned Job is cancelled.
 */
private val MAIN_SCOPE = CoroutineScope(Dispatchers.Main)

/**
 * Builds the reward callback URL and hands it to [persistentHttpRequest].
 */
internal fun sendRewardServerCallback(
    url: String,
    userId: String,
    country: String,
    networkName: String,
    placementName: String,
    adUnitId: String,
    adUnitName: String,
    ip: String,
    persistentHttpRequest: PersistentHttpRequest = AppServiceLocator.persistentHttpRequest,
    appContext: Context = AppServiceLocator.appContext,
    adPrivacyService: AdPrivacyService = AppServiceLocator.adPrivacyService,
    impressionId: String,
    accessKey: String,
): Job {
    // Launching is needed because buildRewardedUrl suspends. A null result from an empty template
    // skips send entirely.
    return MAIN_SCOPE.launch {
        url.buildRewardedUrl(
            appContext = appContext,
            adPrivacyService = adPrivacyService,
            userId = userId,
            country = country,
            adUnitId = adUnitId,
            adUnitName = adUnitName,
            networkName = networkName,
            placementName = placementName,
            ip = ip,
            impressionId = impressionId,
            accessKey = accessKey,
        )?.let(persistentHttpRequest::send)
    }
}

/**
 * URLEncoder uses form encoding, so "Level 1" becomes "Level+1". If encoding throws, the raw text
 * is returned unescaped.
 */
private fun String.urlEncode(): String {
    return try {
        URLEncoder.encode(this, "UTF-8")
    } catch (_: Exception) {
        this
    }
}

internal suspend fun String.buildRewardedUrl(
    appContext: Context,
    adPrivacyService: AdPrivacyService,
    userId: String,
    country: String,
    adUnitId: String,
    adUnitName: String,
    networkName: String,
    placementName: String,
    ip: String,
    impressionId: String,
    accessKey: String,
): String? {
    if (this.isEmpty()) return null
    // Only userId, placementName and adUnitName pass through urlEncode; the other values go in as
    // given and must already be safe in a query string. The event token hashes impressionId
    // followed by accessKey, so "imp1" and "k" hash "imp1k". The timestamp is the value of
    // utcNowEpochMillis() at the moment the URL is built.
    return this.replace(USER_ID_PLACEHOLDER, userId.urlEncode())
        .replace(PACKAGE_NAME_PLACEHOLDER, appContext.packageName)
        .replace(COUNTRY_PLACEHOLDER, country)
        .replace(PLACEMENT_NAME_PLACEHOLDER, placementName.urlEncode())
        .replace(PLATFORM_PLACEHOLDER, "android")
        .replace(NETWORK_NAME_PLACEHOLDER, networkName)
        .replace(AD_UNIT_ID_PLACEHOLDER, adUnitId)
        .replace(AD_UNIT_NAME_PLACEHOLDER, adUnitName.urlEncode())
        .replace(IDFA_PLACEHOLDER, adPrivacyService().id)
        .replace(IP_PLACEHOLDER, ip)
        .replace(EVENT_ID_PLACEHOLDER, impressionId)
        .replace(EVENT_TOKEN_PLACEHOLDER, (impressionId + accessKey).sha1Hex())
        .replace(TIMESTAMP_PLACEHOLDER, utcNowEpochMillis().toString())
}

/**
 * Signum 1 keeps the digest non-negative so no minus sign appears; toString(16) drops leading
 * zeros, which padStart restores up to the 40 hex digits of a SHA-1 digest. Any failure yields an
 * empty string.
 */
private fun String.sha1Hex(): String {
    return try {
        // Kotlin's toByteArray defaults to UTF-8, so the digest covers the UTF-8 bytes of the
        // string.
        val digest = MessageDigest.getInstance("SHA-1").digest(this.toByteArray())
        BigInteger(1, digest)
            .toString(16)
            .padStart(40, '0')
    } catch (_: Exception) {
        ""
    }
}
