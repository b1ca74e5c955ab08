/*
 * Shows a service button with an icon, title and description that wraps its content. Each text
 * accepts either a string resource id or ready text, and a tap anywhere on the frame goes to the
 * click listener.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.card.mvi.R

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class ServiceButtonModelView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

  init {
    // Must stay above the properties below, because Kotlin runs init blocks and property
    // initializers in declaration order. If it ran after them, findViewById would find no children
    // and the !! would throw.
    LayoutInflater.from(context).inflate(
      2131559026,
      this,
      true
    )
  }

  /**
   * The !! throws NullPointerException if the inflated layout lacks a child with this id.
   */
  val iconView: AppCompatImageView = findViewById<AppCompatImageView>(R.id.image)!!
  val titleView: MaterialTextView = findViewById<MaterialTextView>(R.id.title)!!
  val descriptionView: MaterialTextView = findViewById<MaterialTextView>(R.id.description)!!

  @ModelProp
  fun setIconRes(@DrawableRes iconRes: Int) {
    iconView.setImageResource(iconRes)
  }

  @ModelProp
  fun setTitle(@StringRes title: Int) {
    titleView.setText(title)
  }

  @ModelProp
  fun setTitle(title: CharSequence) {
    titleView.text = title
  }

  @ModelProp
  fun setDescription(@StringRes description: Int) {
    descriptionView.setText(description)
  }

  @ModelProp
  fun setDescription(description: CharSequence) {
    descriptionView.text = description
  }

  @CallbackProp
  fun setClickListener(listener: View.OnClickListener?) {
    setOnClickListener(listener)
  }
}
