/*
 * Bottom sheet dialog subclass that adds nothing beyond the library dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.dialog

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog

class PelmeDorBottomSheetDialog(context: Context) : BottomSheetDialog(context)
