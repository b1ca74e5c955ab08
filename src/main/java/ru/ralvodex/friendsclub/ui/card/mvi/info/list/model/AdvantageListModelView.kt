/*
 * Epoxy view that hosts a nested Epoxy list: it inflates its layout into itself and, at
 * construction, attaches its own AdvantageEpoxyController to the epoxyView in the binding. The
 * three prop setters only store their values in public fields and do not touch the controller or
 * the layout.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.domain.entities.profile.Advantage
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewAdvantageListModelBinding
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.AdvantageEpoxyController

@ModelView
class AdvantageListModelView(context: Context) : FrameLayout(context) {

    private val binding = ViewAdvantageListModelBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A new controller is created for each view instance, so every AdvantageListModelView owns a
     * separate one.
     */
    @JvmField val controller = AdvantageEpoxyController()

    @JvmField var advantage: Advantage? = null
    @JvmField var expanded: Boolean? = null
    @JvmField var expandedClickListener: OnClickListener? = null

    init {
        with(binding) {
            // The controller is attached once in init and stays the same for the life of the view.
            epoxyView.setController(controller)
        }
    }

    @ModelProp
    fun setAdvantage(advantage: Advantage?) {
        this.advantage = advantage
    }

    @ModelProp
    fun setExpanded(isExpanded: Boolean?) {
        this.expanded = isExpanded
    }

    /**
     * As a callback prop, this may receive null from Epoxy, which clears the stored listener.
     */
    @CallbackProp
    fun setExpandedClickListener(expandedClickListener: OnClickListener?) {
        this.expandedClickListener = expandedClickListener
    }
}
