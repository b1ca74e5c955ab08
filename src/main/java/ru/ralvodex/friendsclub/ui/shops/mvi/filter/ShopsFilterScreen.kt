package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

interface ShopsFilterScreen {

    interface View : MviView<ViewState>

    /**
     * Null fields mean not loaded yet. checkedPartners is mutable because the reducer edits it in
     * place.
     */
    data class ViewState (
        val lceState: LceStateGeneric<*, *>,
        val partners: Set<PartnerModel>?,
        val checkedPartners: MutableSet<PartnerModel>?
    )
}
