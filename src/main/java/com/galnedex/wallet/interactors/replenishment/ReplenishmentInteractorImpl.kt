/*
 * Starts a replenishment through the network service and later polls its status. Both requests
 * carry the current session, the stored user id, a client timestamp and an external id kept under
 * the "replenishment" key. The id returned by the start request is held in a field, so
 * getReplenishmentStatus must follow a replenishment call on the same instance. The external id is
 * cleared only when a poll reports ERROR or SUCCESS, so the start and its polls share one cache
 * entry until then.
 */
package com.galnedex.wallet.interactors.replenishment

import com.galnedex.wallet.data.manager.externalid.ExternalIdManager
import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.network.NetworkService
import com.galnedex.wallet.data.network.dto.ReplenishmentResponse
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.domain.ReplenishmentStatus
import com.galnedex.wallet.utils.clientDateTime

class ReplenishmentInteractorImpl(
    private val networkService: NetworkService,
    private val sessionManager: SessionManager,
    private val externalIdManager: ExternalIdManager,
    private val walletRepository: WalletRepository,
) : ReplenishmentInteractor {
    /**
     * Set by replenishment from the response data. It stays null until then, or when the response
     * has no data, and in that case the status poll fails its checkNotNull.
     */
    private var replenishmentId: Int? = null

    override suspend fun getReplenishmentStatus(): ReplenishmentStatus {
        val sessionId = sessionManager.sessionId!!
        val userId = walletRepository.userId!!
        val externalId = externalIdManager.getExternalId("replenishment")
        val clientDateTime = clientDateTime
        val res =
            networkService.getReplenishmentStatus(
                session = sessionId,
                clientDatetime = clientDateTime,
                userId = userId,
                replenishmentId = checkNotNull(replenishmentId) { "Replenishment id shouldn't be null!!!" },
                externalId = externalId,
            )
        val status = ReplenishmentStatus.getByValue(res.status)
        // A finished operation (either way) needs a fresh external id next time
        if (status == ReplenishmentStatus.ERROR || status == ReplenishmentStatus.SUCCESS) {
            externalIdManager.clearCachedId("replenishment")
        }
        return status
    }

    override suspend fun replenishment(
        bankId: Int,
        sumValue: String,
        sumCurrency: String,
    ): ReplenishmentStatus {
        val sessionId = sessionManager.sessionId!!
        val userId = walletRepository.userId!!
        val externalId = externalIdManager.getExternalId("replenishment")
        val clientDateTime = clientDateTime
        val res =
            networkService.replenishment(
                sessionId = sessionId,
                clientDatetime = clientDateTime,
                userId = userId,
                externalId = externalId,
                bankId = bankId,
                sumValue = sumValue,
                sumCurrency = sumCurrency,
            )
        // The cast target is nullable, so a response with null data leaves the id null rather than
        // throwing.
        replenishmentId = (res.data as ReplenishmentResponse?)?.replenishmentId
        return ReplenishmentStatus.getByValue(res.status)
    }
}
