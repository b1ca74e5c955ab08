package ru.ralvodex.friendsclub.ui.wallet.mvi.profile.list.model

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.userInfoItemModel(modelInitializer: UserInfoItemModelModel_.() -> Unit) {
    add(
        UserInfoItemModelModel_().apply {
            modelInitializer()
        }
    )
}
