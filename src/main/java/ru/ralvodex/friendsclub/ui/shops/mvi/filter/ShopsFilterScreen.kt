/*
 * Declares the filter screen's contract: five intent streams on the View, and a ViewState with the
 * load state, all partners and the current selection.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import io.reactivex.Observable

interface ShopsFilterScreen {

    interface View : MviView<ViewState> {
        fun closeFilterIntent(): Observable<Unit>
        fun selectPartnerIntent(): Observable<Shop.Partner>
        fun deselectPartnerIntent(): Observable<Shop.Partner>
        fun saveFilterIntent(): Observable<Unit>
        fun refreshIntent(): Observable<Unit>
    }

    /**
     * checkedPartners is mutable because the presenter edits it directly.
     */
    data class ViewState (
        val lceState: LceStateGeneric<*, *>,
        val partners: Set<Shop.Partner>?,
        val checkedPartners: MutableSet<Shop.Partner>?
    )
}
