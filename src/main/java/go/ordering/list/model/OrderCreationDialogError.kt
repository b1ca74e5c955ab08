/*
 * A full-width error row for Epoxy that inflates the backdrop error layout into itself and exposes
 * a description text and a retry action as model props.
 */
package go.ordering.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoViewBackdropErrorBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OrderCreationDialogError (
  context: Context
) : ConstraintLayout(context, null, 0) {

  private val binding =
      GoViewBackdropErrorBinding.inflate(LayoutInflater.from(context), this)

  @ModelProp
  fun setDescription(description: String?) {
    binding.description.text = description
  }

  /**
   * A null listener clears the retry button's click handling.
   */
  @CallbackProp
  fun setRetryButtonClickListener(clickListener: OnClickListener?) {
    binding.retryButton.setOnClickListener(clickListener)
  }
}
