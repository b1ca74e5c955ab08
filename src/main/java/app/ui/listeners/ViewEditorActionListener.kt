/*
 * Handles IME and key actions for several input views, casting group to the view kind chosen by
 * type and acting on it. Every branch except time selection returns false, which leaves the action
 * unconsumed so the platform's default handling still runs.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import main.views.PurchaseItem
import main.views.SearchHeader

import ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview.TimeSelectionModelView
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponInputItemView

/**
 * Обработчик действий клавиатуры в полях ввода.
 * type: 0 — поисковая строка, 1 — ввод купона, 2 — выбор времени,
 * 3 — переименование покупки, иначе — заголовок поиска
 */
class ViewEditorActionListener(
    val group: ViewGroup,
    val type: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val searchBar = group as SearchBarView
                // A null event means the call came from an IME action rather than a key, so focus
                // is dropped then as well as on back or end-call keys; v must be non-null or !!
                // throws.
                if (event == null || event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ENDCALL) {
                    v!!.clearFocus()
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBar.searchButtonListener?.invoke()
                }
                return false
            }

            1 -> {
                val couponInputItemView = group as CouponInputItemView
                val keyCode = event?.keyCode
                // Done or end-call submits the coupon and returns early, while other IME actions
                // and back only drop focus. IME_ACTION_UNSPECIFIED is 0, so it fails the mask
                // check and does nothing.
                if (keyCode == KeyEvent.KEYCODE_ENDCALL || actionId == EditorInfo.IME_ACTION_DONE) {
                    v!!.clearFocus()
                    couponInputItemView.submitCoupon()
                    return false
                }
                if ((actionId and EditorInfo.IME_MASK_ACTION) != 0 || keyCode == KeyEvent.KEYCODE_BACK) {
                    v!!.clearFocus()
                }
                return false
            }

            2 -> {
                val openingTile = group as TimeSelectionModelView
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    TimeSelectionModelView.validateTime(openingTile)
                    // Only this branch consumes the action, and only for Done, after the time is
                    // validated.
                    return true
                }
                return false
            }

            3 -> {
                val purchaseItem = group as PurchaseItem
                if ((actionId and EditorInfo.IME_MASK_ACTION) != 0) {
                    purchaseItem.binding.itemPurchaseName.clearFocus()
                    // Any specified IME action commits the rename with the field's current text
                    // and the item's model.
                    purchaseItem.onNameChangedCallback?.invoke(
                        PurchasesScreen.RenameData(purchaseItem.model, purchaseItem.binding.itemPurchaseName.text.toString())
                    )
                }
                return false
            }

            else -> {
                val searchHeader = group as SearchHeader
                if ((actionId and EditorInfo.IME_MASK_ACTION) != 0) {
                    searchHeader.binding.itemPurchaseName.clearFocus()
                    // requireNotNull throws IllegalArgumentException if no model is bound when an
                    // action fires.
                    searchHeader.onSelected?.invoke(requireNotNull(searchHeader.model))
                }
                return false
            }
        }
    }
}
