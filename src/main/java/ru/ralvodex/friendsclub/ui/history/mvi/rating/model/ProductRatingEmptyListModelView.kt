/*
 * Static view with no bound properties: it sets one padding dimension on all four sides, then
 * inflates its fixed layout into itself as the parent.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.model

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

import ru.ralvodex.friendsclub.ui.history.mvi.R

class ProductRatingEmptyListModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    init {
        // Padding is set before inflation, which only adds children.
        resources.getDimensionPixelSize(R.dimen.storeItemPadding).let { horizontalPadding ->
            setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding)
        }

        View.inflate(
            context,
            R.layout.view_history_mvi_product_empty_rating, this
        )
    }
}
