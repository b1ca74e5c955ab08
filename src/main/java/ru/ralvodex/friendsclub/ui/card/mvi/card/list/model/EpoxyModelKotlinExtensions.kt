package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.listButtonModelView(modelInitializer: ListButtonModelViewModel_.() -> Unit) {
    add(
        ListButtonModelViewModel_().apply {
            modelInitializer()
        }
    )
}
