/*
 * Horizontal, centered row with space_20 padding on all sides. It inflates a footer layout into
 * itself and exposes one text prop for its sbpText label.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.wallet.mvi.R

@SuppressLint("ViewConstructor")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OperationsFooterModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        // View.inflate with a root returns that root, so these layout params land on this view
        // itself and make it match the parent's width.
        View.inflate(context, R.layout.view_operation_footer, this)
            .layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.space_20)
        setPadding(padding, padding, padding, padding)
    }

    @TextProp
    fun setSbpText(sbpText: CharSequence?) {
        // The label is looked up on every call, and the !! makes a layout without an sbpText view
        // fail here.
        findViewById<MaterialTextView>(R.id.sbpText)!!.text = sbpText
    }
}
