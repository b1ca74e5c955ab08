/*
 * A plain bottom sheet type; showAlcoholAgeLimitDialog supplies all its content.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class AlcoholAgeLimitBottomSheetDialog(context: Context) : BottomSheetDialog(context)
