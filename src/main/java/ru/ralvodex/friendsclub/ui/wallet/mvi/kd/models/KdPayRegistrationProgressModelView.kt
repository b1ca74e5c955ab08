/*
 * Card item showing a title, a description, a progress row and a button; the text and button props
 * are pushed into the binding at once, while progress and maxProgress are only stored as fields.
 * The generated model reads those two fields after bind to rebuild the segment row. The card's
 * corner radius, elevation and background colour come from resources in init.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewKdpayRegistrationProgressBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class KdPayRegistrationProgressModelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  val binding = ViewKdpayRegistrationProgressBinding.inflate(LayoutInflater.from(context), this)

  // Read by the generated model when it rebuilds the progress segments
  @set:ModelProp
  var progress: Int = 0

  /**
   * Number of segments drawn; zero or a negative value gives an empty range in the segment loop,
   * so no segments appear.
   */
  @set:ModelProp
  var maxProgress: Int = 0

  @ModelProp
  fun setButtonEnabled(enabled: Boolean) {
    binding.button.isEnabled = enabled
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

  @TextProp
  fun setTitle(text: CharSequence?) {
    binding.title.text = text
  }

  /**
   * The elevation dimension here is the same resource the generated model uses as the gap between
   * progress segments.
   */
  init {
    radius = resources.getDimension(2131165362)
    cardElevation = resources.getDimension(2131165393)
    setCardBackgroundColor(ContextCompat.getColor(context, 2131099719))
  }
}
