/*
 * Epoxy view whose only bound property is a click listener set on the whole layout, so a tap
 * anywhere on the banner reaches the callback, and a null listener clears it.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView

@ModelView
class ProductRatingDetailsBannerModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @CallbackProp
    fun setItemClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }
}
