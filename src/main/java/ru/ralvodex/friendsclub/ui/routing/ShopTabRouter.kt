/*
 * navigateTo stores the route's path in currentPath and then emits the route on a BehaviorRelay,
 * which replays the latest route to new subscribers.
 */
package ru.ralvodex.friendsclub.ui.routing

import com.jakewharton.rxrelay2.BehaviorRelay

import javax.inject.Inject

class ShopTabRouter @Inject constructor() {

    @JvmField
    var currentPath: String? = null

    @JvmField
    val routeRelay: BehaviorRelay<SparRoute> = BehaviorRelay.create()

    fun navigateTo(route: SparRoute) {
        currentPath = route.path
        routeRelay.accept(route)
    }
}
