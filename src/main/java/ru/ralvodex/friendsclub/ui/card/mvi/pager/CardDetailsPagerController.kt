/*
 * Hosts a two-page swipe pager with tabs and a back button, and wires them to an MVI presenter
 * resolved from this controller's own scope. Back presses from the button or from the system go
 * through handleBack into the events stream, come out of backPressedIntent filtered by BACK_EVENT,
 * and reach the presenter, which navigates back. Each render stores the new state in stateHolder
 * and hands the old and new state to the diff dispatcher. Page selections are logged to analytics.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardDetailsKey
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.CardDetailsPagerControllerBinding
import ru.ralvodex.friendsclub.ui.card.mvi.info.CardInfoKey
import ru.ralvodex.friendsclub.ui.core.common.CommonRouterPagerAdapter

class CardDetailsPagerController :
    ScopedMviController<CardDetailsPagerScreen.ViewState, CardDetailsPagerScreen.View, CardDetailsPresenter>(),
    CardDetailsPagerScreen.View {

    private val viewStateDiffDispatcher = ViewStateDiffDispatcher()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
            CardDetailsPagerControllerBinding.inflate(inflater, container, false)

    /**
     * Emits only the events whose key equals BACK_EVENT, which are the ones pushed by handleBack.
     */
    override fun backPressedIntent(): Observable<Unit> = events.filterEvents(BACK_EVENT)

    override fun onRootViewCreated(rootView: View) {
        // The cast fails if this controller was not created from a CardDetailsPagerKey, and that
        // key supplies the card data for both pages.
        val key = getScreenKey() as CardDetailsPagerKey

        (viewBinding as CardDetailsPagerControllerBinding).btnBack.setOnClickListener { handleBack() }
        (viewBinding as CardDetailsPagerControllerBinding).pager.adapter = CommonRouterPagerAdapter(
            this,
            listOf(
                CardInfoKey(key.sharedCardData),
                CardDetailsKey(key.sharedCardData)
            ),
            screenScope!!.name as String
        )

        (viewBinding as CardDetailsPagerControllerBinding).pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Fires on any page change, including tab taps, because the tabs are bound to this
            // pager below, and every change logs the same swipe event.
            override fun onPageSelected(position: Int) {
                screenScope!!.getInstance(AnalyticsService::class.java).logEventWithoutProperties(
                        Event.EVENT_CARD_INFO_SWIPED
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        (viewBinding as CardDetailsPagerControllerBinding).tabs.setupWithViewPager(
            (viewBinding as CardDetailsPagerControllerBinding).pager
        )
    }

    override fun render(viewState: CardDetailsPagerScreen.ViewState) {
        // The stored state is null before the first render, so the dispatcher receives a null old
        // state at that point.
        val previousState = stateHolder as CardDetailsPagerScreen.ViewState?
        stateHolder = viewState
        viewStateDiffDispatcher(previousState, viewState)
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        // Here hashCode is the config object's own, so each controller instance gets a different
        // scope name.
        private val scopeName = "CARD_DETAILS_SCOPE" + hashCode()

        override val presenterClass: Class<*>
            get() = CardDetailsPresenter::class.java

        override val parentScopeName: String
            get() = scopeName
    }

    override fun createPresenter(): CardDetailsPresenter = screenScope!!.getInstance(CardDetailsPresenter::class.java)

    /**
     * Returning true marks the back press as handled here; the actual navigation happens later,
     * when the presenter runs the back command.
     */
    override fun handleBack(): Boolean {
        events.accept(BACK_EVENT to Unit)
        return true
    }

    companion object {
        /**
         * The key shared by the emission in handleBack and the filter in backPressedIntent.
         */
        const val BACK_EVENT = 1
    }
}
