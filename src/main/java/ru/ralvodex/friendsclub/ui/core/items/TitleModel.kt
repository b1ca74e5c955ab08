/*
 * Shows a title row from the item_view_title layout, filling its title_text view with a string
 * resource.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class TitleModel : EpoxyModelWithHolder<TitleModel.Holder>() {
    @JvmField @EpoxyAttribute
    var titleRes = 0

    override fun bind(holder: Holder) {
        // A titleRes of 0 skips binding. The view keeps whatever text it already shows, including
        // text left by a model bound earlier to the same view.
        if (titleRes == 0) return
        holder.itemView?.findViewById<TextView>(R.id.title_text)?.apply {
            setText(titleRes)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_view_title
    }

    class Holder : com.airbnb.epoxy.EpoxyHolder() {
        var itemView: View? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
        }
    }
}
