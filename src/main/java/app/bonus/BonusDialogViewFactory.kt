/*
 * Builds one of four dialog child views on demand, chosen by the kind fixed at construction. Each
 * call to invoke creates a new view with the dialog's context and a freshly generated view id, so
 * views from repeated calls never share an id.
 */
package app.bonus

import android.view.View
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.BonusTransferBottomSheetDialog
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.BonusInputView
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.CodeInputView
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.NumberInputView
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.TransferInformationView

class BonusDialogViewFactory(
    private val dialog: BonusTransferBottomSheetDialog,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        // Kinds 0, 1 and 2 pick a specific input view; any other value, including negatives, falls
        // through to the information view.
        return when (kind) {
            0 -> BonusInputView(dialog.context).apply {//BonusInputView
                id = View.generateViewId()
            }
            1 -> CodeInputView(dialog.context).apply {//CodeInputView
                id = View.generateViewId()
            }
            2 -> NumberInputView(dialog.context).apply {//NumberInputView
                id = View.generateViewId()
            }
            else -> TransferInformationView(dialog.context).apply {//TransferInformationView
                id = View.generateViewId()
            }
        }
    }
}
