/*
 * Epoxy model for one coupon row in the item_coupon layout. Epoxy generates ItemViewCoupon_ from
 * the annotated fields. Holder wires click handlers once when the view is created, and bind fills
 * the title, end date, logo and button on every bind. Clicks reach whichever listener bind last
 * stored in the holder.
 */
package com.selsalix.ui_scan_and_go.coupons.list.item_view

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.coupons.list.DraneVanCouponsEpoxyController
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank

@EpoxyModelClass
abstract class ItemViewCoupon : EpoxyModelWithHolder<ItemViewCoupon.Holder>() {
    /**
     * Null attributes clear the matching field in bind, so a recycled view does not keep what it
     * last showed for that field.
     */
    @EpoxyAttribute
    @JvmField
    var imageUrl: String? = null

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    @EpoxyAttribute
    @JvmField
    var endDate: String? = null

    @EpoxyAttribute
    @JvmField
    var isApplicable: Boolean? = null

    /**
     * Left out of the hash, so a fresh listener object on each buildModels does not by itself mark
     * the row as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var listener: DraneVanCouponsEpoxyController.KeyedAddCouponItemListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.item_coupon
    }

    override fun bind(holder: Holder) {
        holder.itemView?.findViewById<TextView>(R.id.title)?.text = title
        // A null endDate clears the text; otherwise the date is inserted into the to_date string.
        holder.itemView?.findViewById<TextView>(
            R.id.tv_until_date
        )?.apply { text = endDate?.let { resources.getString(R.string.to_date, it) } }
        // The click handlers set in bindView read this field at click time, so a recycled holder
        // reports taps for the row it now shows.
        holder.listener = listener
        // The card_bin placeholder stays if the path is null, because Picasso skips the request
        // then; otherwise the loaded image passes through ResizeTransformation.
        Picasso.get().load(imageUrl?.nullIfBlank()).transform(ResizeTransformation()).placeholder(R.drawable.card_bin).into(
            holder.itemView?.findViewById<ImageView>(R.id.iv_coupon), null
        )

        holder.itemView?.findViewById<TextView>(R.id.btn_activate_coupon)?.also {
            // Null counts as not applicable. Only true, which the controller takes from
            // CouponUM.isSelected, gives the deactivate text and background.
            if (isApplicable == false || isApplicable == null) {
                it.text = it.resources.getString(R.string.not_applicable)
                it.background = ContextCompat.getDrawable(it.context, R.drawable.btn_not_applicable_coupon)
                it.setTextColor(Color.parseColor("#ED4B41"))
            } else {
                it.text = it.resources.getString(R.string.deactivate)
                it.background = ContextCompat.getDrawable(it.context, R.drawable.btn_deactivate_coupon)
                it.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }

    class Holder : EpoxyHolder() {
        var itemView: View? = null
        @JvmField
        var listener: CouponItemListener? = null

        /**
         * Runs when the view is created; the click handlers do nothing while listener is still
         * null.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView
            itemView.findViewById<TextView>(R.id.btn_activate_coupon)?.setOnClickListener {
                listener?.onButtonClick()
            }
            this.itemView?.findViewById<ConstraintLayout>(R.id.clMain)?.setOnClickListener {
                listener?.onItemClick()
            }
        }
    }

}
