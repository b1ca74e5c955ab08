/*
 * Defines the card screen's MVI contract: the view's intent streams, the ViewState it renders and
 * the nested states that build it. Intent methods expose user actions as Observables. ViewState
 * nests CardState, ListState and two dialog states, and ListState in turn nests the stories, card,
 * wallet, Yanta and banner sections. Every state is built from val properties, so an update means
 * a new instance, for example via copy.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner

/**
 * Serves only as a namespace; it declares nothing but nested types.
 */
interface CardScreen {

    /**
     * Fixes MviView's state type to ViewState. The controller sends its own clicks as
     * (event id, data) pairs with the ids below; the list clicks come from the epoxy controller.
     */
    interface View : MviView<ViewState> {

        /**
         * Every intent returns an Observable. Unit streams only signal that something happened,
         * while the typed ones carry a value: an Int for story and banner clicks, a Boolean for
         * dallaBex and pelmeDor do-not-show-again, a String for the update button, and the tapped
         * item for Yanta news.
         */
        fun attachIntent(): Observable<Unit>
        fun cardClickIntent(): Observable<Unit>
        fun cardDetailsClickIntent(): Observable<Unit>
        fun onlineCardClickIntent(): Observable<Unit>
        fun barcodeClickIntent(): Observable<Unit>
        fun storyClickIntent(): Observable<Int>
        fun bannerClickIntent(): Observable<Int>
        fun walletClickIntent(): Observable<Unit>
        fun onlineStoreBannerClickIntent(): Observable<Unit>
        fun personalPromotionsClickIntent(): Observable<Unit>
        fun dallaBexClickIntent(): Observable<Boolean>
        fun nonFormalRulesClickIntent(): Observable<Unit>
        fun yantaClickIntent(): Observable<Unit>
        fun yantaNewsClickIntent(): Observable<YantaState.Content.Item>
        fun yantaScrollIntent(): Observable<Unit>
        fun notificationCenterClickIntent(): Observable<Unit>
        fun snackDismissIntent(): Observable<Unit>
        fun urlOpenedIntent(): Observable<Unit>
        fun pelmeDorDismissIntent(): Observable<Unit>
        fun pelmeDorDoNotShowAgainIntent(): Observable<Boolean>
        fun pelmeDorPositiveIntent(): Observable<Unit>
        fun needUpdateDismissIntent(): Observable<Unit>
        fun needUpdatePositiveIntent(): Observable<String>
        fun restorePinClickIntent(): Observable<Unit>
        fun restorePinDismissIntent(): Observable<Unit>

        companion object {
            // All twelve ids are distinct and together fill 572536 to 572547, with ATTACH out of
            // numeric order. A new event needs a value outside that set so that handlers matching
            // on ids stay unambiguous.
            const val ATTACH = 572541
            const val URL_OPENED = 572536
            const val NOTIFICATIONS_CLICK = 572537
            const val SNACK_DISMISS = 572538
            const val RESTORE_PIN_CLICK = 572539
            const val RESTORE_PIN_DIALOG_DISMISS = 572540
            const val E_RECEIPT_CONFIRM_CLICK = 572542
            const val E_RECEIPT_DO_NOT_SHOW_AGAIN_CHECK = 572543
            const val E_RECEIPT_DISMISS = 572544
            const val UPDATE_CLICK = 572545
            const val UPDATE_LATER_CLICK = 572546
            const val UPDATE_DIALOG_DISMISS = 572547
        }
    }

    /**
     * Everything the screen renders in one snapshot. The nullable fields, such as cardState,
     * profile, url and the two dialog states, can each be null independently of the rest.
     */
    data class ViewState(
        val cardState: CardState?,
        val profile: Profile?,
        val listState: ListState,
        val sharedAccountState: SharedAccountState,
        val isFamilyAccount: Boolean,
        val unreadNotfications: Int,
        val snackErrorMessage: String?,
        val url: String?,
        val profileUpdateRequired: Boolean,
        val isPelmeDorBackdropVisible: Boolean,
        val authorizedShouldNavigate: Boolean,
        val isAutoLoginEnabled: Boolean,
        val lastBiometricLoginTime: String?,
        val restorePinDialogState: RestorePinDialogState?,
        val needUpdateDialogState: NeedUpdateDialogState?
    )

    /**
     * Every field is nullable, unlike CardListState below, whose card number, balance and status
     * are plain Strings ready for the list.
     */
    data class CardState(
        val cardId: String?,
        val status: String?,
        val levelExternal: ProfileInfo.LevelExternal?,
        val discount: String?,
        val isVirtual: Boolean?,
        val cardStatusCode: Profile.CardStatusCode?,
        val shortCardNumber: String?,
        val fullCardNumber: String?,
        val balance: CharSequence?
    )

    /**
     * Only storiesPreviewUi and cardLoading are non-null; every other section is nullable.
     * bannersState wraps the banner list in LceState.
     */
    data class ListState(
        val storiesPreviewUi: StoriesPreviewUi,
        val cardLoading: Boolean,
        val cardState: CardListState?,
        val walletState: WalletListState?,
        val yantaState: YantaState?,
        val bannersState: LceState<List<BannerModel>>?
    )

    data class CardListState(
        val cardEnabled: Boolean,
        val cardBonusesHint: String,
        val cardNumber: String,
        val cardBalance: String,
        val clientStatus: String,
        val isKdPremium: Boolean
    )

    /**
     * Sealed with four cases, so an exhaustive when over it must handle Loading, BannerUi, Error
     * and Exists. Error's message defaults to an empty string, so an Error can be built from a
     * title alone.
     */
    sealed class WalletListState {
        object Loading : WalletListState()

        data class BannerUi(val banner: Banner, val accountIsExists: Boolean) : WalletListState()

        data class Error(
            val title: CharSequence,
            val message: String = ""
        ) : WalletListState()

        data class Exists(
            val title: CharSequence,
            val balance: CharSequence?,
            val unreadSnacks: Boolean
        ) : WalletListState()
    }

    /**
     * buttonTitle is abstract so that both Loading and Content carry it, and the button text is
     * available whichever case is current.
     */
    sealed class YantaState {
        abstract val buttonTitle: String

        data class Loading(
            override val buttonTitle: String
        ) : YantaState()

        data class Content(
            override val buttonTitle: String,
            val buttonAllContent: String,
            val items: List<Item>
        ) : YantaState() {
            /**
             * yantaNewsClickIntent emits an instance of this class; sourceImg and url are
             * nullable.
             */
            data class Item(
                val id: Int,
                val sourceImg: String?,
                val source: String,
                val time: String,
                val content: String,
                val url: String?
            )
        }
    }

    data class StoriesPreviewUi(
        val isLoading: Boolean,
        val storiesPreview: List<StoryPreview>
    )

    data class NeedUpdateDialogState(
        val title: String,
        val actualDescription: String,
        val currentDescription: String,
        val buttonTitleActive: String?,
        val buttonTitleSecond: String?,
        val link: String?,
        val isDismissible: Boolean
    )

    /**
     * nextRoute is where the SWITCH_ON biometry leads once a new PIN is set.
     */
    data class RestorePinDialogState(
        val title: CharSequence,
        val description: CharSequence,
        val positiveButtonText: CharSequence,
        val nextRoute: NextRoute
    ) {
        enum class NextRoute { QrCode, Wallet }
    }
}
