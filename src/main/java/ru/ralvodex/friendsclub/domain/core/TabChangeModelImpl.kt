package ru.ralvodex.friendsclub.domain.core

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import javax.inject.Inject

class TabChangeModelImpl @Inject constructor(

) : TabChangeModel {
    init {
        Timber.m("init")
    }

    /**
     * A PublishRelay replays nothing, so subscribers see only tabs changed after they subscribe,
     * and it never emits an error.
     */
    val relay = PublishRelay.create<Tabs>()

    fun changeTab(newTab: Tabs) {
        relay.accept(newTab)
    }
}
