package app.shop.search

import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.showKeyboard
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchController

class DeferredUiAction(
    @JvmField val opcode: Int,
    @JvmField val target: Any,
    @JvmField val show: Boolean
) : Runnable {

    /**
     * Reorders the arguments into (opcode, target, show).
     */
    constructor(show: Boolean, controller: ScopedMviController<*, *, *>, opcode: Int) : this(opcode, controller, show)

    /**
     * The opcode decides how target is cast; a target of the wrong type throws ClassCastException
     * when run, not when built. The merged class also held libraries' own tasks, which are not kept
     * here.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                (target as GoSearchController).apply {
                    getBinding().toolbar.searchView.binding.queryText.run {
                        // Passing true opens the keyboard on the query field; false closes it.
                        if (show) showKeyboard() else hideKeyboard()
                    }
                }
            }
            4 -> {
                (target as GamingActivity).run {
                    binding.webView.settings.builtInZoomControls = show
                    // Zoom follows show, but the on-screen zoom buttons stay hidden either way.
                    binding.webView.settings.displayZoomControls = false
                }
            }
            5 -> {
                (target as SearchController).binding.toolbar.searchView.binding.queryText.run {
                    if (show) showKeyboard() else hideKeyboard()
                }
            }
        }
    }
}
