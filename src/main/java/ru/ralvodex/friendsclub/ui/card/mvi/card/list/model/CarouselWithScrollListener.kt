/*
 * Epoxy Carousel with one extra model prop that stores a no-argument callback in a field.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView
class CarouselWithScrollListener(context: Context, attrs: AttributeSet?) : Carousel(context, attrs) {
    @JvmField
    var scrollListener: (() -> Unit)? = null

    /**
     * The parameter is non-null, so a model cannot reset the field back to null through this prop.
     */
    @ModelProp
    fun setScrollListener(scrollListener: () -> Unit) {
        this.scrollListener = scrollListener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
