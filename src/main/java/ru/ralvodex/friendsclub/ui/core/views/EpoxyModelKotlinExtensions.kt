package ru.ralvodex.friendsclub.ui.core.views

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.blankSpaceModelView(modelInitializer: BlankSpaceModelViewModel_.() -> Unit) {
    add(
        BlankSpaceModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.blankSpaceSecondaryModelView(modelInitializer: BlankSpaceSecondaryModelViewModel_.() -> Unit) {
    add(
        BlankSpaceSecondaryModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.progressButtonModelView(modelInitializer: ProgressButtonModelViewModel_.() -> Unit) {
    add(
        ProgressButtonModelViewModel_().apply {
            modelInitializer()
        }
    )
}
