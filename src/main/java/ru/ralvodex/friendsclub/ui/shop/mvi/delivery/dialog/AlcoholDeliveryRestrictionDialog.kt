/*
 * BottomSheetDialog subclass built from a Context that adds no behavior beyond its parent.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class AlcoholDeliveryRestrictionDialog(
    context: Context
) : BottomSheetDialog(context) {
}
