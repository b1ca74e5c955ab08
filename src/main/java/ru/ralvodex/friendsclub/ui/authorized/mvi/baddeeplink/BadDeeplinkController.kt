/*
 * Shows a fixed screen with a toolbar and one button and lets the user leave it in two ways: the
 * toolbar's back arrow calls router.handleBack and the button calls router.popToRoot.
 * createViewBinding supplies the layout that onRootViewCreated wires up. createPresenter builds
 * the presenter by hand from the parent Toothpick scope. render has nothing to draw because the
 * state carries no data.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.friendsclub.ui.authorized.mvi.databinding.BadlinkControllerBinding
import toothpick.Toothpick

class BadDeeplinkController
    : BaseMviController<BadDeeplinkScreen.State, BadDeeplinkScreen.View, BadDeeplinkPresenter>(),
    BadDeeplinkScreen.View

{
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return BadlinkControllerBinding.inflate(inflater, container, false)
    }

    // Both listeners cast viewBinding to the type that createViewBinding returns, so the two
    // methods must stay in step or the cast throws.
    override fun onRootViewCreated(rootView: View) {
        (viewBinding as BadlinkControllerBinding).toolbar.setNavigationOnClickListener { router.handleBack() }
        (viewBinding as BadlinkControllerBinding).button.setOnClickListener { router.popToRoot() }
    }

    override fun render(viewState: BadDeeplinkScreen.State) {
    }

    override fun createPresenter(): BadDeeplinkPresenter {
        // Only AppSchedulers is needed here, so it is resolved from the parent scope and passed to
        // the constructor directly rather than asking the scope for the presenter itself.
        val applicationScope = Toothpick.openScope(getParentScope())
        val appSchedulers = applicationScope.getInstance(AppSchedulers::class.java)
        return BadDeeplinkPresenter(appSchedulers)
    }
}
