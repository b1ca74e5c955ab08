package ru.ralvodex.friendsclub.ui.shared.accounts.success

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

interface SuccessView {

    interface View : MviView<ViewState> {
        val onComplete: Observable<Unit>
        val onCheckChange: Observable<Boolean>
    }

    /**
     * registerState is nullable, unlike the other fields, which always have values.
     */
    data class ViewState(
            val id: String,
            val sender: String,
            val enableChecks: Boolean,
            val registerState: LceStateGeneric<*, *>?
    )
}
