package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import ru.ralvodex.base.domain.entities.LceStateGeneric

class AnniversaryScreen {
    /**
     * lceState is nullable, but this presenter only ever sets non-null values.
     */
    data class ViewState(
        val lceState: LceStateGeneric<*, *>?
    )
}
