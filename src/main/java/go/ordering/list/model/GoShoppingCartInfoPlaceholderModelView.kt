/*
 * An empty FrameLayout that acts as an Epoxy model view with no props; its children are inflated
 * into it by its model.
 */
package go.ordering.list.model

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelView

@ModelView
class GoShoppingCartInfoPlaceholderModelView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr)
