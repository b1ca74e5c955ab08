/*
 * Builds the filter list as a title row plus one switch per partner. A switch is checked when its
 * partner is in `checkedPartners`. Toggling a switch pushes the CHECK or UNCHECK code, paired with
 * that partner, into the relay. The two intent methods filter those pairs back out by code.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.ui.core.items.SwitchViewModel_
import ru.ralvodex.friendsclub.ui.core.items.TitleModel_
import ru.ralvodex.friendsclub.ui.shops.mvi.R

class ShopsFilterEpoxyController(
    val eventRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<ShopsFilterScreen.ViewState>() {

    fun checkPartnerIntent(): Observable<Shop.Partner> = eventRelay.filterMapByIndex(CHECK_PARTNER_INTENT)

    fun uncheckPartnerIntent(): Observable<Shop.Partner> = eventRelay.filterMapByIndex(UNCHECK_PARTNER_INTENT)

    override fun buildModels(data: ShopsFilterScreen.ViewState) {
        val titleModel = TitleModel_()
        titleModel.id("title")
        titleModel.titleRes(R.string.shops_filter)
        add(titleModel)

        // When `partners` is null, only the title is built.
        data.partners?.forEach { partner ->
            val switchModel = SwitchViewModel_()
            // Using the partner's ID as the model ID keeps rows stable when Epoxy diffs rebuilds.
            switchModel.id(partner.id)
            switchModel.title(partner.name)
            switchModel.changeListener { isChecked: Boolean ->
                val intent = if (isChecked) {
                    CHECK_PARTNER_INTENT
                } else {
                    UNCHECK_PARTNER_INTENT
                }
                eventRelay.accept(intent to partner)
            }
            // The `!!` throws if `checkedPartners` is null while partners exist. `contains` relies
            // on Partner equality.
            switchModel.checked(data.checkedPartners!!.contains(partner))
            add(switchModel)
        }
    }

    /**
     * Kept away from the host controller's codes 1 to 3 on the shared relay.
     */
    companion object {
        const val CHECK_PARTNER_INTENT = 1001

        const val UNCHECK_PARTNER_INTENT = 1002
    }
}
