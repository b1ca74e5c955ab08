/*
 * Inflates a card-style list button and exposes its title, description, icon, unread indicator and
 * click handling as view props. The constructor inflates the layout into itself and looks up each
 * required child, failing fast with the missing child's resource name. It then wraps the found
 * views in a binding that every setter goes through. Text can come either as a string resource id
 * or as ready text, and the description setters also hide the description when given null. The
 * padding setters only store dimension resource ids in fields and keep the current value on null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewListButtonModelBinding

@ModelView
class ListButtonModelView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {
  @JvmField val binding: ViewListButtonModelBinding

  @JvmField var leftPadding: Int
  @JvmField var topPadding: Int
  @JvmField var rightPadding: Int
  @JvmField var bottomPadding: Int

  init {
    // attachToRoot is true, so the children become descendants of this frame and the
    // findChildViewById calls below can find them.
    LayoutInflater.from(context).inflate(2131558969, this, true)

    val card = ViewBindings.findChildViewById<CardView>(this, 2131362165)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362165))
    // Only an existence check: this lookup and the next one make construction fail when the layout
    // lacks those children.
    ViewBindings.findChildViewById<AppCompatImageView>(this, 2131362233)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362233))
    ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362273)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362273))
    val description = ViewBindings.findChildViewById<MaterialTextView>(this, 2131362443)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362443))
    val icon = ViewBindings.findChildViewById<AppCompatImageView>(this, 2131362754)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362754))
    val title = ViewBindings.findChildViewById<MaterialTextView>(this, 2131363957)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363957))
    val unreadSnacks = ViewBindings.findChildViewById<ImageView>(this, 2131364039)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131364039))
    binding = ViewListButtonModelBinding(this, card, description, icon, title, unreadSnacks)

    // The defaults are dimension resource ids, not pixel sizes. The setters below replace them
    // only with non-null ids.
    leftPadding = 2131165362
    topPadding = 2131165354
    rightPadding = 2131165362
    bottomPadding = 2131165354
  }

  @ModelProp
  fun setTitle(title: Int?) {
    // A null id leaves whatever text the title already shows, unlike setTitleText, which clears
    // it.
    if (title != null) {
      binding.title.setText(resources.getString(title))
    }
  }

  @TextProp
  fun setTitleText(title: CharSequence?) {
    binding.title.text = title
  }

  @ModelProp
  fun setDescription(description: Int?) {
    // For example, null hides the description with GONE so it takes no space, while a resource id
    // shows it and loads the string.
    binding.description.visibility = if (description != null) View.VISIBLE else View.GONE
    if (description != null) {
      binding.description.setText(resources.getString(description))
    }
  }

  @TextProp
  fun setDescriptionText(description: CharSequence?) {
    // Only null hides the description; an empty string keeps it VISIBLE with no text.
    binding.description.visibility = if (description != null) View.VISIBLE else View.GONE
    binding.description.text = description
  }

  @ModelProp
  fun setIconRes(@DrawableRes iconRes: Int) {
    binding.icon.setImageResource(iconRes)
  }

  @ModelProp
  fun setUnreadSnack(unreadSnack: Boolean) {
    // Uses GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
    binding.unreadSnacks.visibility = if (unreadSnack) View.VISIBLE else View.GONE
  }

  @ModelProp
  fun setLeftPadding(@DimenRes padding: Int?) {
    if (padding != null) {
      leftPadding = padding
    }
  }

  @ModelProp
  fun setTopPadding(@DimenRes padding: Int?) {
    if (padding != null) {
      topPadding = padding
    }
  }

  @ModelProp
  fun setRightPadding(@DimenRes padding: Int?) {
    if (padding != null) {
      rightPadding = padding
    }
  }

  @ModelProp
  fun setBottomPadding(@DimenRes padding: Int?) {
    if (padding != null) {
      bottomPadding = padding
    }
  }

  @CallbackProp
  fun setClickListener(listener: View.OnClickListener?) {
    // The listener is set on the whole frame, so a tap anywhere on the item reaches it; null
    // removes it.
    setOnClickListener(listener)
  }
}
