package com.galnedex.wallet.domain

/**
 * Phone and banners are required. registrationProgress may be absent.
 */
data class Profile(
    val phone: String,
    val banners: BannerAccount,
    val registrationProgress: RegistrationProgress?
)
