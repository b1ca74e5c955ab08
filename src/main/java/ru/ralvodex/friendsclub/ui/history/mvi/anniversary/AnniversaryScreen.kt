package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

class AnniversaryScreen {
    /**
     * lceState is nullable, but this presenter only ever sets non-null values.
     */
    data class ViewState(
        val lceState: LceStateGeneric<*, *>?
    )

    /**
     * purchaseClicks carries the chequeId of the tapped purchase; the other two are the banner's
     * "more" (the anniversary action) and "fill profile" buttons.
     */
    interface View : MviView<ViewState> {
        fun purchaseClicks(): Observable<String>
        fun openActionClicks(): Observable<Unit>
        fun openProfileClicks(): Observable<Unit>
    }
}
