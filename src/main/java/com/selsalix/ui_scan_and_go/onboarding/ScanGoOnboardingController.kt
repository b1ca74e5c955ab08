/*
 * Shows a pager of four onboarding pages with tab dots, a next button and an exit button, and
 * sends user actions to the presenter through one keyed event stream. Selecting a page sends key
 * 100000 with a last-page flag, the next button sends 100001, and both the exit button and system
 * back send 100002. The presenter reads these through the three observable properties, which
 * filter the stream by the same keys, so listener keys and property keys must stay matched.
 * Rendering only updates the exit button's visibility against the previous state. The screen scope
 * must exist before onRootViewCreated and createPresenter run, since both dereference it with !!.
 */
package com.selsalix.ui_scan_and_go.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.ScanGoOnboardingControllerBinding
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.common.CommonRouterPagerAdapter
import toothpick.config.Module

class ScanGoOnboardingController :
    ScopedMviController<ScanGoOnboardingScreen.ViewState, ScanGoOnboardingScreen.View, ScanGoOnboardingPresenter>(),
    ScanGoOnboardingScreen.View {
    /**
     * render reaches setExitButtonVisibility through this dispatcher's controller field, which is
     * set here to this same instance.
     */
    private val dispatcher = ViewStateDiffDispatcher().apply { controller = this@ScanGoOnboardingController }

    /**
     * List order is page order; the last index (3 for four entries) is what onPageSelected treats
     * as the last page.
     */
    private val items: List<ScanGoOnboardingItemKey> = listOf(
        ScanGoOnboardingItemKey(
            R.string.sg_title_item_1,
            R.string.sg_description_item_1,
            R.drawable.img_sag_onboarding_item_1
        ),

        ScanGoOnboardingItemKey(
            R.string.sg_title_item_2,
            R.string.sg_description_item_2,
            R.drawable.img_sag_onboarding_item_2
        ),
        ScanGoOnboardingItemKey(
            R.string.sg_title_item_3,
            R.string.sg_description_item_3,
            R.drawable.img_sag_onboarding_item_3
        ),
        ScanGoOnboardingItemKey(
            R.string.sg_title_item_4,
            R.string.sg_description_item_4,
            R.drawable.img_sag_onboarding_item_4
        ),
    )

    /**
     * Reads events keyed 100000, which onPageSelected sends with the last-page flag.
     */
    override val viewPagerButtonVisibility: Observable<Boolean>
        get() = events.filterMapByIndex(100000)

    override val goToFendeMex: Observable<Unit>
        get() = events.filterEvents(100001)

    /**
     * Key 100002 comes from both the exit button and handleBack, so the presenter cannot tell them
     * apart.
     */
    override val onBackPressed: Observable<Unit>
        get() = events.filterEvents(100002)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ScanGoOnboardingControllerBinding {
        return ScanGoOnboardingControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // Each item key becomes one page; the !! throws if the screen scope has not been created
        // yet.
        val adapter = CommonRouterPagerAdapter(this, items, screenScope!!.name as String)
        binding.pager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.pager, true)

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Only selection is reported; with four items, selecting position 3 sends true and
            // positions 0 to 2 send false.
            override fun onPageSelected(position: Int) {
                val isLastPage = position == items.size - 1
                events.accept(100000 to isLastPage)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.nextButton.setOnClickListener {
            events.accept(100001 to Unit)
        }

        binding.onboardingExitButton.setOnClickListener {
            events.accept(100002 to Unit)
        }
    }

    private val binding get() = viewBinding as ScanGoOnboardingControllerBinding

    override fun render(viewState: ScanGoOnboardingScreen.ViewState) {
        // stateHolder is taken as the last rendered state; null marks the first render, so
        // visibility is set unconditionally and nothing else is compared.
        val previousState = stateHolder as ScanGoOnboardingScreen.ViewState?
        val target = dispatcher.controller
        // Exit button visibility is applied on first render and whenever it changes
        if (previousState == null) {
            target.setExitButtonVisibility(viewState.visibleExitButton)
            return
        }
        if (viewState.visibleExitButton != previousState.visibleExitButton) {
            target.setExitButtonVisibility(viewState.visibleExitButton)
        }
    }

    /**
     * Null and false both hide the button; only true shows it.
     */
    private fun setExitButtonVisibility(boolean: Boolean?) {
        if (boolean == true) {
            binding.onboardingExitButton.isVisible = boolean
        } else {
            binding.onboardingExitButton.isVisible = false
        }
    }

    /**
     * The router cast is unchecked, hence the suppression; the key cast throws if the screen was
     * opened with any other key type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ScanGoOnboardingPresenter =
        ScanGoOnboardingPresenter(
            schedulers = screenScope!!.getInstance(AppSchedulers::class.java),
            model = screenScope!!.getInstance(ScanGoOnboardingModel::class.java),
            router = screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>,
            key = getScreenKey() as ScanGoOnboardingKey,
        )

    override val scopedConfig = object : ScopedConfig {
        // Appending this instance's hash code gives each controller instance its own parent scope
        // name.
        override val parentScopeName: String = "SAG_SCOPE${hashCode()}"

        override val presenterClass: Class<*>
            get() = ScanGoOnboardingPresenter::class.java

        // A new module is built on every read of this property.
        override val extraModules: List<Module>
            get() = listOf(
                ScanGoOnboardingModule()
            )
    }

    /**
     * Back is turned into the same exit event as the exit button and reported as handled, so
     * default back handling does not run.
     */
    override fun handleBack(): Boolean {
        events.accept(100002 to Unit)
        return true
    }
}
