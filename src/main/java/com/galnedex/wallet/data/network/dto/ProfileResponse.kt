/*
 * Groups the user, the banners and the registration progress read from one JSON response; only
 * progress is declared nullable, so it is the one part allowed to be missing.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("user")
    val user: Profile,
    @SerializedName("banners")
    val banners: BannerResponse,
    @SerializedName("progress")
    val registrationProgress: RegistrationProgressResponse?,
)
