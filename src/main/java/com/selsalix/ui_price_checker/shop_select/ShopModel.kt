/*
 * Binds one shop to a list row for Epoxy. The attributes set on the model are written into the
 * row's text views in bind. The Holder only keeps the inflated store_item root, so bind can look
 * views up by id.
 */
package com.selsalix.ui_price_checker.shop_select

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selsalix.ui_price_checker.R

@EpoxyModelClass
abstract class ShopModel : EpoxyModelWithHolder<ShopModel.Holder>() {
  @EpoxyAttribute
  var city: String? = null

  @EpoxyAttribute
  var address: String? = null

  @EpoxyAttribute
  var description: String? = null

  @EpoxyAttribute
  var openTime: String? = null

  @EpoxyAttribute
  var closeTime: String? = null

  @EpoxyAttribute
  var clickListener: (() -> Unit)? = null

  /**
   * city must be non-null when bind runs; the description view is hidden when the value is null or
   * empty.
   */
  override fun bind(holder: Holder) {
    city!!.let { city -> holder.rootView?.findViewById<TextView>(R.id.tv_city)?.setText(city) }
    description.let { description ->
      holder.rootView?.findViewById<TextView>(R.id.tv_description)?.let {
        it.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        it.text = description
      }
    }
    address.let { address -> holder.rootView?.findViewById<TextView>(R.id.tv_address)?.setText(address) }
    openTime.let { openTime ->
      val closeTime = closeTime
      holder.rootView?.findViewById<TextView>(R.id.tv_opentime)?.let {
        // The hours view is hidden but keeps its space unless both openTime and closeTime are
        // non-empty, for example 09:00 and 21:00.
        it.visibility = if (openTime.isNullOrEmpty() || closeTime.isNullOrEmpty()) {
          View.INVISIBLE
        } else {
          View.VISIBLE
        }
        it.text = it.resources.getString(R.string.open_time, openTime, closeTime)
      }
    }
    // Epoxy reuses holders, so the root's click listener from an earlier bind is cleared here. The
    // choose-on-map view gets the listener, or its listener is cleared when clickListener is null.
    holder.rootView?.setOnClickListener(null)
    clickListener?.let { listener ->
      holder.rootView?.findViewById<TextView>(R.id.tv_choose_on_map)
          ?.setOnClickListener { listener() }
    }
        ?: holder.rootView?.findViewById<TextView>(R.id.tv_choose_on_map)?.setOnClickListener(null)
  }

  class Holder : EpoxyHolder() {
    var rootView: View? = null
    override fun bindView(itemView: View) {
      rootView = itemView
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.store_item
  }
}
