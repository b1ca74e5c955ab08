/*
 * Row view for adding a package. It shows a formatted price and a switch, and forwards every
 * checked change of the switch to the listener set through setAddPackageListener; with no
 * listener, the change is dropped.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.ItemAddPackageBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedAddPackageListener

@SuppressLint("NonConstantResourceId")
@ModelView
class ItemViewAddPackage
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
	ConstraintLayout(context, attrs) {

	private var addPackageListener: KeyedAddPackageListener? = null

	val binding: ItemAddPackageBinding = ItemAddPackageBinding.inflate(LayoutInflater.from(context), this, true)

	init {

		// This also fires for programmatic changes made by setSwitchState, so whichever listener
		// the view holds at that moment receives them.
		binding.switchPackage.setOnCheckedChangeListener{ _, state ->
			addPackageListener?.emitCheck(
				state
			)
		}

	}

	@ModelProp
	fun setAddPackageListener(item: KeyedAddPackageListener?) {
		addPackageListener = item
	}

	@ModelProp
	fun setPrice(price: String) {
		binding.textPrice.text = context.resources.getString(R.string.format_money_pre, price)
	}

	@ModelProp
	fun setSwitchState(state: Boolean?) {
		// Null leaves the switch as it is; setting the value it already has fires no change.
		state?.let {
			binding.switchPackage.isChecked = it
		}
	}


}
