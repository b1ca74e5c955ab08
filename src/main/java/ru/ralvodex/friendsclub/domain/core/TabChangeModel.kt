package ru.ralvodex.friendsclub.domain.core

import io.reactivex.Observable

/**
 * Carries tab change requests from any screen to the tab host.
 */
interface TabChangeModel {
    fun changeTab(newTab: Tabs)

    fun observeTabChange(): Observable<Tabs>
}
