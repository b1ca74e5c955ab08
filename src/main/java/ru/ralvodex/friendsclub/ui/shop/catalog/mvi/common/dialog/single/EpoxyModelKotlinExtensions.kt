package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builder that Epoxy generates for the model of this package: it adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.singleSelectModelView(modelInitializer: SingleSelectModelViewModel_.() -> Unit) {
    add(
        SingleSelectModelViewModel_().apply {
            modelInitializer()
        }
    )
}
