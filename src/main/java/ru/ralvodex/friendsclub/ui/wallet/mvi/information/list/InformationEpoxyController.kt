/*
 * Builds the FAQ screen's list from an InformationScreen.Faq. Each entry becomes a top spacer, an
 * expandable description model and a bottom spacer. One spacer and a support block with a button
 * follow the entries. Every click is pushed into one relay as a pair of an integer code and a
 * payload. Each public stream takes its code out of that relay through filterMapByIndex: 1 comes
 * from handleFaqAction, 2 from handleFaqClick and 3 from the support button.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import information.entities.FaqUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ImageTitleDescriptionViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.InformationScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.list.model.ExpandableDescriptionModelViewModel_
import ui.wallet.faq.FaqClickListener

class InformationEpoxyController : TypedEpoxyController<InformationScreen.Faq>() {

    /**
     * A PublishRelay replays nothing, so clicks made before a stream is subscribed are lost. The
     * payload is the FAQ id for codes 1 and 2, and Unit for code 3.
     */
    val eventRelay: PublishRelay<Pair<Int, Any?>> = PublishRelay.create()

    /**
     * Nothing here flips faq.isExpanded. An entry only opens or closes when new data with a
     * changed isExpanded is set and buildModels runs again.
     */
    fun onDescriptionItemToggle(): Observable<Int> = eventRelay.filterMapByIndex(2)

    fun onFaqActionClicked(): Observable<Int> = eventRelay.filterMapByIndex(1)

    fun onWriteToSupportButtonClicked(): Observable<Unit> =
        eventRelay.filterMapByIndex(3)

    override fun buildModels(data: InformationScreen.Faq?) {
        // Null data or null items builds no models at all, so the support block below is absent
        // too.
        data ?: return
        val faqs = data.items ?: return
        // An empty list skips this loop but still builds the trailing spacer and the support
        // block.
        faqs.forEachIndexed { index, faq ->
            add(
                BlankSpaceModelViewModel_().apply {
                    id("space_top", index.toLong())
                    heightResId(R.dimen.size_v_3x)
                }
            )

            add(
                ExpandableDescriptionModelViewModel_().apply {
                    id(faq.id.toLong())
                    expanded = faq.isExpanded
                    val headerField = requireNotNull(faq.header) {
                        "header cannot be null"
                    }
                    // Marking bit 0 here is what lets addTo accept the model, because assigning
                    // header alone does not set it.
                    requiredFields.set(0)
                    header = headerField
                    val descriptionField = requireNotNull(faq.description) {
                        "description cannot be null"
                    }
                    requiredFields.set(1)
                    description = descriptionField
                    // A null footer leaves the model's button null, and the view then keeps its
                    // button hidden even when the entry is expanded.
                    button = faq.footer
                    buttonClickListener = FaqClickListener(this@InformationEpoxyController, faq, 0)
                    // The model compares listeners only by whether they are null, so these fresh
                    // instances on each rebuild do not count as a change.
                    clickListener = KeyedClickListener(faq, FaqClickListener(this@InformationEpoxyController, faq, 1))
                }
            )
            add(
                BlankSpaceModelViewModel_().apply {
                    id(index)
                    heightResId(R.dimen.size_h_3x)
                }
            )
        }
        add(
            BlankSpaceModelViewModel_().apply {
                id("faq_not_fount_spacing")
                heightResId(R.dimen.size_h_3x)
            }
        )
        add(
            ImageTitleDescriptionViewModel_().apply {
                id("faq_not_fount_view")
                title(null)
                imageResId(R.drawable.ic_monitoring)
                description(data.description)
                retryButtonTitle(data.supportButton)
                retryButtonClickListener(View.OnClickListener { eventRelay.accept(3 to Unit) })
                retryButtonVisibility(true)
            }
        )
    }

    companion object {
        /**
         * The footer button of a FAQ entry: sends its id with code 1.
         */
        @JvmStatic
        fun handleFaqAction(controller: InformationEpoxyController, faq: FaqUi, view: View) {
            controller.eventRelay.accept(1 to faq.id)
        }

        /**
         * The header or arrow of a FAQ entry: sends its id with code 2.
         */
        @JvmStatic
        fun handleFaqClick(controller: InformationEpoxyController, faq: FaqUi, view: View) {
            controller.eventRelay.accept(2 to faq.id)
        }
    }
}
