/*
 * Epoxy model for a settings row with an icon, a text and a tap action. It binds its three
 * attributes into the settings_item layout through the root view that its holder stores.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class ProfileIconTextButtonModel : EpoxyModelWithHolder<ProfileIconTextButtonModel.Holder>() {

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null
    @EpoxyAttribute
    @StringRes
    var textRes: Int = 0
    @EpoxyAttribute
    @DrawableRes
    var iconRes: Int = 0


    override fun bind(holder: Holder) {
        // A text id of 0 means no text. The label is cleared explicitly so that a recycled view
        // does not keep the previous row's text.
        if (textRes != 0) {
            holder.itemView?.findViewById<TextView>(R.id.settings_item_text)?.setText(textRes)
        } else {
            holder.itemView?.findViewById<TextView>(R.id.settings_item_text)?.setText("")
        }
        val iconView = holder.itemView?.findViewById<ImageView>(R.id.settings_item_icon)
        iconView?.setImageResource(iconRes)
        // A zero icon id hides the view, and setImageResource(0) also clears any old image.
        iconView?.visibility = if (iconRes != 0) View.VISIBLE else View.GONE
        val listener = clickListener
        // A null listener is removed explicitly so a recycled row drops the old model's action;
        // the lambda calls the listener captured at bind time.
        if (listener == null) holder.itemView?.setOnClickListener(null)
        else holder.itemView?.setOnClickListener { listener() }
    }

    override fun getDefaultLayout() = R.layout.settings_item

    class Holder : EpoxyHolder() {

        /**
         * Null until Epoxy calls bindView, which is why bind reaches it only through safe calls.
         */
        var itemView: View? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
        }
    }
}
