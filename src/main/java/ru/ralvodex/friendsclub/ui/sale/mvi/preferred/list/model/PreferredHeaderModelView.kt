/*
 * A plain LinearLayout marked as an Epoxy model view; it has no properties, so the controller's
 * header model only needs an id.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelView

@ModelView
class PreferredHeaderModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
