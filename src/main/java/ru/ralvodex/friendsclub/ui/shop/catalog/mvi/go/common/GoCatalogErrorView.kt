/*
 * Defines an Epoxy item view that fills itself with the catalog error layout and a fixed
 * background colour. Its one callback prop forwards a retry listener to the refresh button.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewCatalogErrorBinding

@ModelView
class GoCatalogErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val binding: GoViewCatalogErrorBinding

    @CallbackProp
    @JvmName("setRetryButtonClickListener")
    fun setRetryButtonClickListener(listener: View.OnClickListener?) {
        binding.refreshButton.setOnClickListener(listener)
    }

    init {
        // Inflating with this as the root attaches the layout to this view, so the following bind
        // call finds refreshButton.
        LayoutInflater.from(context).inflate(R.layout.go_view_catalog_error, this)
        binding = GoViewCatalogErrorBinding.bind(this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.goBackground))
    }
}
