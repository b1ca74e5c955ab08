/*
 * A LinearLayout that inflates the not-authorized layout into itself on creation and lets a caller
 * attach a click listener to its auth button.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.sale.mvi.R

class SalesPreferredNotAuthorizedModelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet, 0) {

    init {
        View.inflate(context,
            R.layout.view_sales_preferred_not_authorized, this)
    }

    fun setOnClick(listener: View.OnClickListener) {
        // Looks the button up on each call, and the !! makes a layout without auth_button throw
        // here.
        findViewById<ProgressButton>(R.id.auth_button)!!
            .setOnClickListener(listener)
    }
}
