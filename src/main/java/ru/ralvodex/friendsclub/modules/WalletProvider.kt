/*
 * Builds a WalletRx client for injection from the application Context, AppInfo and ConfigApp.
 * Values are read from those collaborators when get runs, so a changed config reaches only clients
 * built afterwards.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import com.galnedex.wallet.rx.WalletRx
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.FlowPreview
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.config.ConfigApp

@FlowPreview
class WalletProvider @Inject constructor(
        @ApplicationContext
        private val appContext: Context,
        private val appInfo: AppInfo,
        private val configApp: ConfigApp
) : Provider<WalletRx> {
    override fun get(): WalletRx {
        return WalletRx.Builder(appContext)
                .setBuyerId(1)
                .setAppVersion(appInfo.getAppVersion(true))
                .setPlatform("android")
                .setScreenSize(appInfo.describeDisplayMetrics())
                .setNumberRetries(configApp.walletRetriesNumber)
                .setRetriesIntervalMills(configApp.walletRetriesIntervalMills.toLong())
                .build()
    }
}
