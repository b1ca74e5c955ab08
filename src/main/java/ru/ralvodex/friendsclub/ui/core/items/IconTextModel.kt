/*
 * Declares an Epoxy model whose concrete class is produced from the `@EpoxyModelClass` annotation.
 * It binds the `detailed_list_item_2` layout through a holder that keeps only the root view, and
 * looks up each child by id on every bind.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class IconTextModel : EpoxyModelWithHolder<IconTextModel.Holder>() {

    /**
     * A value of 0 blanks the first text line; any other value is set as a string resource.
     */
    @JvmField @EpoxyAttribute var textRes = 0
    /**
     * This must be set before bind, or reading it throws `UninitializedPropertyAccessException`.
     */
    @EpoxyAttribute lateinit var text: String
    @JvmField @EpoxyAttribute @DrawableRes var iconRes = 0
    @JvmField @EpoxyAttribute var onClick: (() -> Unit)? = null

    override fun bind(holder: Holder) {
        when (textRes) {
            0 -> holder.itemView?.findViewById<TextView>(R.id.text_1)?.text = ""
            else -> holder.itemView?.findViewById<TextView>(R.id.text_1)?.setText(textRes)
        }
        holder.itemView?.findViewById<TextView>(R.id.text_2)?.text = text
        holder.itemView?.findViewById<ImageView>(R.id.icon)?.apply {
            setImageResource(iconRes)
            // An `iconRes` of 0 hides the icon view, and any other value shows it.
            visibility = if (iconRes != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Copying the mutable property to a local lets the null check smart-cast it.
        val onClick = onClick
        holder.itemView?.findViewById<LinearLayout>(R.id.container)
                ?.setOnClickListener(if (onClick == null) null else View.OnClickListener { onClick() })
    }

    override fun getDefaultLayout(): Int = R.layout.detailed_list_item_2

    class Holder : EpoxyHolder() {
        var itemView: View? = null

        /**
         * Only the root is stored; the children are found by id in `bind`.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView
        }
    }
}
