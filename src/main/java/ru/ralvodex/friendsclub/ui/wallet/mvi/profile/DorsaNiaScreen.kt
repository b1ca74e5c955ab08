package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

object DorsaNiaScreen {

    data class ViewState(
        val dorsaNiaState: DorsaNiaState,
        val logoutConfirmDialog: LogoutConfirmDialog,
        val toolbar: CharSequence,
        val scrollToTop: SingleEvent?,
        val url: String?
    )

    data class DorsaNiaState(
        val phoneHint: CharSequence,
        val userProfile: UserProfileState,
        val banners: WalletBanners?,
        val userData: UserDataState,
        val exitTitle: CharSequence,
        val faqTitle: CharSequence
    )

    sealed interface UserProfileState {
        /**
         * Content can hold a null phone number, so a loaded profile does not guarantee one.
         */
        data class Content(val phoneNumber: String?) : UserProfileState
        object Error : UserProfileState
        object Loading : UserProfileState
    }

    sealed interface UserDataState {
        object Loading : UserDataState
        /**
         * The list is star-projected, so its elements can only be read as Any?. Data class
         * equality still compares the list contents element by element.
         */
        data class Expanded(val title: CharSequence, val userInfo: ArrayList<*>) : UserDataState
        data class Collapsed(val title: CharSequence) : UserDataState
        object Error : UserDataState
        object Empty : UserDataState
    }

    /**
     * The texts are held even while isVisible is false.
     */
    data class LogoutConfirmDialog(
        val isVisible: Boolean,
        val title: CharSequence,
        val description: CharSequence,
        val positiveButton: CharSequence,
        val negativeButton: CharSequence,
    )

    interface View : MviView<ViewState>
}
