/*
 * A horizontal bar with two text buttons, "active" and "completed", that works as a two-way tab
 * switch. Its init inflates go_view_tab into the bar itself and looks up both buttons, throwing
 * with the resource name if either one is absent. It then applies the frame background and an even
 * padding. setActive moves the rounded black background and the selected text style from one
 * button to the other, while the two listener setters pass clicks straight to the matching button.
 */
package go.order.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoViewTabBinding

public class SelectableTab @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

  val binding: GoViewTabBinding

  init {
    val layoutInflater = LayoutInflater.from(context)
    layoutInflater.inflate(R.layout.go_view_tab, this)
    // A found view that is not a MaterialTextView fails the cast with ClassCastException; a null
    // lookup goes to the elvis branch and throws.
    val activeButton = ViewBindings.findChildViewById(this, R.id.activeButton) as MaterialTextView?
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.activeButton))
    val completedButton = ViewBindings.findChildViewById(this, R.id.completedButton) as MaterialTextView?
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.completedButton))
    val view = GoViewTabBinding(this, activeButton, completedButton)
    binding = view
    setBackgroundResource(R.drawable.common_frame)
    // One dimension is converted to pixels and used on all four sides.
    val padding = resources.getDimensionPixelSize(R.dimen.go_space_4)
    setPadding(padding, padding, padding, padding)

    // Horizontal orientation places the two buttons side by side.
    orientation = LinearLayoutCompat.HORIZONTAL
  }

  /**
   * true styles activeButton as selected and false styles completedButton. Each call restyles both
   * buttons, so exactly one of them shows the black background afterwards.
   */
  public fun setActive(active: Boolean) {
    if (active) {
      binding.activeButton.setBackgroundResource(R.drawable.go_btn_bg_rounded_black)
      binding.activeButton.setTextAppearance(R.style.goTabButtonTextAppearance)

      // Setting the background to null removes the drawable entirely instead of swapping in an
      // inactive one.
      binding.completedButton.background = null
      binding.completedButton.setTextAppearance(R.style.goTabButtonInactiveTextAppearance)
    } else {
      binding.activeButton.background = null
      binding.activeButton.setTextAppearance(R.style.goTabButtonInactiveTextAppearance)

      binding.completedButton.setTextAppearance(R.style.goTabButtonTextAppearance)
      binding.completedButton.setBackgroundResource(R.drawable.go_btn_bg_rounded_black)
    }
  }

  /**
   * Each call replaces the listener already set on that button.
   */
  public fun setActiveButtonClickListener(listener: View.OnClickListener) {
    binding.activeButton.setOnClickListener(listener)
  }

  public fun setCompletedButtonClickListener(listener: View.OnClickListener) {
    binding.completedButton.setOnClickListener(listener)
  }
}
