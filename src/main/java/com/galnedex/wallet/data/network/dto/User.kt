/*
 * Holds the user payload that Gson fills from JSON, with each SerializedName annotation mapping a
 * snake_case key such as unread_snack_ids or required_screens onto a Kotlin property.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle any key missing from the JSON. The keys
 * "banners" and "banner" are separate, each read into its own type.
 */
data class User(
    @SerializedName("info")
    val info: List<NameValue>?,
    @SerializedName("account")
    val accounts: List<AccountResponseElement>?,
    @SerializedName("forms")
    val forms: List<FormsResponse>?,
    @SerializedName("banners")
    val banners: BannerResponse?,
    @SerializedName("banner")
    val banner: BannerElementResponse?,
    @SerializedName("messages")
    val messages: MessagesResponse?,
    @SerializedName("snacks")
    val snacks: SnackResponse?,
    @SerializedName("unread_snack_ids")
    val unreadSnackIds: List<Int>?,
    @SerializedName("required_story")
    val requiredStory: Int?,
    @SerializedName("required_screens")
    val requiredScreens: List<String>?,
    @SerializedName("recurrent_banks")
    val recurrentBanks: List<BankResponseElement>?,
    @SerializedName("bank_link_type")
    val bankLinkType: String?,
    @SerializedName("services")
    val services : ServicesResponse?
)
