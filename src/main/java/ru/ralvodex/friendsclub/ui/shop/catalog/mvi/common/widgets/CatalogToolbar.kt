/*
 * Inflates a toolbar layout into itself and exposes its search bar and shopping cart views. Taps
 * on the back button are forwarded to a callback that can be replaced.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewCatalogToolbarBinding

class CatalogToolbar(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding = ViewCatalogToolbarBinding.inflate(LayoutInflater.from(context), this)
    val searchView: SearchBarView
        get() = binding.searchView

    val shoppingCart: ShoppingCartView
        get() = binding.shoppingCart

    /**
     * Setting null keeps a click listener on the back button, but taps then do nothing.
     */
    var navigationBackListener: (() -> Unit)? = null
        set(value) {
            field = value
            binding.backButton.setOnClickListener { value?.invoke() }
        }
}
