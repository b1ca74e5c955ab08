/*
 * Adds to any ScopedMviController a helper that builds a loading-failure alert with positive and
 * negative buttons and a dismiss callback, both supplied by the caller. The helper shows the alert
 * immediately and returns it, so the caller can keep a reference and dismiss it later.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

fun ScopedMviController<*, *, *>.showConfirmationDialog(
        positiveButtonListener: DialogInterface.OnClickListener,
        negativeButtonListener: DialogInterface.OnClickListener,
        dismissListener: DialogInterface.OnDismissListener
): AlertDialog {
  // activity!! throws if the controller has no activity, so this helper must only be called while
  // the controller is attached.
  val dialog = createAlertDialogBuilder(activity!!)
          .setTitle(R.string.loading_failed_title)
          .setMessage(R.string.loading_failed_message)
          .setPositiveButton(R.string.loading_failed_ok, positiveButtonListener)
          .setNegativeButton(R.string.loading_failed_cancel, negativeButtonListener)
          .setOnDismissListener(dismissListener)
          .create()
  dialog.show()
  return dialog
}
