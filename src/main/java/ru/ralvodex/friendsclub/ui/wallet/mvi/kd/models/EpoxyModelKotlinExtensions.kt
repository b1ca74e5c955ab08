package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.kdPayInfoModelView(modelInitializer: KdPayInfoModelViewModel_.() -> Unit) {
    add(
        KdPayInfoModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.kdPayRegistrationProgressModelView(modelInitializer: KdPayRegistrationProgressModelViewModel_.() -> Unit) {
    add(
        KdPayRegistrationProgressModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.walletErrorModelView(modelInitializer: WalletErrorModelViewModel_.() -> Unit) {
    add(
        WalletErrorModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.walletUnavailableModelView(modelInitializer: WalletUnavailableModelViewModel_.() -> Unit) {
    add(
        WalletUnavailableModelViewModel_().apply {
            modelInitializer()
        }
    )
}
