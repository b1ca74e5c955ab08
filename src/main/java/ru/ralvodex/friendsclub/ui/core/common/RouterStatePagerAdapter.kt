/*
 * A ViewPager2 adapter that hosts each Controller in pages inside its own Conductor router, one
 * page per list position.
 */
package ru.ralvodex.friendsclub.ui.core.common

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager2.RouterStateAdapter

import story.pager.SlidePagerController

open class RouterStatePagerAdapter(
    host: SlidePagerController,
    val pages: ArrayList<Controller>,
    val scopeName: String
) : RouterStateAdapter(host) {
    override fun getItemCount(): Int = pages.size

    override fun configureRouter(router: Router, position: Int) {
        // A restored router already has its root and back stack, so the page controller is set
        // only on a fresh router.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(pages[position]))
        }
    }
}
