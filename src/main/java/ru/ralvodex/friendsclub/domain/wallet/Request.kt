/*
 * Lists every request that can be sent for the wallet feature as a closed set, so a `when` over
 * `Request` must handle each subtype. Requests with parameters are data classes with value
 * equality, and those without parameters are singleton objects.
 */
package ru.ralvodex.friendsclub.domain.wallet

sealed class Request {
    data class GetUserPreviewFromCache(val withUpdate: Boolean, val source: String) : Request()
    /**
     * `cached` defaults to false when the caller omits it, while `source` must always be given.
     */
    data class GetUserPreview(val cached: Boolean = false, val source: String) : Request()
    data class GetQrCode(val fullCardNumber: String) : Request()

    data class Login(
        val phone: String,
        val basePhone: String?,
        val name: String?,
        val debug: Boolean,
        val loyaltyId: String?
    ) : Request()

    object FetchPhoneNumber : Request()
    data class GetFaq(val idExpandedItem: Int?) : Request()
    object GetReferrerId : Request()
    data class GetWallet(val cached: Boolean, val checkReferrer: Boolean) : Request()

    data class Confirm(val code: String) : Request()

    object GetOtpCodesIfRequired : Request()
    object GetRemainingOtpCodes : Request()
    object CheckAuthorized : Request()
    object UpdateHaveOtpCode : Request()
    /**
     * When no source is passed, "qr_screen" is used.
     */
    data class GetBanner(val source: String = "qr_screen") : Request()

    object StartResetErrors : Request()

    object Reset : Request()
}
