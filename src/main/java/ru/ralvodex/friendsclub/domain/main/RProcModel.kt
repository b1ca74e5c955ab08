package ru.ralvodex.friendsclub.domain.main

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * The experiments the user takes part in; requests are reached through RProcModelImpl.
 */
interface RProcModel {
    fun scheduleRequest(request: RProcModelImpl.Request)
    val states: Observable<Set<String>>
    val dynamicTextsChanges: Observable<LceStateGeneric<Unit, Throwable>>
}
