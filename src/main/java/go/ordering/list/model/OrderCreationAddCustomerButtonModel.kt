/*
 * Text view used as an Epoxy model view: one required prop sets the displayed text, and one
 * callback prop sets or clears the click listener.
 */
package go.ordering.list.model

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

@ModelView
class OrderCreationAddCustomerButtonModel(context: Context): MaterialTextView(context) {

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setName(name: String) {
        text = name
    }

}
