/*
 * Builds an Epoxy list with a single refill-account button and turns its clicks into an
 * Observable. Clicks go into a PublishRelay tagged with REFILL_CLICK, and onRefillAccount reads
 * them back filtered by that tag.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.items.SettingsButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsScreen

class WalletActionsEpoxyController : TypedEpoxyController<WalletActionsScreen.OperationsListState>() {
    companion object {
        /**
         * Tag that marks refill clicks within the shared relay's Pair stream.
         */
        private const val REFILL_CLICK = 2001
    }

    /**
     * A PublishRelay keeps no past events, so clicks made before anyone subscribes are lost.
     */
    private val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Called with each new OperationsListState. The fixed id "refill" lets Epoxy diff the button
     * as the same item when only its title changes.
     */
    override fun buildModels(data: WalletActionsScreen.OperationsListState) {
        val model = SettingsButtonModelViewModel_()
        model.id("refill")
        model.iconRes(R.drawable.ic_add_with_circle)
        model.title(data.refillAccountButtonTitle)
        model.clickListener(View.OnClickListener { emitRefillClick() })
        add(model)
    }

    fun emitRefillClick() = eventRelay.accept(Pair(REFILL_CLICK, Unit))

    /**
     * Exposes only events whose tag is REFILL_CLICK, as Unit.
     */
    fun onRefillAccount(): Observable<Unit> =
        eventRelay.filterMapByIndex(REFILL_CLICK)
}
