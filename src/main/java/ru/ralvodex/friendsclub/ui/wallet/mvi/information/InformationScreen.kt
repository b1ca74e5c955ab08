package ru.ralvodex.friendsclub.ui.wallet.mvi.information

import information.entities.FaqUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

interface InformationScreen {

    /**
     * sectionId comes from the key and may be null.
     */
    data class Params(val sectionId: Int?)

    interface View : MviView<ViewState> {
        fun onClickBack(): Observable<Unit>

        fun onClickSupport(): Observable<Unit>

        /**
         * Emits the id of the FAQ entry whose header or arrow was tapped.
         */
        fun onClickDescriptionItem(): Observable<Int>

        /**
         * Emits the id of the FAQ entry whose footer button was tapped.
         */
        fun onClickActionFaq(): Observable<Int>

        fun onClickRefresh(): Observable<Unit>
    }

    /**
     * The url and share events are one-shot: the view clears each once handled.
     */
    data class ViewState(
        val faq: Faq,
        val openUrlEvent: SingleEvent<String>?,
        val shareTextEvent: SingleEvent<String>?,
        val isLoading: Boolean,
        val errorDialog: ErrorDialogState,
        val title: CharSequence
    )

    /**
     * items stays null until the first FAQ state arrives; scrollToItemEvent holds the id of the
     * first expanded entry.
     */
    data class Faq(
        val items: List<FaqUi>?,
        val description: CharSequence,
        val supportButton: CharSequence,
        val scrollToItemEvent: SingleEvent<Int>?
    )

    data class ErrorDialogState(
        val title: String,
        val description: String,
        val isShown: Boolean
    )
}
