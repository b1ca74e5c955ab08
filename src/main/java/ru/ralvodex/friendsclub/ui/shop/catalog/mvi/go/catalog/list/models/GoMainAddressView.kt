/*
 * Shows a service address header. init inflates the layout, looks up the back button, address
 * text, icon and name views, and wraps them in a binding that the four setters then write to. It
 * is built with an AttributeSet, so it can be declared in XML. It carries no Epoxy annotations, so
 * callers invoke the setters directly. Vertical padding is applied once in init and not touched
 * afterwards.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoServiceAddressViewBinding

class GoMainAddressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    @JvmField
    val binding: GoServiceAddressViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.go_service_address_view, this)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without one of these views fails when the view is constructed, not on first use.
        val goAddressBuButtonBack: AppCompatImageView = ViewBindings.findChildViewById(this, 2131362019)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362019))
        val goAddress: MaterialTextView = ViewBindings.findChildViewById(this, 2131362443)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362443))
        val goAddressIvIcon: AppCompatImageView = ViewBindings.findChildViewById(this, 2131363025)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363025))
        val goAddressName: MaterialTextView = ViewBindings.findChildViewById(this, 2131363957)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363957))
        binding = GoServiceAddressViewBinding(this, goAddressBuButtonBack, goAddress, goAddressIvIcon, goAddressName)
        val verticalMargin = context.resources.getDimensionPixelSize(2131165354)
        // Top and bottom share one dimension. The same resource is the corner radius in
        // GoMainCategoryModelView and the item spacing in GoPromotionCarousel.
        setPadding(/* left = */0, verticalMargin, /* right = */0, verticalMargin)
    }

    fun setAddress(address: String) {
        binding.goAddress.text = address
    }

    fun setButtonBackClickListener(clickListener: View.OnClickListener?) {
        binding.goAddressBuButtonBack.setOnClickListener(clickListener)
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        binding.goAddressIvIcon.setImageResource(iconRes)
    }

    fun setName(name: String) {
        binding.goAddressName.text = name
    }
}
