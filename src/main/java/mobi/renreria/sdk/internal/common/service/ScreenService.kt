package mobi.renreria.sdk.internal.common.service

/**
 * Service that returns screen data
 */
internal interface ScreenService {

    suspend operator fun invoke(): ScreenData
}
