/*
 * Inflates a layout into a FrameLayout that shows three text values, time, minimum price and mass,
 * each set through a model prop, and takes one click listener for the whole view. The constructor
 * looks up six required children by id in a fixed order and builds GoInfoViewBinding from three of
 * the text views. The setters then write through that binding. If any child is missing,
 * construction stops with an exception naming the first id that was not found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoInfoViewBinding

@ModelView
class InfoModelView(context: Context) : FrameLayout(context, null, 0) {

  @JvmField
  val binding: GoInfoViewBinding

  init {
    val inflater = LayoutInflater.from(context)
    // The layout is attached to this view, so the lookups below search its children.
    inflater.inflate(2131558616, this)
    // Id of the required child checked last, reported when it is missing
    var missingId = 2131362800
    var inflated: GoInfoViewBinding? = null
    // Each step moves missingId to the next id before the lookup that would fail. The binding is
    // created only when all six children are found; otherwise inflated stays null.
    if ((ViewBindings.findChildViewById(this, 2131362800) as AppCompatImageView?) != null) {
      missingId = 2131363052
      if ((ViewBindings.findChildViewById(this, 2131363052) as MaterialTextView?) != null) {
        missingId = 2131363053
        val massView = ViewBindings.findChildViewById(this, 2131363053) as MaterialTextView?
        if (massView != null) {
          missingId = 2131363088
          if ((ViewBindings.findChildViewById(this, 2131363088) as MaterialTextView?) != null) {
            missingId = 2131363089
            val minPriceView = ViewBindings.findChildViewById(this, 2131363089) as MaterialTextView?
            if (minPriceView != null) {
              missingId = 2131363953
              if ((ViewBindings.findChildViewById(this, 2131363953) as MaterialTextView?) != null) {
                missingId = 2131363954
                val timeView = ViewBindings.findChildViewById(this, 2131363954) as MaterialTextView?
                if (timeView != null) {
                  inflated = GoInfoViewBinding(this, massView, minPriceView, timeView)
                }
              }
            }
          }
        }
      }
    }
    if (inflated == null) {
      // getResourceName turns the numeric id into its resource name for the message.
      val resourceName = resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    binding = inflated
  }

  @ModelProp
  fun setTimeValue(time: String?) {
    binding.tvTime.text = time
  }

  @ModelProp
  fun setMinPriceValue(minPrice: String?) {
    binding.tvMinPrice.text = minPrice
  }

  @ModelProp
  fun setMassValue(mass: String?) {
    binding.tvMass.text = mass
  }

  @CallbackProp
  fun setClickListener(onClickListener: View.OnClickListener?) {
    // Passing null removes any click listener from the whole view.
    setOnClickListener(onClickListener)
  }
}
