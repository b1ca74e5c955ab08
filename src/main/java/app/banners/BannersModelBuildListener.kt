/*
 * Wraps an Epoxy build-finished listener so it fires once: the diff result is forwarded, then the
 * wrapped listener is detached from the banners view's controller.
 */
package app.banners

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import ru.ralvodex.friendsclub.ui.core.banner.BannersView

class BannersModelBuildListener(
    private val listener: OnModelBuildFinishedListener,
    private val bannersView: BannersView
) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(diffResult: DiffResult) {
        listener.onModelBuildFinished(diffResult)
        bannersView.epoxyController.removeModelBuildListener(listener)
    }
}
