/*
 * Shows a single-choice Material dialog of shipping method names, with the currently selected
 * method pre-checked. Picking an item closes the dialog and reports its index, and every dismissal
 * calls onDismiss.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.shop.mvi.R

internal fun Activity.createShippingAlertDialog(
    shippingMethods: List<ShippingMethodUi>,
    selectedMethodUi: ShippingMethodUi?,
    onSelected: (Int) -> Unit,
    onDismiss: () -> Unit
): AlertDialog {
    val methodNames = shippingMethods.map { it.name }.toTypedArray()
    // The match is made on the method type, and the result is -1 when nothing matches, which
    // leaves no item checked.
    val selectedIndex =
        shippingMethods.indexOfFirst { it.method.type == selectedMethodUi?.method?.type }
    return MaterialAlertDialogBuilder(this)
        .setTitle(R.string.shop_choose_shipping)
        .setSingleChoiceItems(methodNames, selectedIndex) { dialog, which ->
            dialog.dismiss()
            // The value of which indexes shippingMethods, because the names keep the list's order.
            onSelected(which)
        }
        .setOnDismissListener {
            onDismiss()
        }
        .create()
}
