/*
 * Epoxy item view for an error state: the generated model sets the error title and the error text
 * on their text views, and the click callback goes on the whole frame, so tapping anywhere on the
 * item triggers it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewWalletErrorModelBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class WalletErrorModelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val binding = ViewWalletErrorModelBinding.inflate(LayoutInflater.from(context), this)

  @CallbackProp
  fun setClickListener(listener: OnClickListener?) {
    // The listener is attached to this frame itself rather than to a child, so the entire item
    // responds to taps.
    setOnClickListener(listener)
  }

  @TextProp
  fun setErrorText(errorText: CharSequence?) {
    binding.errorTextTextview.text = errorText
  }

  @TextProp
  fun setErrorTitle(errorTitle: CharSequence?) {
    binding.errorTitleTextview.text = errorTitle
  }
}
