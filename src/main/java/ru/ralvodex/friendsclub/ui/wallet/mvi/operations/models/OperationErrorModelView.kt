/*
 * Full-width, wrap-height row whose whole area is clickable with whatever listener the model
 * supplies.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView

@SuppressLint("ViewConstructor")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OperationErrorModelView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @CallbackProp
    fun setClickListener(clickListener: View.OnClickListener?) {
        // A null listener replaces any previous one, so a recycled row stops calling the old
        // handler.
        setOnClickListener(clickListener)
    }
}
