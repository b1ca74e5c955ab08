package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.accountTitleModelView(modelInitializer: AccountTitleModelViewModel_.() -> Unit) {
    add(
        AccountTitleModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.balanceModelView(modelInitializer: BalanceModelViewModel_.() -> Unit) {
    add(
        BalanceModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.balancePlaceholderView(modelInitializer: BalancePlaceholderViewModel_.() -> Unit) {
    add(
        BalancePlaceholderViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.expandableTitleModelView(modelInitializer: ExpandableTitleModelViewModel_.() -> Unit) {
    add(
        ExpandableTitleModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.progressButtonFadedModelView(modelInitializer: ProgressButtonFadedModelViewModel_.() -> Unit) {
    add(
        ProgressButtonFadedModelViewModel_().apply {
            modelInitializer()
        }
    )
}
