package ru.ralvodex.friendsclub.domain.core

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

class TabChangeModelImpl @Inject constructor(

) : TabChangeModel {
    init {
        Timber.i("init")
    }

    /**
     * A PublishRelay holds no current value, so subscribers only receive tabs sent after they
     * subscribe.
     */
    val relay = PublishRelay.create<Tabs>()

    override fun changeTab(newTab: Tabs) {
        relay.accept(newTab)
    }

    /**
     * Returns the same relay that changeTab feeds.
     */
    override fun observeTabChange(): Observable<Tabs> = relay
}
