/*
 * Shows a list of Epoxy models in a Material bottom sheet whose content is inflated from
 * ViewOperationDialogBinding. When models are given, a vertical EpoxyRecyclerView is added inside
 * the binding's container and filled with them. When the dialog shows, the peek height is set to
 * the root's measured height so the sheet opens at its content's height. tintBackground colors the
 * sheet frame that holds the content.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewOperationDialogBinding

class OperationBottomSheetDialog
constructor(
  context: Context,
  models: List<EpoxyModel<*>>?,
  padding: IntArray
) : BottomSheetDialog(context) {

  // Public so showOrUpdateDialog can reach container and rootView when it swaps models into an
  // open dialog.
  val binding = ViewOperationDialogBinding.inflate(LayoutInflater.from(context))

  init {
    setContentView(binding.rootView)
    setOnShowListener {
      // measuredHeight is only known after layout, so it is read in the show listener rather than
      // in init.
      behavior.peekHeight = binding.rootView.measuredHeight
    }

    // With null models the container stays empty, and a later update through showOrUpdateDialog
    // throws.
    models?.let {
      binding.container.addView(
        EpoxyRecyclerView(context).apply {
          // padding needs at least four values, read as left, top, right, bottom.
          setPadding(padding[0], padding[1], padding[2], padding[3])
          id = View.generateViewId()
          // Height wraps content, so the root's measured height grows with the number of rows.
          layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
          )
          setBackgroundResource(R.color.white)
          layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
          setModels(models)
        }
      )
    }
  }

  // Tints the parent of rootView, which setContentView makes the sheet frame; resolveColor turns
  // the resource into a color, and any exception is swallowed, leaving the background as it was.
  fun tintBackground(@ColorRes color: Int) {
    try {
      (binding.rootView.parent as View).backgroundTintList = ColorStateList.valueOf(
        context.resolveColor(color)
      )
    } catch (e: Exception) {
      // nop
    }
  }

  // Reading either lateinit field before it is assigned throws
  // UninitializedPropertyAccessException; showOrUpdateDialog assigns both first.
  class Builder {
    lateinit var models: ArrayList<EpoxyModel<*>>
    lateinit var padding: IntArray
  }

  companion object {
    const val DEFAULT_INSET = 0
  }
}
