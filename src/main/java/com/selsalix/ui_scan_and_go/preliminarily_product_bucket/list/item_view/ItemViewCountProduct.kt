/*
 * Row view for a count product in the bucket: it shows the name, prices, quantity and an optional
 * discount badge, with a counter and a swipe menu. Every user action goes through the single
 * listener field: the swipe menu click, the back arrow, the counter buttons through
 * CountProductCounterListener, and swipe open and close through SwipeRevealListener. All of these
 * read the field when the event happens, and a null listener drops them.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.ItemDraneVanBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedProductListener

@ModelView
class ItemViewCountProduct

@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
	ConstraintLayout(context, attrs) {

	val binding: ItemDraneVanBinding =
		ItemDraneVanBinding.inflate(LayoutInflater.from(context), this, true)

	@JvmField
	var listener: KeyedProductListener? = null

	// A single instance, which setSwipeMenuVisible removes and reattaches.
	private val swipeListener = SwipeRevealListener(this)

	init {


		binding.swipeLayout.setSwipeListener(swipeListener)

		binding.layoutSwipeMenu.setOnClickListener {
			listener?.emitProductSelect()
		}
		binding.backArrow.apply {
			setOnClickListener {
				listener?.emitPrevScreenSelect()
			}
		}
		binding.countButtons.setListener(CountProductCounterListener(this))

	}


	// region setters

	@ModelProp
	fun setListener(listener: KeyedProductListener?) {
		this.listener = listener
	}

	@ModelProp
	fun setName(name: String?) {
		// A null value here, as in the other nullable text setters, leaves the previous text in
		// place, also on a recycled view.
		name?.let {
			binding.textName.text = it
		}
	}

	@ModelProp
	fun setDiscount(progress: Int?) {
		// The badge shows only from 10 up: 9 hides it, while 15 shows it with 15 in the discount
		// format. INVISIBLE keeps the space.
		if (progress != null && progress >= 10) {
			binding.textDiscount.apply {
				text = resources.getString(R.string.format_discount_pre, progress.toString())
			}
			binding.cardDiscount.visibility = View.VISIBLE
			// setFinalItemPriceWithoutDiscount also sets this view's visibility; whichever setter
			// runs later decides.
			binding.textPriceWithoutDiscount.visibility = View.VISIBLE
		} else {
			binding.cardDiscount.visibility = View.INVISIBLE
			binding.textPriceWithoutDiscount.visibility = View.INVISIBLE
		}
	}

	@ModelProp
	fun setFinalItemPrice(item: String?) {
		item?.let {
			binding.textFinalPrice.text = binding.textFinalPrice.resources.getString(R.string.format_money, it)
		}
	}

	@ModelProp
	fun setQuantity(quantity: String?) {
		quantity?.let {
			binding.textQuantity.text = it
		}
	}

	@ModelProp
	fun setOneCountPrice(oneCountItemPrice: String?) {
		oneCountItemPrice?.let {
			binding.textOneCountPrice.text = binding.textOneCountPrice.resources.getString(R.string.format_money_pre, it)
		}
	}

	@ModelProp
	fun setSwipeMenuVisible(swipeMenuVisible: SwipeMenuVisible?) {
		// The swipe listener is detached during the programmatic open or close so that this move
		// cannot report a swipe state back to the row's listener.
		binding.swipeLayout.setSwipeListener(null)
		// Opens without animation; closes with animation only when closeAnimation is true, with
		// null counting as false.
		if (swipeMenuVisible?.isVisible == true) binding.swipeLayout.open(false) else
			binding.swipeLayout.close(swipeMenuVisible?.closeAnimation ?: false)
		binding.swipeLayout.setSwipeListener(swipeListener)
	}

	@ModelProp
	fun setBackButtonVisible(value: Boolean) {
		binding.backArrow.visibility = if (value) View.VISIBLE else View.GONE
	}

	@ModelProp
	fun setFinalItemPriceWithoutDiscount(finalItemPriceWithoutDiscount: String?) {
		// A null or empty value leaves the strike-through, the visibility and the text as they
		// were.
		if (!finalItemPriceWithoutDiscount.isNullOrEmpty()) {
			binding.textPriceWithoutDiscount.apply {
				paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
				visibility = View.VISIBLE
				text =
					resources.getString(R.string.format_money, finalItemPriceWithoutDiscount)
			}
		}
	}

	// endregion

}
