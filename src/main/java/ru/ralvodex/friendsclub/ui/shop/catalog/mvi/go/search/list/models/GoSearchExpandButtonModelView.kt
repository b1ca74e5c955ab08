/*
 * A ConstraintLayout with no behaviour of its own beyond a click listener, which an Epoxy model
 * sets through the callback prop below.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.models

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView

@ModelView
class GoSearchExpandButtonModelView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing null removes the listener, which the model does on unbind.
     */
    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
