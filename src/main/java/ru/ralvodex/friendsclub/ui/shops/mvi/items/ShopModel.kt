/*
 * Displays one shop as a list row in an Epoxy-built list, with name, address, work hours, distance
 * and an optional choose button. Epoxy generates a model from the annotated setters and calls each
 * one on bind. The row and the choose button take separate click callbacks, so a row tap and a
 * choose tap can be told apart.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.ShopItemBinding
import ru.ralvodex.friendsclub.ui.shops.mvi.formatDistance

/**
 * Epoxy sizes each generated view to match the parent's width and wrap its content's height.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ShopModel(context: Context) : ConstraintLayout(context, null, 0) {

    private val binding: ShopItemBinding

    init {
        // The layout is inflated into this view itself, so the binding below must be created on
        // this view and only after inflation.
        LayoutInflater.from(context).inflate(R.layout.shop_item, this)
        binding = ShopItemBinding.bind(this)
        // Left, top and right get the small padding, and the bottom gets the tiny padding.
        with(resources.getDimensionPixelSize(R.dimen.padding_small)) {
            setPadding(this, this, this, resources.getDimensionPixelSize(R.dimen.padding_tiny))
        }
    }

    @CallbackProp
    fun setClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    @CallbackProp
    fun setChooseListener(clickListener: OnClickListener?) {
        binding.chooseShopButton.setOnClickListener(clickListener)
    }

    @ModelProp
    fun setName(name: String) {
        binding.nameView.text = name
    }

    @ModelProp
    fun setWorkHours(openingToClosingTime: Pair<String, String>) {
        // When opening equals closing, the non-stop text is shown: ("09:00", "09:00") gives
        // non_stop_working_hours, and ("09:00", "21:00") fills both into work_hours.
        val (open, close) = openingToClosingTime
        val openingTimeExists = !open.isNullOrEmpty()
        val closingTimeExists = !close.isNullOrEmpty()

        binding.workHoursView.apply {
            // INVISIBLE rather than GONE keeps the row height stable. Two empty strings are equal,
            // so they still set the non-stop text, but the view stays hidden.
            visibility = if (openingTimeExists && closingTimeExists) View.VISIBLE else View.INVISIBLE
            text = when (open) {
                close -> resources.getString(R.string.non_stop_working_hours)
                else -> resources.getString(R.string.work_hours, open, close)
            }
        }
    }

    @ModelProp
    fun setDistance(distance: Float?) {
        val distanceString = distance?.let { formatDistance(resources, it) }
        binding.shopItemDistance.apply {
            // A null distance collapses the view and leaves its old text in place.
            visibility = if (distanceString.isNullOrEmpty()) View.GONE else View.VISIBLE
            distanceString?.let(binding.shopItemDistance::setText)
        }
    }

    @ModelProp
    fun setAddress(address: String?) {
        binding.addressView.text = address
    }

    @ModelProp
    fun setChooseButtonVisibility(isVisible: Boolean) {
        // GONE collapses the button group, so no space is reserved for it.
        binding.shopItemChooseButtonGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
