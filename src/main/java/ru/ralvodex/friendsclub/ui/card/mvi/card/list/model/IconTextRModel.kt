/*
 * Epoxy text row with a leading icon. The model's icon, title and click props are each forwarded
 * to the MaterialTextView's own compound drawable, text and click listener. No state is kept
 * beyond the view itself, so the props can be applied in any order.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

@ModelView
class IconTextRModel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {


    @ModelProp
    fun setIcon(@DrawableRes drawableRes: Int) {
        // The zeros mean no drawable on the top, right and bottom; the icon is drawn at its
        // intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    @ModelProp
    fun setTitle(string: String) {
        text = string
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        // A null listener removes any click handler set earlier.
        setOnClickListener(listener)
    }
}
