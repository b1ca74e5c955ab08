/*
 * Builds the filter list's rows from FilterEpoxyData and turns each row change into an (id, value)
 * pair on the shared relay. The change methods give the view its intents from that relay through
 * filterMapByIndex. The period rows act as a single choice: checking a row emits its Period, and
 * unchecking it emits Period.Nothing. The two date pickers appear only for Concrete, and each
 * one's limit is bound to the other's date. Partner rows emit the whole new set of checked ids,
 * built from checkedPartners, which each buildModels refreshes. The companion functions push the
 * same pairs but take the controller as an argument.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.ui.core.items.CheckBoxModel_
import ru.ralvodex.friendsclub.ui.core.items.PeriodPartPickerModel_
import ru.ralvodex.friendsclub.ui.core.items.SilentSwitchViewModel_
import ru.ralvodex.friendsclub.ui.core.items.ThickDividerModel_
import ru.ralvodex.friendsclub.ui.core.items.TitleModel_
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

// Event ids: 3 - period, 4 - checked partners, 5 - concrete period start, 6 - concrete period end
internal class FilterEpoxyController(private val eventRelay: PublishRelay<Pair<Int, Any>>) :
    TypedEpoxyController<FilterScreen.FilterEpoxyData>() {

    /**
     * Updated only in buildModels. Example: with {a} checked, checking b emits {a, b} and
     * unchecking a emits {}.
     */
    private var checkedPartners = emptySet<String>()

    /**
     * The relay is a PublishRelay, so subscribers see only pairs pushed after they subscribe.
     */
    fun periodChanges(): Observable<Period> = eventRelay.filterMapByIndex(3)

    fun checkedPartnersChanges(): Observable<Set<String>> = eventRelay.filterMapByIndex(4)

    fun concretePeriodStartChanges(): Observable<LocalDate> = eventRelay.filterMapByIndex(5)
    fun concretePeriodEndChanges(): Observable<LocalDate> = eventRelay.filterMapByIndex(6)

    /**
     * Epoxy runs this on setData; the string ids let it match rows across rebuilds.
     */
    override fun buildModels(filterEpoxyData: FilterScreen.FilterEpoxyData) {
        // Refreshed before any row is built, so the partner listeners below use this build's set.
        checkedPartners = filterEpoxyData.filter.partnerIds
        add(TitleModel_().apply {
            id("period_title")
            titleRes(R.string.history_filter_periodTitle)
        })

        add(CheckBoxModel_().apply {
            id("this_week")
            title(R.string.history_filter_this_week)
            // A row is checked only when the filter's period is its own, so at most one of these
            // rows is checked.
            checkedSilent(filterEpoxyData.filter.period == Period.ThisWeek)
            changeListener { isChecked ->
                eventRelay.accept(Pair(3, if (isChecked) Period.ThisWeek else Period.Nothing))
            }
        })

        add(CheckBoxModel_().apply {
            id("this_month")
            title(R.string.history_filter_this_month)
            checkedSilent(filterEpoxyData.filter.period == Period.ThisMonth)
            changeListener { isChecked ->
                eventRelay.accept(Pair(3, if (isChecked) Period.ThisMonth else Period.Nothing))
            }
        })

        add(CheckBoxModel_().apply {
            id("last_week")
            title(R.string.history_filter_last_week)
            checkedSilent(filterEpoxyData.filter.period == Period.LastWeek)
            changeListener { isChecked ->
                eventRelay.accept(Pair(3, if (isChecked) Period.LastWeek else Period.Nothing))
            }
        })

        add(CheckBoxModel_().apply {
            id("last_month")
            title(R.string.history_filter_last_month)
            checkedSilent(filterEpoxyData.filter.period == Period.LastMonth)
            changeListener { isChecked ->
                eventRelay.accept(Pair(3, if (isChecked) Period.LastMonth else Period.Nothing))
            }
        })

        add(SilentSwitchViewModel_().apply {
            id("choose_period")
            titleRes(R.string.history_filter_choose_period)
            // Same rule as the period rows, applied to a switch for Concrete.
            checked(filterEpoxyData.filter.period == Period.Concrete)
            changeListener { isChecked ->
                eventRelay.accept(Pair(3, if (isChecked) Period.Concrete else Period.Nothing))
            }
        })

        // Switching away from Concrete drops both pickers on the next build.
        if (filterEpoxyData.filter.period == Period.Concrete) {
            add(PeriodPartPickerModel_().apply {
                id("period_start")
                tag("period_start")
                title(R.string.history_filter_start)
                // LocalDate.now() is read again on every build.
                defaultDate(LocalDate.now())
                initialDate(filterEpoxyData.filter.concretePeriodStart)
                // Example: with start 1 March and end 10 March, the start picker gets max 10 March
                // and the end picker gets min 1 March.
                maxDate(filterEpoxyData.filter.concretePeriodEnd)
                dateChangeListener { date -> eventRelay.accept(Pair(5, date)) }
            })

            add(PeriodPartPickerModel_().apply {
                id("period_end")
                tag("period_end")
                title(R.string.history_filter_end)
                defaultDate(LocalDate.now())
                minDate(filterEpoxyData.filter.concretePeriodStart)
                initialDate(filterEpoxyData.filter.concretePeriodEnd)
                dateChangeListener { date -> eventRelay.accept(Pair(6, date)) }
            })
        }

        add(ThickDividerModel_().apply {
            id("divider")
        })

        add(TitleModel_().apply {
            id("partners_title")
            titleRes(R.string.history_filter_partnersTitle)
        })

        // partner.id is both the Epoxy row id and the value added to or removed from the emitted
        // set.
        for (partner in filterEpoxyData.partners) {
            add(CheckBoxModel_().apply {
                id(partner.id)
                title(partner.name)
                checkedSilent(checkedPartners.contains(partner.id))
                changeListener { isChecked ->
                    if (isChecked) {
                        // Set plus: checking an id already present emits an unchanged set.
                        eventRelay.accept(Pair(4, checkedPartners + partner.id))
                    } else {
                        // Set minus: removing an absent id emits an unchanged set.
                        eventRelay.accept(Pair(4, checkedPartners - partner.id))
                    }
                }
            })
        }
    }

    /**
     * Each function reaches the private relay and checkedPartners through its controller argument
     * and returns accept's Unit typed as Any.
     */
    companion object {
        // The period rows' and date pickers' changes as FilterValueCallback runs them, in row
        // order: each pushes the same pair as the row's own listener above.
        @JvmStatic
        fun onFirstCheckChanged(controller: FilterEpoxyController, isChecked: Boolean): Any =
            controller.eventRelay.accept(Pair(3, if (isChecked) Period.ThisWeek else Period.Nothing))

        @JvmStatic
        fun onSecondCheckChanged(controller: FilterEpoxyController, isChecked: Boolean): Any =
            controller.eventRelay.accept(Pair(3, if (isChecked) Period.ThisMonth else Period.Nothing))

        @JvmStatic
        fun onThirdCheckChanged(controller: FilterEpoxyController, isChecked: Boolean): Any =
            controller.eventRelay.accept(Pair(3, if (isChecked) Period.LastWeek else Period.Nothing))

        @JvmStatic
        fun onFourthCheckChanged(controller: FilterEpoxyController, isChecked: Boolean): Any =
            controller.eventRelay.accept(Pair(3, if (isChecked) Period.LastMonth else Period.Nothing))

        @JvmStatic
        fun onFifthCheckChanged(controller: FilterEpoxyController, isChecked: Boolean): Any =
            controller.eventRelay.accept(Pair(3, if (isChecked) Period.Concrete else Period.Nothing))

        // A partner row's change: the checked set with the partner added or removed.
        @JvmStatic
        fun filter(controller: FilterEpoxyController, partner: Shop.Partner, isChecked: Boolean): Any =
            if (isChecked) {
                // Uses checkedPartners as of the last buildModels, the same as the row listener.
                controller.eventRelay.accept(Pair(4, controller.checkedPartners + partner.id))
            } else {
                controller.eventRelay.accept(Pair(4, controller.checkedPartners - partner.id))
            }

        /**
         * Ids 5 and 6 match the start and end pickers' own listeners.
         */
        @JvmStatic
        fun onFirstDateSelected(controller: FilterEpoxyController, date: LocalDate): Any =
            controller.eventRelay.accept(Pair(5, date))

        @JvmStatic
        fun onSecondDateSelected(controller: FilterEpoxyController, date: LocalDate): Any =
            controller.eventRelay.accept(Pair(6, date))
    }
}
