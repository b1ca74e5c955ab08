/*
 * An Epoxy model view, a LinearLayout whose retry button gets its click handler through a callback
 * prop that Epoxy sets when it binds the model.
 */
package ru.ralvodex.friendsclub.ui.core.views.pagination

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R

@ModelView
class ErrorModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    @CallbackProp
    fun setRetryClickListener(listener: (() -> Unit)?) {
        // The layout must already hold a child with id retry, or !! throws; a null listener clears
        // the handler because let yields null.
        findViewById<Button>(R.id.retry)!!.setOnClickListener(
            listener?.let { action -> View.OnClickListener { action() } }
        )
    }
}
