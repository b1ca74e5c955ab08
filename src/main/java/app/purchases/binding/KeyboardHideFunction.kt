/*
 * Hides the keyboard of the PurchasesController's activity, ignoring the argument and returning
 * Unit.
 */
package app.purchases.binding

import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesController

class KeyboardHideFunction(
    val controller: PurchasesController,
    val type: Int
) : (Any) -> Any {
    /**
     * activity!! throws NullPointerException when the controller has no activity, and both type
     * values do the same.
     */
    override fun invoke(p1: Any): Any {
        return when (type) {
            0 -> {
                controller.activity!!.hideKeyboard()
                Unit
            }
            else -> {
                controller.activity!!.hideKeyboard()
                Unit
            }
        }
    }
}
