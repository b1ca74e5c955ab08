/*
 * Defines a composite toolbar holding a back button, a shadow, a search bar and a shopping cart,
 * and styles them once at construction from XML attributes. Back taps go to
 * navigationBackListener, while callers reach the search bar and the cart through read-only
 * getters. Every reading of the attributes happens between obtainStyledAttributes and recycle.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewCatalogToolbarBinding

class GoCatalogToolbar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * binding is assigned in init; the null initializer of navigationBackListener does not run its
     * custom setter, so binding is never read before it is assigned.
     */
    private lateinit var binding: ViewCatalogToolbarBinding

    var navigationBackListener: (() -> Unit)? = null
        set(value) {
            field = value
            // The click lambda invokes the value it captured, so assigning null keeps a listener
            // on the back button that does nothing when tapped.
            binding.back.setOnClickListener { value?.invoke() }
        }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewCatalogToolbarBinding.inflate(inflater, this)
        // Without attributes nothing is styled, and the widgets keep the look from the layout.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.styleableAttrs)
            // Both flags default to false, so the shadow and the back button are hidden unless the
            // XML turns them on.
            binding.shadow.isVisible = a.getBoolean(R.styleable.styleableAttrs_search_shadowVisible, false)
            binding.back.isVisible = a.getBoolean(R.styleable.styleableAttrs_search_navBackVisible, false)
            // A colour attribute that is left out yields DEFAULT_VALUE, which as an ARGB int is
            // fully transparent.
            binding.searchView.setHintTextColor(a.getColor(R.styleable.styleableAttrs_search_hintColor, DEFAULT_VALUE))
            binding.searchView.setSearchIconTint(a.getColor(R.styleable.styleableAttrs_search_searchIconColor, DEFAULT_VALUE))
            // Drawables are applied only when the attribute is present, so the search bar
            // otherwise keeps its own icons.
            a.getDrawable(R.styleable.styleableAttrs_search_barcodeIcon)?.let { binding.searchView.setBarcodeIcon(it) }
            binding.shoppingCart.setCartBackgroundColor(a.getColor(R.styleable.styleableAttrs_search_cartProgressBgColor, DEFAULT_VALUE))
            a.getDrawable(R.styleable.styleableAttrs_search_backgroundImage)?.let { binding.searchView.setBackgroundImage(it) }
            // the cart icon and its text share one color
            val cartIconColor = a.getColor(R.styleable.styleableAttrs_search_cartIconColor, DEFAULT_VALUE)
            binding.shoppingCart.setIconColor(cartIconColor)
            binding.shoppingCart.setTextColor(cartIconColor)
            binding.searchView.setEditable(a.getBoolean(R.styleable.styleableAttrs_search_editable, false))
            // recycle must come after the last attribute read, because a TypedArray cannot be read
            // once it has been recycled.
            a.recycle()
        }
    }

    val searchView: SearchBarView get() = binding.searchView
    val shoppingCart: ShoppingCartView get() = binding.shoppingCart

    companion object {
        /**
         * DEFAULT_VALUE is the fallback colour for every colour attribute read in init.
         */
        const val DEFAULT_VALUE = 0

    }
}
