/*
 * Epoxy banner view that inflates its layout into itself and checks that the close button, title
 * and subtitle children exist. It then wraps only the close button in a view binding and applies a
 * background and a minimum height. The whole banner and the close button each take their own click
 * listener, set through Epoxy callback props.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewFillProfileBannerModelBinding

@ModelView
class FillProfileBannerModelView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {

    val binding: ViewFillProfileBannerModelBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_fill_profile_banner_model, this)
        val button = ViewBindings.findChildViewById(this, R.id.button_close) as AppCompatImageButton?
        // First required child view that is missing, if any.
        val missingId = when {
            button == null -> R.id.button_close
            (ViewBindings.findChildViewById(this, R.id.title) as MaterialTextView?) == null -> R.id.title
            (ViewBindings.findChildViewById(this, R.id.subtitle) as MaterialTextView?) == null -> R.id.subtitle
            else -> null
        }
        // Throws with the resource name of the first missing child, checked in the order
        // button_close, title, subtitle. Example: if only subtitle is absent, the message names
        // subtitle.
        if (missingId != null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        // The binding receives only the root and the close button; title and subtitle are checked
        // but not kept.
        binding = ViewFillProfileBannerModelBinding(
                this,
                button!!
        )

        setBackgroundResource(R.drawable.background_fill_profile_banner)
        // The minimum height comes from a dimension resource, so the banner is never shorter than
        // that size.
        minHeight = resources.getDimensionPixelSize(R.dimen.size_88dp)
    }

    @CallbackProp
    fun setClickListener(onClickListener: View.OnClickListener?) {
        this.setOnClickListener(onClickListener)
    }

    /**
     * Targets only the close button held by the binding; passing null removes its listener.
     */
    @CallbackProp
    fun setCloseButtonClickListener(onClickListener: View.OnClickListener?) {
        this.binding.button.setOnClickListener(onClickListener)
    }
}
