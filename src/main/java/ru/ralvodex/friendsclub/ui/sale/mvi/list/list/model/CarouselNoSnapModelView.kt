/*
 * A horizontal Epoxy carousel that returns no snap helper factory, so items scroll freely and do
 * not settle onto a fixed position after a fling.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView

@ModelView
class CarouselNoSnapModelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : Carousel(context, attrs) {

    override fun getSnapHelperFactory(): SnapHelperFactory? = null
}
