/*
 * Shows a wallet redirect row, full width and wrap height, with an icon and a title, and forwards
 * taps on the whole frame to a click listener. The constructor inflates its layout into itself and
 * checks that four children exist, throwing with the missing one's resource name. It keeps the
 * icon and title in a binding that the setters use.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewWalletRedirectModelBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class WalletRedirectModelView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr)  {

  val binding: ViewWalletRedirectModelBinding

  init {
    LayoutInflater.from(context).inflate(2131559064, this, true)
    // Only an existence check: this lookup and the next one make construction fail when the layout
    // lacks those children.
    ViewBindings.findChildViewById<AppCompatImageView>(this, 2131362233)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362233))
    ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362273)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362273))
    val icon = ViewBindings.findChildViewById<AppCompatImageView>(this, 2131362754)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362754))
    val title = ViewBindings.findChildViewById<MaterialTextView>(this, 2131363957)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363957))
    binding = ViewWalletRedirectModelBinding(this, icon, title)
  }

  @ModelProp
  fun setIconRes(@DrawableRes iconRes: Int) {
    binding.icon.setImageResource(iconRes)
  }

  @TextProp
  fun setTitleText(title: CharSequence?) {
    // A null title clears the text.
    binding.title.text = title
  }

  @CallbackProp
  fun setClickListener(listener: View.OnClickListener?) {
    // The listener covers the whole frame, and null removes it.
    setOnClickListener(listener)
  }
}
