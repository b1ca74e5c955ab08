/*
 * Shows a bottom-sheet confirmation dialog whose texts come from its constructor and reports the
 * user's choice through onConfirm. The constructor inflates the layout, fills and shows or hides
 * its views, and wires both buttons. The left button passes false and the right button passes
 * true, and each then dismisses the dialog, so onConfirm must be set before a tap for the choice
 * to reach it.
 */
package com.selsalix.ui_price_checker.shop_select

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selsalix.ui_price_checker.databinding.DialogShopConfirmBinding

class GeoDialog : BottomSheetDialog {
  var onConfirm: ((Any?) -> Any)? = null

  constructor(context: Activity, text: String, title: String, subtitle: String, leftBtnText: String, rightBtnText: String, showClose: Boolean) : super(context) {
    val binding = DialogShopConfirmBinding.inflate(LayoutInflater.from(context))
    setContentView(binding.root)

    binding.text.text = text
    binding.title.text = title
    // An empty title is hidden entirely, and the subtitle is then drawn in black.
    binding.title.visibility = if (binding.title.text.isNotEmpty()) View.VISIBLE else View.GONE
    if (binding.title.visibility != View.VISIBLE) {
      binding.subtitle.setTextColor(Color.BLACK)
    }
    binding.subtitle.text = subtitle
    binding.leftBtn.text = leftBtnText
    binding.rightBtn.text = rightBtnText
    binding.geoPositionProblem.visibility = if (showClose) View.VISIBLE else View.GONE

    binding.leftBtn.setOnClickListener {
      onConfirm?.invoke(false)
      dismiss()
    }
    binding.rightBtn.setOnClickListener {
      onConfirm?.invoke(true)
      dismiss()
    }
  }

  companion object {
    const val DEFAULT_ACTION = 0
  }
}
