/*
 * Builds a Material confirmation dialog for removing a bound card but does not show it; the caller
 * must call show() on the result. The positive button calls onAccepted, while the negative button
 * and a cancel both call onDeclined.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.shop.mvi.R

fun Activity.showBindedCardDeletionDialog(
    onAccepted: () -> Unit,
    onDeclined: () -> Unit
): AlertDialog {
    return MaterialAlertDialogBuilder(this)
        .setTitle(R.string.shopping_cart_dialog_remove_binded_card_title)
        .setMessage(R.string.shopping_cart_dialog_remove_binded_card_text)
        .setPositiveButton(
            R.string.shopping_cart_dialog_remove_binded_card_yes
        ) { _, _ -> onAccepted() }
        .setNegativeButton(
            R.string.shopping_cart_dialog_remove_binded_card_no
        ) { _, _ -> onDeclined() }
        .setOnCancelListener { onDeclined() }
        .create()
}
