package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.operationShimmerModelView(modelInitializer: OperationShimmerModelViewModel_.() -> Unit) {
    add(
        OperationShimmerModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.transactionsHistoryInfoHolder(modelInitializer: TransactionsHistoryInfoHolderModel_.() -> Unit) {
    add(
        TransactionsHistoryInfoHolderModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.transactionsHistoryModelView(modelInitializer: TransactionsHistoryModelViewModel_.() -> Unit) {
    add(
        TransactionsHistoryModelViewModel_().apply {
            modelInitializer()
        }
    )
}
