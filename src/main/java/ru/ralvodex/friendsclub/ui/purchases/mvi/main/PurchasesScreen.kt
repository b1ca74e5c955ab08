/*
 * Defines the MVI contract for the purchases screen. The View exposes each user gesture as its own
 * RxJava Observable and renders one immutable ViewState. Small payload classes carry the data some
 * gestures need: the item and new name for a rename, or the focus target for a keyboard toggle.
 * ViewState holds everything shown at once: list name, search text, load state, the list,
 * templates, visibility flags, error text and keyboard focus.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import androidx.annotation.StringRes
import io.reactivex.Observable
import java.util.ArrayList
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

interface PurchasesScreen {


    /**
     * Each method returns a stream of one kind of user action. Unit streams only signal that the
     * action happened, while the others carry the text, item or flag involved.
     */
    interface View : MviView<ViewState> {
        fun refreshIntent(): Observable<Unit>
        fun listNameChangeIntent(): Observable<String>
        fun deletePurchaseIntent(): Observable<PurchaseUM>
        fun markPurchasedIntent(): Observable<PurchaseUM>
        fun purchaseNameChangeIntent(): Observable<RenameData>
        fun searchIntent(): Observable<String>
        fun searchSelectedIntent(): Observable<PurchaseUM>
        fun openSearchIntent(): Observable<Unit>
        fun openMenuIntent(): Observable<Unit>
        fun closeMenuIntent(): Observable<Unit>
        fun showHiddenPurchasedIntent(): Observable<Unit>
        fun hidePurchasedIntent(): Observable<Unit>
        fun clearHiddenIntent(): Observable<Unit>
        fun closeHiddenPurchasedIntent(): Observable<Unit>
        fun saveIntent(): Observable<Unit>
        fun clearErrorIntent(): Observable<Unit>
        fun keyboardToggleIntent(): Observable<KeyboardToggleData>
        fun searchFocusIntent(): Observable<Boolean>
    }

    data class PurchasesListState(
        val purchases: List<PurchaseUM>
    )

    /**
     * Being a data class, one field can change through copy() while all the others carry over.
     * errorMessageResId must be a string resource id whenever it is not null.
     */
    data class ViewState(
        val name: String?,
        val templateSearch: String,
        val state: LceState<Unit>,
        val purchaseList: FuturePurchaseList?,
        val templates: List<FuturePurshase>?,
        val isHiddenListVisible: Boolean,
        val isAdding: Boolean,
        val isMenuVisible: Boolean,
        @StringRes val errorMessageResId: Int?,
        val keyboardFocus: KeyboardToggleData?,
        val isAddButtonVisible: Boolean,
        val addingSessionId: Int,
    )

    /**
     * Holds a nullable Android View reference together with a flag for opening or closing.
     */
    data class KeyboardToggleData(
        val view: android.view.View?,
        val open: Boolean,
    )

    /**
     * Pairs the affected item with its proposed replacement name.
     */
    data class RenameData(
        val purchaseUM: PurchaseUM, val newName: String
    )
}
