/*
 * Epoxy item view for an unavailable state, showing an icon, a title and a description. The
 * generated model sets each of these through the annotated setters, and the click callback goes on
 * the whole frame rather than on a child view.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewWalletUnavailableModelBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class WalletUnavailableModelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val binding = ViewWalletUnavailableModelBinding.inflate(LayoutInflater.from(context), this)

  @CallbackProp
  fun setClickListener(listener: OnClickListener?) {
    // Setting the listener on the frame itself makes the whole item the tap target.
    setOnClickListener(listener)
  }

  @TextProp
  fun setDescriptionText(description: CharSequence?) {
    binding.descriptionTextview.text = description
  }

  /**
   * The icon id is a non-null Int prop, so it is always passed to setImageResource on bind; there
   * is no skip path as there is for a nullable drawable id.
   */
  @ModelProp
  fun setIconRes(@DrawableRes iconRes: Int) {
    binding.iconView.setImageResource(iconRes)
  }

  @TextProp
  fun setTitleText(title: CharSequence?) {
    binding.titleTextview.text = title
  }
}
