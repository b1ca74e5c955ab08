package ru.ralvodex.friendsclub.ui.core.banner

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.bannerKdPayModelView(modelInitializer: BannerKdPayModelViewModel_.() -> Unit) {
    add(
        BannerKdPayModelViewModel_().apply {
            modelInitializer()
        }
    )
}
