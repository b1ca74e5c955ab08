/*
 * Bottom sheet dialog that declares no members beyond BottomSheetDialog's own.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShippingMethodNotAvailableDialog(context: Context) : BottomSheetDialog(context)
