/*
 * Hosts the history filter screen and gives FilterPresenter its intents. The toolbar's navigation
 * pushes id 0 and the save button pushes id 1 into the shared events relay. The list's
 * FilterEpoxyController pushes ids 3 to 6 into that same relay. onRootViewCreated must therefore
 * run before the list intents are read. render keeps the last state in stateHolder and resets
 * Epoxy data only when the filter or partners change, while LceStateRenderer switches between the
 * spinner and the list. The screen scope binds the FilterType taken from the screen key, and the
 * presenter is taken from that scope.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.FilterControllerBinding
import toothpick.config.Module

internal class FilterController :
    ScopedMviController<FilterScreen.ViewState, FilterScreen.View, FilterPresenter>(), FilterScreen.View {

    /**
     * Set in onRootViewCreated and cleared in onDestroyView; the intent getters below throw while
     * it is null.
     */
    internal var epoxyController: FilterEpoxyController? = null

    /**
     * Its controller is this instance, so render reaches epoxyController through it.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controller = this@FilterController }

    /**
     * lceState picks the view to show: list for content, spin_kit_view for loading; apply_action
     * is also handed to the renderer.
     */
    override fun createRenderers() = listOf(
        LceStateRenderer(
            contentId = R.id.list,
            loadingId = R.id.spin_kit_view,
            lceStateProvider = { viewState: FilterScreen.ViewState -> viewState.lceState },
            visibilityViewIds = intArrayOf(R.id.apply_action)
        )
    )

    /**
     * attachToRoot is false, so the inflater does not attach the root to container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        FilterControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        // Shares the events relay, so the list's ids 3 to 6 travel on the same stream as ids 0 and
        // 1.
        epoxyController = FilterEpoxyController(events)
        (viewBinding as FilterControllerBinding).list.setController(epoxyController!!)

        (viewBinding as FilterControllerBinding).toolbar.setNavigationOnClickListener { events.accept(0 to Unit) }
        (viewBinding as FilterControllerBinding).filterControllerSaveButton.setOnClickListener { events.accept(1 to Unit) }
    }

    // The list's intents are read when the presenter binds, after onRootViewCreated made the list.
    override val periodChanged: Observable<Period> get() = epoxyController!!.periodChanges()
    override val concretePeriodStartChanged: Observable<LocalDate>
        get() = epoxyController!!.concretePeriodStartChanges()
    override val concretePeriodEndChanged: Observable<LocalDate>
        get() = epoxyController!!.concretePeriodEndChanges()
    override val partnerChecked: Observable<Set<String>> get() = epoxyController!!.checkedPartnersChanges()
    /**
     * Id 1 is pushed only by the save button.
     */
    override val saveFilterClicks: Observable<Unit> = events.filterEvents(1)
    // The list has no pull to refresh; the partners are asked for once as the screen binds.
    override val pullToRefresh: Observable<Unit> = Observable.never()
    /**
     * Id 0 comes from both the toolbar navigation and handleBack.
     */
    override val backClicks: Observable<Unit> = events.filterEvents(0)

    /**
     * Back goes through the presenter, which resets the filter state before leaving.
     */
    override fun handleBack(): Boolean {
        events.accept(0 to Unit)
        // True means back is consumed here and the presenter decides what happens next.
        return true
    }

    override fun render(viewState: FilterScreen.ViewState) {
        // Null on the first render, which then always takes the setData branch.
        val previousState = (stateHolder as FilterScreen.ViewState?)
        // Must come after previousState is read; swapped, previousState would equal viewState and
        // setData would never run.
        stateHolder = viewState
        // Always this controller, set in viewStateDiffDispatcher's initializer.
        val target = viewStateDiffDispatcher.controller
        // Epoxy data is only rebuilt on the first render or when the filter or the partners change
        if (previousState == null) {
            target.epoxyController?.setData(FilterScreen.FilterEpoxyData(viewState.filter, viewState.partners))
        } else if (viewState.filter != previousState.filter || viewState.partners != previousState.partners) {
            target.epoxyController?.setData(FilterScreen.FilterEpoxyData(viewState.filter, viewState.partners))
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                // Puts the screen key's FilterType into the screen scope; the cast throws if the
                // key is not a FilterScreenKey.
                override fun bindInto(module: Module) {
                    module.bind(FilterType::class.java)
                        .toInstance((this@FilterController.getScreenKey() as FilterScreenKey).type)
                }
            }

        override val presenterClass
            get() = FilterPresenter::class.java
    }

    override fun createPresenter(): FilterPresenter {
        // screenScope must exist when the base class asks for the presenter, or the !! throws.
        return screenScope!!.getInstance(FilterPresenter::class.java)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Cleared after the base teardown so the old Epoxy controller is not kept past its view;
        // it is made again in the next onRootViewCreated.
        epoxyController = null
    }
}
