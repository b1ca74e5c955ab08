/*
 * Implements auto-replenishment by calling NetworkService with the session id, the client
 * date-time and the wallet user id. A toggle first reads the current settings to get their
 * version. It then sends that version with an external id obtained from ExternalIdManager under
 * the key "toggleAutoReplenishment".
 */
package com.galnedex.wallet.interactors.autoreplenishment

import com.galnedex.wallet.data.manager.externalid.ExternalIdManager
import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.network.NetworkService
import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.utils.clientDateTime

internal class AutoReplenishmentInteractorImpl(
    private val networkService: NetworkService,
    private val sessionManager: SessionManager,
    private val walletRepository: WalletRepository,
    private val externalIdManager: ExternalIdManager,
) : AutoReplenishmentInteractor {

    override suspend fun getAutoReplenishmentInfo(): AutoReplenishmentInfo {
        // Both !! throw NullPointerException when there is no session or user id, before any
        // request is made.
        val sessionId = sessionManager.sessionId!!
        val userId = walletRepository.userId!!
        return networkService.getAutoReplenishmentInfo(
            sessionId, clientDateTime, userId,
        )
    }

    override suspend fun toggleAutoReplenishment(
        isActive: Boolean, bankId: Int,
        sumValue: String?, sumCurrency: String?,
    ) {
        val sessionId = sessionManager.sessionId!!
        val userId = walletRepository.userId!!
        // This runs outside runCatching, so a failure here reaches the caller directly and nothing
        // is cleared.
        val externalId = externalIdManager.getExternalId("toggleAutoReplenishment")
        // The cached external id is only dropped once the toggle request succeeded
        runCatching {
            // Every toggle costs an extra request for the version, and that call reads the session
            // and user ids a second time.
            val version = getAutoReplenishmentInfo().version
            networkService.toggleAutoReplenishment(
                sessionId, clientDateTime, version, userId, externalId,
                isActive, bankId, sumValue, sumCurrency,
            )
        }.onSuccess {
            // getOrThrow rethrows any failure unchanged, including a failed version fetch, after
            // onSuccess has been skipped.
            externalIdManager.clearCachedId("toggleAutoReplenishment")
        }.getOrThrow()
    }
}
