/*
 * Renders one advantage block as an Epoxy list: a title row that carries the expand state and
 * toggle listener, followed by one row per advantage item and a footer spacer. The controller
 * keeps no state of its own, so expanding or collapsing needs a new setData call with a different
 * isExpanded value.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list

import android.view.View
import com.airbnb.epoxy.Typed3EpoxyController
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.profile.Advantage
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.advantageModelView
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.advantageTitleModelView
import ru.ralvodex.friendsclub.ui.core.items.blankSpaceModelView

class AdvantageEpoxyController : Typed3EpoxyController<Advantage?, Boolean, View.OnClickListener?>() {

    override fun buildModels(
        advantage: Advantage?,
        isExpanded: Boolean,
        expandedClickListener: View.OnClickListener?
    ) {
        // A null advantage yields an empty list, with not even the title row.
        if (advantage == null) return
        advantageTitleModelView {
            id("advantage_title")
            titleText(advantage.title)
            descriptionText(advantage.description)
            isExpanded(isExpanded)
            expandedClickListener(expandedClickListener)
        }
        // Items and the footer are only shown while the block is expanded
        if (isExpanded) {
            advantage.advantages.forEachIndexed { idx, advantageItem ->
                advantageModelView {
                    // Ids come from list position, so the third item gets "advantage_2"; if the
                    // items are reordered, Epoxy matches rows by position rather than by content.
                    id("advantage_$idx")
                    titleText(advantageItem.title)
                    descriptionText(advantageItem.text)
                    iconUrl(advantageItem.iconUrl)
                }
            }
            blankSpaceModelView {
                id("footer_space")
                heightResId(R.dimen.margin_default)
            }
        }
    }
}
