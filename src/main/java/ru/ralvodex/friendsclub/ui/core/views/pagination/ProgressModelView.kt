/*
 * Epoxy model showing the model_progress layout; its holder binds nothing, so the row carries no
 * data and every instance looks the same.
 */
package ru.ralvodex.friendsclub.ui.core.views.pagination

import android.view.View
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class ProgressModelView : EpoxyModelWithHolder<ProgressModelView.Holder>() {

    @LayoutRes
    override fun getDefaultLayout(): Int = R.layout.model_progress

    class Holder : EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
