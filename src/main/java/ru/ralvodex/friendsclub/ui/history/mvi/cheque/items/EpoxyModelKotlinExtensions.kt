package ru.ralvodex.friendsclub.ui.history.mvi.cheque.items

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.chequeFooterItem(modelInitializer: ChequeFooterItemModel_.() -> Unit) {
    add(
        ChequeFooterItemModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.chequeHeaderItem(modelInitializer: ChequeHeaderItemModel_.() -> Unit) {
    add(
        ChequeHeaderItemModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.chequeItem(modelInitializer: ChequeItemModel_.() -> Unit) {
    add(
        ChequeItemModel_().apply {
            modelInitializer()
        }
    )
}
