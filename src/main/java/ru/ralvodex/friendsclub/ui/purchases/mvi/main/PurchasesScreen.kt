package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import androidx.annotation.StringRes
import java.util.ArrayList
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

interface PurchasesScreen {


    interface View : MviView<ViewState>

    data class PurchasesListState(
        val purchases: ArrayList<Any?>
    )

    /**
     * Equality is field by field, so keyboardFocus compares the held View by that View's equals,
     * and addingSessionId changes alone make two states differ.
     */
    data class ViewState(
        val name: String?,
        val templateSearch: String,
        val state: LceState<Unit>,
        val purchaseList: FuturePurchaseList?,
        val templates: List<Any?>?,
        val isHiddenListVisible: Boolean,
        val isAdding: Boolean,
        val isMenuVisible: Boolean,
        @StringRes val errorMessageResId: Int?,
        val keyboardFocus: KeyboardToggleData?,
        val isAddButtonVisible: Boolean,
        val addingSessionId: Int,
    )

    /**
     * Keeping a View here keeps it reachable for as long as the state is.
     */
    data class KeyboardToggleData(
        val view: android.view.View?,
        val open: Boolean,
    )

    data class RenameData(
        val purchaseUM: PurchaseUM, val newName: String
    )
}
