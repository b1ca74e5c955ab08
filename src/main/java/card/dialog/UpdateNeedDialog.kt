package card.dialog

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The card screen's need-update sheet; like PelmeDorBottomSheetDialog it only gives the dialog its
 * own type, the content comes from ViewUpdateNeedDialogBinding.
 */
class UpdateNeedDialog(context: Context) : BottomSheetDialog(context)
