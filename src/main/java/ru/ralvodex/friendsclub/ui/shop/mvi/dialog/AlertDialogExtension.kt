/*
 * Builds and immediately shows a cancel/confirm dialog with the cart delete message. The shown
 * dialog is returned so the caller can keep or dismiss it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.shop.mvi.R

internal fun Activity.showAlertDialog(
    positiveButtonListener: DialogInterface.OnClickListener,
    negativeButtonListener: DialogInterface.OnClickListener,
    dismissListener: DialogInterface.OnDismissListener
): AlertDialog {
    return createAlertDialogBuilder(this)
        .setNegativeButton(R.string.app_cancel, negativeButtonListener)
        .setPositiveButton(R.string.core_order_confirmation_title, positiveButtonListener)
        .setMessage(R.string.cart_delete_title)
        .create()
        .also {
            // Set on the created dialog, so it runs whenever the dialog closes, including after
            // either button.
            it.setOnDismissListener(dismissListener)
            it.show()
        }
}
