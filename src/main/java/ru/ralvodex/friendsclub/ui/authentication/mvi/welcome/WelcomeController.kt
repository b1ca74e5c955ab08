/*
 * Drives the welcome screen: a pager of onboarding pages with dot indicators and one button. The
 * presenter is built from the parent Toothpick scope, and button clicks go into events with id 0
 * and come back out as showPhoneAuthButtonClick. Each rendered ViewState is compared with the
 * previous one kept in stateHolder. The pager is rebuilt through viewStateDiffDispatcher only on
 * the first render, or when the page count, titles, descriptions or button text differ.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.R
import ru.ralvodex.friendsclub.ui.authentication.mvi.databinding.WelcomeControllerBinding
import ru.ralvodex.friendsclub.ui.core.common.CommonRouterPagerAdapter
import toothpick.Toothpick
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents

class WelcomeController : BaseMviController<WelcomeScreen.ViewState, WelcomeScreen.View, WelcomePresenter>(),
  WelcomeScreen.View {

  /**
   * Points back at this controller, so render reaches showOnboardings through the dispatcher's
   * controller field.
   */
  val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controller = this@WelcomeController }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return WelcomeControllerBinding.inflate(inflater, container, false)
  }

  /**
   * Installs an empty adapter up front, so the pager and its dots are wired before any state
   * arrives. showOnboardings later swaps in a filled adapter.
   */
  override fun onRootViewCreated(rootView: View) {
    val pagerAdapter = CommonRouterPagerAdapter(this, listOf(), getParentScope())
    binding.welcomeControllerPager.adapter = pagerAdapter
    binding.welcomeControllerDots.setupWithViewPager(
      binding.welcomeControllerPager,
      true
    )
    // The 0 is the event id that showPhoneAuthButtonClick filters on, so both must change
    // together.
    binding.welcomeControllerButton.setOnClickListener { events.accept(0 to Unit) }
  }

  override val showPhoneAuthButtonClick: Observable<Unit> = events.filterEvents(0)

  /**
   * This layout has no VK button, so the stream never emits.
   */
  override val showVkAuthButtonClick: Observable<Unit> = Observable.empty()

  override fun render(vs: WelcomeScreen.ViewState) {
    // The new state is stored before comparing, so the next call diffs against this one.
    val previousState = stateHolder as WelcomeScreen.ViewState?
    stateHolder = vs
    val dispatchTo = viewStateDiffDispatcher.controller

    val firstRender = previousState == null

    // With no earlier state the pager still has only the empty adapter from onRootViewCreated, so
    // it is filled without comparing.
    if (firstRender) {
      dispatchTo.showOnboardings(
        onbordingsList = vs.onboardinsToShow,
        buttonText = vs.buttonText,
        onboardingDescription = vs.onboardingDescription,
        onboardingText = vs.onboardingText
      )
    } else {

      // The !! holds because this branch runs only when previousState is non-null.
      val hasOnbaordingToShow = vs.onboardinsToShow != previousState!!.onboardinsToShow
      val hasDesciptionChanged = vs.onboardingDescription != previousState.onboardingDescription
      val hasTitleChanged = vs.onboardingText != previousState.onboardingText
      val hasButtonChanged = vs.buttonText != previousState.buttonText

      // Any single difference rebuilds the whole pager. For example, a change in buttonText alone
      // still replaces the adapter and every page.
      if (hasOnbaordingToShow || hasTitleChanged || hasDesciptionChanged || hasButtonChanged) {

        dispatchTo.showOnboardings(
          onbordingsList = vs.onboardinsToShow,
          buttonText = vs.buttonText,
          onboardingDescription = vs.onboardingDescription,
          onboardingText = vs.onboardingText
        )

      }

    }
  }

  /**
   * The cast holds because createViewBinding always inflates WelcomeControllerBinding.
   */
  val binding: WelcomeControllerBinding
    get() = viewBinding as WelcomeControllerBinding

  /**
   * Page i gets onboardingText[i], onboardingDescription[i] and the i-th fixed drawable, and
   * onbordingsList is the number of pages kept. All six keys are built before take, so both text
   * lists need at least six entries even when fewer pages are shown. A null count leaves the
   * screen untouched.
   */
  private fun showOnboardings(
    onbordingsList: Int?,
    onboardingText: List<CharSequence>,
    onboardingDescription: List<CharSequence>,
    buttonText: CharSequence
  ) {
      if (onbordingsList!=null) {
          // With onbordingsList 3, pages one to three are kept. With 0 the pager is empty, and a
          // negative count makes take throw IllegalArgumentException.
          val pagerList = listOf(
              WelcomeOnboardingKey(onboardingText[0].toString(),onboardingDescription[0].toString(), R.drawable.onboarding_one),
              WelcomeOnboardingKey(onboardingText[1].toString(),onboardingDescription[1].toString(), R.drawable.onboarding_two),
              WelcomeOnboardingKey(onboardingText[2].toString(),onboardingDescription[2].toString(), R.drawable.onboarding_three),
              WelcomeOnboardingKey(onboardingText[3].toString(),onboardingDescription[3].toString(), R.drawable.onboarding_four),
              WelcomeOnboardingKey(onboardingText[4].toString(),onboardingDescription[4].toString(), R.drawable.onboarding_five),
              WelcomeOnboardingKey(onboardingText[5].toString(),onboardingDescription[5].toString(), R.drawable.onboarding_six)
          )
              .take(onbordingsList)


          val pagerAdapter = CommonRouterPagerAdapter(this, pagerList, getParentScope())
          binding.welcomeControllerPager.adapter = pagerAdapter
          // The dots show only with two or more pages, so a single page hides them.
          binding.welcomeControllerDots.isVisible = onbordingsList > 1
          binding.welcomeControllerButton.text = buttonText
      }
  }

  override fun createPresenter(): WelcomePresenter {
    // Dependencies come from the parent scope. The Router is cast to the Route and RouteContext
    // type that the presenter's constructor takes.
    val scope = Toothpick.openScope(getParentScope())!!
    return WelcomePresenter(
      schedulers = scope.getInstance(AppSchedulers::class.java),
      router = scope.getInstance(Router::class.java) as Router<Route, RouteContext>,
      analyticsService = scope.getInstance(AnalyticsService::class.java),
      deeplinkModel = scope.getInstance(DeeplinksModel::class.java),
      dynamicResourceReader = scope.getInstance(DynamicResourceReader::class.java),
      onboardingsModel = scope.getInstance(ModelOnboardings::class.java),
      tabChangeModel = scope.getInstance(TabChangeModel::class.java)
    )
  }
}
