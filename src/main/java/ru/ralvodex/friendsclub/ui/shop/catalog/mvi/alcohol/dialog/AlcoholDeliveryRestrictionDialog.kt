/*
 * A plain bottom sheet type; showAlcoholDeliveryRestrictionDialog supplies all content and
 * listeners.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class AlcoholDeliveryRestrictionDialog(context: Context) : BottomSheetDialog(context)
