/*
 * Pager adapter that gives each page its own Conductor router, rooted at the controller that the
 * ScreenKey at that position builds with the shared scope name.
 */
package ru.ralvodex.friendsclub.ui.core.common

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

open class CommonRouterPagerAdapter(
        host: BaseMviController<*, *, *>,
        private val pages: List<ScreenKey>,
        private val scopeName: String
) : RouterPagerAdapter(host) {

    override fun getCount(): Int = pages.size

    override fun configureRouter(router: Router, position: Int) {
        // A restored router already holds a root, so the controller is built only the first time
        // and its existing state is kept.
        if (!router.hasRootController()) {
            val screen = pages[position]
            val controller = screen.buildController(scopeName)
            router.setRoot(RouterTransaction.with(controller))
        }
    }
}
