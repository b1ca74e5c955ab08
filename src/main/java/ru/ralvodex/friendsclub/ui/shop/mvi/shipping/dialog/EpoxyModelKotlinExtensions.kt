package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builder that Epoxy generates for the model of this package: it adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.historyAddressModel(modelInitializer: HistoryAddressModelModel_.() -> Unit) {
    add(
        HistoryAddressModelModel_().apply {
            modelInitializer()
        }
    )
}
