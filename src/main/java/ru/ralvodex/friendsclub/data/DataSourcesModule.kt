package ru.ralvodex.friendsclub.data

import ru.ralvodex.friendsclub.data.network.di.DataSourceNetworkBindings
import ru.ralvodex.friendsclub.data.storage.di.DataSourceStorageBindings
import toothpick.config.Module

/**
 * Toothpick module that declares no bindings of its own: it applies the network and storage
 * bindings of the data layer.
 */
class DataSourcesModule : Module() {
    init {
        DataSourceNetworkBindings.bindInto(this)
        DataSourceStorageBindings.bindInto(this)
    }
}
