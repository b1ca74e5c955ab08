/*
 * Defines the state model and intent contract for a profile screen built on an MVI view. The view
 * renders one ViewState, which nests profile, user-data and logout-dialog states, and reports user
 * actions as Observable streams. Sealed interfaces give each section a closed set of loading,
 * error and content cases for exhaustive rendering.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

object DorsaNiaScreen {

    /**
     * Immutable data class, so each change yields a new instance, and equality compares all five
     * fields.
     */
    data class ViewState(
        val dorsaNiaState: DorsaNiaState,
        val logoutConfirmDialog: LogoutConfirmDialog,
        val toolbar: CharSequence,
        val scrollToTop: SingleEvent<Unit>?,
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
         * phoneNumber is nullable, so Content can hold a loaded profile that has no number.
         */
        data class Content(val phoneNumber: String?) : UserProfileState
        object Error : UserProfileState
        object Loading : UserProfileState
    }

    sealed interface UserDataState {
        object Loading : UserDataState
        /**
         * Each user detail as a label-to-value pair, in the order of the details list. Data class
         * equality compares the list contents element by element.
         */
        data class Expanded(val title: CharSequence, val userInfo: List<Pair<String, String>>) : UserDataState
        /**
         * Collapsed keeps only the title, because the details list exists only in Expanded.
         */
        data class Collapsed(val title: CharSequence) : UserDataState
        object Error : UserDataState
        object Empty : UserDataState
    }

    /**
     * Visibility is a field, so the dialog texts stay in state even while it is hidden.
     */
    data class LogoutConfirmDialog(
        val isVisible: Boolean,
        val title: CharSequence,
        val description: CharSequence,
        val positiveButton: CharSequence,
        val negativeButton: CharSequence,
    )

    interface View : MviView<ViewState> {
        fun backPressedIntent(): Observable<Unit>
        /** Emits the id of the tapped banner. */
        fun bannerClickIntent(): Observable<Int>
        /**
         * Emits Unit because the tap carries no payload.
         */
        fun expandCollapseUserInfoIntent(): Observable<Unit>
        fun faqIntent(): Observable<Unit>
        fun logoutIntent(): Observable<Unit>
        fun logoutDialogConfirmIntent(): Observable<Unit>
        fun logoutDialogDismissIntent(): Observable<Unit>
        fun refreshIntent(): Observable<Unit>
    }
}
