/*
 * Declares the wallet's shared session state: server key data, the account and user identity,
 * cached server responses with their timestamps, version-check results and funding info, plus two
 * operations to reset it.
 */
package com.galnedex.wallet.data.repository

import com.galnedex.wallet.domain.Faq
import com.galnedex.wallet.domain.FundingInfo
import com.galnedex.wallet.domain.Profile
import com.galnedex.wallet.domain.ProfileDetails
import com.galnedex.wallet.domain.WalletAccount
import kotlinx.coroutines.flow.MutableStateFlow
import java.security.PublicKey

interface WalletRepository {
    /**
     * Exposed as MutableStateFlow, so any holder of the repository can both set these flags and
     * collect their changes.
     */
    val needUpdateClientPublicKey: MutableStateFlow<Boolean>
    val needUpdateUserDevice: MutableStateFlow<Boolean>
    /**
     * The key itself is read-only here, while its id and raw string can be assigned.
     */
    val serverPublicKey: PublicKey?
    var serverPublicKeyId: Int?
    var serverPublicKeyRawString: String?
    var account: WalletAccount?
    var authorizedPhone: String?
    var userId: Int?
    var lastReceivedFaq: Faq?
    var lastReceivedFaqTimestamp: Long?
    var lastReceivedProfile: Profile?
    var lastReceivedProfileDetails: ProfileDetails?
    var lastReceivedExperiment: String?
    var lastReceivedExperimentTimestamp: Long?
    var lastReceiverVersionTimestamp: Long?
    var lastReceivedVersionUrl: String?
    var lastReceivedVersionCurrentDescription: String?
    var lastReceivedVersionActualDescription: String?
    var lastReceivedVersionResult: String?
    var lastReceivedVersion: String?
    var fundingInfo: FundingInfo?
    var fundingInfoTimestamp: Long?
    var lastReceivedLibraryVersion: String?
    val buyerId: Int
    /**
     * Unlike the cached fields, these are read-only and never null.
     */
    val appVersion: String
    val platform: String
    fun clearVersionInfo()
    fun clear()
}
