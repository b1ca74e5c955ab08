/*
 * Answers version checks from values cached in the repository and falls back to the network when
 * needed. A synchronous fetch happens when any cached field is blank or the stored library stamp
 * differs from "1.6.0". Otherwise the cache is returned at once, and a background refresh starts
 * if it is older than the interval. A fetch that returns data rewrites every cached field plus a
 * timestamp. Snack notifications need an active session.
 */
package com.galnedex.wallet.interactors

import android.util.Log
import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.network.NetworkService
import com.galnedex.wallet.data.network.dto.SnackNotification
import com.galnedex.wallet.data.network.dto.responses.VersionDataVersionBlock
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.domain.SnacksShownStatus
import com.galnedex.wallet.domain.VersionResult
import com.galnedex.wallet.utils.WalletScopes
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import unnamed.ErrorMessage

internal class WalletInteractorImpl(
    private val networkService: NetworkService,
    private val walletRepository: WalletRepository,
    private val sessionManager: SessionManager
) : WalletInteractor {

    /**
     * Only a non-null block is cached; a null response leaves the repository untouched and is
     * returned as is.
     */
    private suspend fun getCheckLibraryVersionFromNetwork(
        buyerId: Int,
        appVersion: String,
        platform: String
    ): VersionDataVersionBlock? {
        val data = networkService.checkLibraryVersion(buyerId, appVersion, platform)?.version
        if (data != null) {
            walletRepository.lastReceivedVersionResult = data.current.status
            walletRepository.lastReceivedVersion = data.actual.value
            walletRepository.lastReceivedVersionActualDescription = data.actual.description
            walletRepository.lastReceivedVersionCurrentDescription = data.current.description
            walletRepository.lastReceivedVersionUrl = data.actual.storeLink
            walletRepository.lastReceiverVersionTimestamp = Calendar.getInstance().timeInMillis
            // Storing this stamp makes the next check's libraryVregsionChanged false, so later
            // calls can use the cached path.
            walletRepository.lastReceivedLibraryVersion = "1.6.0"
        }
        return data
    }

    /**
     * A missing timestamp becomes epoch 0, which makes the cache look old.
     */
    private fun getLastTimestamp(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = walletRepository.lastReceiverVersionTimestamp ?: 0
        return calendar
    }

    /**
     * Now minus the expiry: a cached result counts as fresh only if it was fetched after this
     * moment.
     */
    private fun getLimit(expiryInSeconds: Int): Calendar {
        return Calendar.getInstance().apply { add(Calendar.SECOND, -expiryInSeconds) }
    }

    override suspend fun checkLibraryVersion(
        cacheInterval: Long,
        cacheUnit: TimeUnit
    ): VersionResult {
        val buyerId = walletRepository.buyerId
        val appVersion = walletRepository.appVersion
        val platform = walletRepository.platform
        var status = walletRepository.lastReceivedVersionResult
        var version = walletRepository.lastReceivedVersion
        var descriptionActual = walletRepository.lastReceivedVersionActualDescription
        var descriptionCurrent = walletRepository.lastReceivedVersionCurrentDescription
        var storeLink = walletRepository.lastReceivedVersionUrl
        // Any blank cached field forces the synchronous fetch below instead of the cached path.
        val isAnyDataNull =
            status.isNullOrBlank() || version.isNullOrBlank() || descriptionActual.isNullOrBlank() ||
                    descriptionCurrent.isNullOrBlank() || storeLink.isNullOrBlank()
        val libraryVregsionChanged =
            walletRepository.lastReceivedLibraryVersion != "1.6.0"
        if (libraryVregsionChanged || isAnyDataNull) {
            // If this returns null, the variables keep their cached values, which may be blank; a
            // null status then maps to UNKNOWN.
            val data = getCheckLibraryVersionFromNetwork(buyerId, appVersion, platform)
            if (data != null) {
                status = data.current.status
                version = data.actual.value
                descriptionActual = data.actual.description
                descriptionCurrent = data.current.description
                storeLink = data.actual.storeLink
            }
        } else {
            val timestamp = getLastTimestamp()
            // Example: 1 hour gives 3600 seconds; a result stored 2 hours ago is not after the
            // limit, so a refresh is launched.
            val limit = getLimit(cacheUnit.toSeconds(cacheInterval).toInt())
            // Кэш устарел: обновляем его в фоне, а сейчас возвращаем сохранённое значение
            if (!limit.before(timestamp)) WalletScopes.io.launch {
                // The refreshed values reach only later calls; this call still maps the values
                // read at the start.
                getCheckLibraryVersionFromNetwork(buyerId, appVersion, platform)
            }
        }
        // Only "major" and "critical" carry details; a null version becomes "", while the other
        // details pass through as read.
        val result = when (status) {
            "actual" -> VersionResult.ACTUAL
            "major" -> VersionResult.MAJOR(
                version.orEmpty(),
                descriptionActual,
                descriptionCurrent,
                storeLink
            )
            "minor" -> VersionResult.MINOR
            "critical" -> VersionResult.CRITICAL(
                version.orEmpty(),
                descriptionActual,
                descriptionCurrent,
                storeLink
            )
            null -> VersionResult.UNKNOWN
            else -> VersionResult.UNKNOWN
        }
        Log.v("WalletInteractor", "library check result = $result")
        return result
    }

    override suspend fun notifySnacksShown(shownSnacks: Map<Int, Long>): List<SnacksShownStatus> {
        // Throws NotAuthorized before any network call when no session id is stored.
        val sessionId =
                sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
        // Each map entry (id, time) becomes one notification; the returned statuses come from the
        // server's response list.
        val notifications = shownSnacks.map { (id, time) -> SnackNotification(id, time) }
        var result = networkService.notifySnacksShown(sessionId, notifications).snacks.map {
            SnacksShownStatus(it.id, it.status)
        }
        return result
    }

    override fun onCustomError(error: Throwable) {
        // Only LibraryVersionDeprecated clears the cached version data; every other error is
        // ignored.
        if (error is ErrorMessage.Server.LibraryVersionDeprecated) {
            walletRepository.clearVersionInfo()
        }
    }

    override suspend fun ping() {
        networkService.ping()
    }
}
