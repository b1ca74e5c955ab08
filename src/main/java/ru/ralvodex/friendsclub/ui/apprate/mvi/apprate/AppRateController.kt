/*
 * Shows the app rate screen: the member's level with its badge, and a message built from last
 * month's bonus and discount. The screen scope adds one module binding AppRateModel and DateTime,
 * and the presenter is taken from that scope. User input leaves through events as tagged pairs, 0
 * for back and 1 for the OK button, and the two click streams select these tags. Each render
 * compares the new state with the previous one and rebinds only the level block or stats block
 * that changed.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.apprate.AppRateModel
import ru.ralvodex.friendsclub.domain.apprate.AppRateModelImpl
import ru.ralvodex.friendsclub.domain.apprate.DateTime
import ru.ralvodex.friendsclub.domain.apprate.DateTimeImpl
import ru.ralvodex.friendsclub.domain.apprate.di.DomainAppRateModule
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.ui.apprate.mvi.databinding.ControllerApprateBinding
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import toothpick.config.Module

class AppRateController : ScopedMviController<AppRateScreen.ViewState, AppRateScreen.View, AppRatePresenter>(),
    AppRateScreen.View {

    /**
     * Pointing the dispatcher at this controller makes render's bind calls act on this screen's
     * views.
     */
    val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedConfig {

            // This is a getter, so each read builds a new module. The added bindings give one
            // AppRateModel and one DateTime per screen scope.
            override val extraModules: List<Module> get() {
                val module: Module = DomainAppRateModule()
                module.bind(AppRateModel::class.java).to(AppRateModelImpl::class.java).singleton()
                module.bind(DateTime::class.java).to(DateTimeImpl::class.java).singleton()
                return listOf(module)
            }

            override val presenterClass: Class<*> = AppRatePresenter::class.java
        }

    override fun createPresenter(): AppRatePresenter {
        // Requires the screen scope to exist already; a null scope throws here.
        return screenScope!!.getInstance(AppRatePresenter::class.java)
    }

    /**
     * The month's bonus and discount come once, from the rate link the first attach reads; the
     * presenter stays with the controller under the card's about page, so back shows them again.
     */
    override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
        BaseMviConductorLifecycleListener<AppRateScreen.View, AppRatePresenter>(this).apply { keepsPresenter = true }

    /**
     * Tag 0 matches what handleBack sends and tag 1 matches what btnOk sends, so change both sides
     * together.
     */
    override val backClicks: Observable<Unit> = events.filterEvents(0)
    override val moreButtonClicks: Observable<Unit> = events.filterEvents(1)

    override fun onRootViewCreated(rootView: View) {
        appRateBinding.btnOk.setOnClickListener { events.accept(1 to Unit) }
    }

    /**
     * Back always goes through the presenter, which pops the route.
     */
    override fun handleBack(): Boolean {
        events.accept(0 to Unit)
        // Returning true marks the press as handled, so Conductor does not pop this controller
        // itself.
        return true
    }

    override fun render(viewState: AppRateScreen.ViewState) {
        // A null previous state means this is the first render, so both blocks are bound
        // unconditionally.
        val prev = stateHolder as AppRateScreen.ViewState?
        val controller = dispatcher.controller
        if (prev == null) {
            controller.bindLevel(viewState.level, viewState.levelExternal)
            controller.bindStats(viewState.activeBalance, viewState.lastMonthBonus, viewState.lastMonthDiscount, viewState.sex)
        } else {
            val next = viewState
            val nextLevel = next.level
            val nextGender = next.sex
            val nextLastMonthDiscount = next.lastMonthDiscount
            val nextLastMonthBonus = next.lastMonthBonus
            val nextActiveBalance = next.activeBalance
            val nextLevelExternal = next.levelExternal

            // For example, the badge tier changing from FRIEND to PREMIUM while the level text
            // stays the same still rebinds both.
            if (nextLevel != prev.level || nextLevelExternal != prev.levelExternal) {
                controller.bindLevel(nextLevel, nextLevelExternal)
            }

            // A change in any one of the four inputs rebuilds the whole stats message.
            if (nextActiveBalance != prev.activeBalance || nextLastMonthBonus != prev.lastMonthBonus || nextLastMonthDiscount != prev.lastMonthDiscount || nextGender != prev.sex) {
                controller.bindStats(nextActiveBalance, nextLastMonthBonus, nextLastMonthDiscount, nextGender)
            }

            if (null != null) {
                controller.javaClass
            }
        }
    }

    /**
     * Inflated without attaching, because Conductor adds the view to the container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerApprateBinding.inflate(inflater, container, false)
    }

    /**
     * The cast holds because createViewBinding returns a ControllerApprateBinding.
     */
    val appRateBinding: ControllerApprateBinding
        get() = viewBinding as ControllerApprateBinding

    /**
     * Needs all four values, otherwise the message is cleared. Male picks the male text, and any
     * other gender picks the female text.
     */
    fun bindStats(activeBalance: String?, lastMonthBonus: Int?, lastMonthDiscount: Int?, gender: Gender?) {
        if (activeBalance != null && lastMonthBonus != null && lastMonthDiscount != null && gender != null) {
            val res = when (gender) {
                Gender.Male -> R.string.app_rate_screen_message_male
                else -> R.string.app_rate_screen_message_female
            }
            // The string resource holds HTML markup, and the formatted bonus then the formatted
            // discount fill its format arguments in that order. Resources must be non-null here,
            // so the controller has to be attached.
            appRateBinding.appRateStatsTxt.text = Html.fromHtml(resources!!.getString(res, lastMonthBonus.formatAmount(), lastMonthDiscount.formatAmount()), Html.FROM_HTML_MODE_LEGACY)
        } else {
            appRateBinding.appRateStatsTxt.text = ""
        }
    }

    /**
     * Needs both values. Otherwise the level text is cleared while the badge image keeps whatever
     * it showed before.
     */
    fun bindLevel(level: String?, levelExternal: ProfileInfo.LevelExternal?) {
        if (level != null && levelExternal != null) {
            appRateBinding.textLevel.text = level
            // Any tier other than the three listed falls back to the newbie badge.
            @DrawableRes val levelResId = when (levelExternal) {
                ProfileInfo.LevelExternal.FRIEND -> R.drawable.ic_badge_friend
                ProfileInfo.LevelExternal.BESTFRIEND -> R.drawable.ic_badge_bestfriend
                ProfileInfo.LevelExternal.PREMIUM -> R.drawable.ic_badge_friend_premium
                else -> R.drawable.ic_badge_newbie
            }
            appRateBinding.levelIcon.setImageResource(levelResId)

        } else {
            appRateBinding.textLevel.text = ""
        }
    }
}
