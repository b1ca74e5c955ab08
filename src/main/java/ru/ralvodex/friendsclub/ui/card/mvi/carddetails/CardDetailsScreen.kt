/*
 * Defines the MVI contract for the card details screen. The View turns each user action into an
 * Observable<Unit> stream and renders a ViewState. The presenter starts from Params, which hold
 * card data known when the screen opens. ViewState combines nested list-item states, an optional
 * dialog, and loading and error flags.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

object CardDetailsScreen {

    /**
     * Every intent emits Unit and carries no payload. The presenter must therefore take card data
     * from Params or from the state it already holds, not from the event.
     */
    interface View : MviView<ViewState> {
        fun refreshIntent(): Observable<Unit>
        fun attachCardIntent(): Observable<Unit>
        fun cardActionIntent(): Observable<Unit>
        fun cardClickIntent(): Observable<Unit>
        fun dialogButtonIntent(): Observable<Unit>
        fun dialogDismissIntent(): Observable<Unit>
        fun gotoGamesIntent(): Observable<Unit>
        fun sharedAccountIntent(): Observable<Unit>
        fun sharedAccountMoreIntent(): Observable<Unit>
    }

    /**
     * status, discount and sharedAccountState may be null. balance is a CharSequence rather than a
     * String, unlike the plain-text fields in CardState.
     */
    data class Params(
        val balance: CharSequence,
        val shortCardNumber: String,
        val status: String?,
        val levelExternal: ProfileInfo.LevelExternal,
        val discount: String?,
        val isVirtual: Boolean,
        val cardStatusCode: Profile.CardStatusCode,
        val cardId: String,
        val sharedAccountState: SharedAccountState?,
        val isSharedAccountReady: Boolean
    )

    /**
     * listState and dialogState may each be null, so a state can show no list content and no
     * dialog. isLoading and isErrorVisible are separate flags, and nothing in the type stops both
     * from being true.
     */
    data class ViewState(
        val listState: EpoxyListState?,
        val dialogState: DialogState?,
        val isLoading: Boolean,
        val isErrorVisible: Boolean
    )

    /**
     * Groups the per-item states that an Epoxy list is built from. The two titles are plain
     * strings that sit beside the nested states.
     */
    data class EpoxyListState(
        val cardState: CardState,
        val cardActions: CardActionsState,
        val sharedAccountTitle: String,
        val sharedAccountInfoState: SharedAccountInfoState,
        val gamesTitle: String,
        val bindPlasticCardState: BindPlasticCardState
    )

    data class CardState(
        val cardEnabled: Boolean,
        val cardBonusesHint: String,
        val cardNumber: String,
        val cardBalance: String,
        val clientStatus: String,
        val isKdPremium: Boolean
    )

    data class SharedAccountInfoState(
            val isVisible: Boolean,
            val title: String
    )

    data class CardActionsState(
            val isActive: Boolean,
            val title: String,
            val status: String
    )

    data class BindPlasticCardState(
            val isVisible: Boolean,
            val title: String
    )

    /**
     * Block and Restore carry the same three texts, so only the subtype tells them apart. The
     * dialog intents emit Unit, so which dialog was answered is known only from the current state.
     */
    sealed class DialogState {

        abstract val title: String

        abstract val description: String

        abstract val buttonTitle: String

        data class Block(
                override val title: String,
                override val description: String,
                override val buttonTitle: String
        ) : DialogState()

        data class Restore(
                override val title: String,
                override val description: String,
                override val buttonTitle: String
        ) : DialogState()
    }


}
