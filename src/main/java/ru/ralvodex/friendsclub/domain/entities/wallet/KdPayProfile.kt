/*
 * Wallet profile made of a phone, banners and a registration progress that may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class KdPayProfile(
    val phone: String,
    val banners: WalletBanners,
    val registrationProgress: RegistrationProgress?
)
