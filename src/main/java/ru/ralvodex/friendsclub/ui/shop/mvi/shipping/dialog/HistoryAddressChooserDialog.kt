/*
 * Builds a bottom sheet that lists address texts through a HistoryAddressEpoxyController. Tapping
 * a row closes the sheet and reports the row's index to onPositionSelected. Any dismissal,
 * including the one a tap causes, also calls onDismiss.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog

import android.app.Activity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.R

internal fun Activity.createHistoryAddressDialog(
    addresses: List<AddressUi>,
    selectedAddress: String?,
    onPositionSelected: (Int) -> Unit,
    onDismiss: () -> Unit
): BottomSheetDialog {
    return BottomSheetDialog(this).apply {
        setContentView(R.layout.dialog_history_address)
        // If the layout has no such RecyclerView, the sheet opens with an empty list.
        findViewById<EpoxyRecyclerView>(R.id.rv_history_address)?.apply {
            val controller = HistoryAddressEpoxyController { position ->
                dismiss()
                onPositionSelected(position)
            }
            setController(controller)
            // Only the texts reach the list, so indexes follow the addresses order and a row is
            // checked when its text equals selectedAddress.
            controller.setData(selectedAddress, addresses.map { it.text })
        }
        setOnDismissListener {
            onDismiss()
        }
    }
}
