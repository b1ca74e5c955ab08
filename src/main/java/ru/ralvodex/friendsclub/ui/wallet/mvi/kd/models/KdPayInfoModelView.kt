/*
 * Epoxy item view that stacks a title, a description and a button vertically and centred; Epoxy's
 * generated model calls each annotated setter during bind, and every setter writes straight into
 * one child of the inflated binding.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewKdpayInfoBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class KdPayInfoModelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Inflating with this view as parent puts the layout's children directly inside this
   * LinearLayout, so the orientation and gravity set in init apply to them.
   */
  val binding = ViewKdpayInfoBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = VERTICAL
    gravity = Gravity.CENTER
  }

  @TextProp
  fun setButtonText(text: CharSequence?) {
    binding.button.text = text
  }

  @CallbackProp
  fun setClickListener(listener: View.OnClickListener?) {
    binding.button.setOnClickListener(listener)
  }

  @TextProp
  fun setDescription(text: CharSequence?) {
    binding.description.text = text
  }

  @ModelProp
  fun setDrawableTop(drawableId: Int?) {
    // A null id returns early and leaves any drawable that an earlier bind placed above the title.
    drawableId ?: return
    binding.title.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, drawableId), null, null)
  }

  @TextProp
  fun setTitle(text: CharSequence?) {
    binding.title.text = text
  }
}
