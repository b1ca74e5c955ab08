/*
 * Drives the shops filter screen: it inflates and binds the layout, then turns toolbar, save and
 * retry clicks into integer-tagged pairs on the shared `events` relay. The intent methods of
 * ShopsFilterScreen.View expose those pairs as streams. Partner switch toggles reach the same
 * relay through the Epoxy controller. Each view state follows two paths: `render` hands it to the
 * Epoxy controller, and the LceStateRenderer uses its lceState to switch between the list, the
 * progress view and the error view. The presenter comes from `screenScope`, so the scope must
 * exist before `createPresenter` runs.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.ui.core.common.ErrorView
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.ShopsFilterControllerBinding

class ShopsFilterController : ScopedMviController<ShopsFilterScreen.ViewState, ShopsFilterScreen.View,ShopsFilterPresenter>(), ShopsFilterScreen.View {
    /**
     * Built in a field initializer, so `events` must already be set by the superclass. The relay
     * is shared, so the codes here and in the Epoxy controller must not clash.
     */
    val epoxyController = ShopsFilterEpoxyController(events)

    /**
     * The error callback sets the retry click on each error bind, and that click sends REFRESH.
     */
    override fun createRenderers(): List<StateRenderer<ShopsFilterScreen.ViewState>> = listOf(
            LceStateRenderer(
                    R.id.content_list,
                    R.id.progress_view,
                    { viewState: ShopsFilterScreen.ViewState -> viewState.lceState },
                    { errorView: ErrorView, _: Any? ->
                        errorView.button.setOnClickListener { events.accept(REFRESH to Unit) }
                    },
                    intArrayOf(R.id.btn_retry_filter)))

    /**
     * Names the same presenter class that `createPresenter` looks up in `screenScope`.
     */
    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> get() = ShopsFilterPresenter::class.java
    }

    /**
     * Looks up each required child in a fixed order. As soon as one lookup returns null, `id`
     * still holds that child's ID. For example, if the toolbar is missing, the exception names
     * R.id.toolbar. The progress view is checked for presence but is not passed into the binding.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.shops_filter_controller, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.progress_view
        if (ViewBindings.findChildViewById<SpinKitView>(view, id) != null) {
            id = R.id.content_list
            val contentList = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, id)
            if (contentList != null) {
                id = R.id.btn_retry_filter
                val retryButton = ViewBindings.findChildViewById<Button>(view, id)
                if (retryButton != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                    if (toolbar != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return ShopsFilterControllerBinding(view as ConstraintLayout, contentList, retryButton, toolbar)
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The casts rely on `createViewBinding` having returned a ShopsFilterControllerBinding.
     */
    override fun onRootViewCreated(rootView: View) {
        (viewBinding as ShopsFilterControllerBinding).toolbar.setNavigationOnClickListener { events.accept(CLOSE to Unit) }
        (viewBinding as ShopsFilterControllerBinding).shopsFilterControllerSaveButton.setOnClickListener { events.accept(SAVE to Unit) }
        (viewBinding as ShopsFilterControllerBinding).contentList.setController(epoxyController)
    }

    /**
     * Each intent is the part of the shared stream tagged with its own code.
     */
    override fun closeFilterIntent(): Observable<Unit> = events.filterEvents(CLOSE)

    /**
     * Partner intents come from the Epoxy controller's own codes on the same relay.
     */
    override fun selectPartnerIntent(): Observable<Shop.Partner> = epoxyController.checkPartnerIntent()

    override fun deselectPartnerIntent(): Observable<Shop.Partner> = epoxyController.uncheckPartnerIntent()

    override fun saveFilterIntent(): Observable<Unit> = events.filterEvents(SAVE)

    override fun refreshIntent(): Observable<Unit> = events.filterEvents(REFRESH)


    /**
     * `setData` makes Epoxy rebuild the models from this state. Loading and error display are left
     * to the renderers.
     */
    override fun render(viewState: ShopsFilterScreen.ViewState) {
        epoxyController.setData(viewState)
    }

    override fun createPresenter(): ShopsFilterPresenter {
        // The `!!` throws NullPointerException if no screen scope is attached.
        return screenScope!!.getInstance(ShopsFilterPresenter::class.java)
    }

    /**
     * These codes (1 to 3) stay apart from the Epoxy codes 1001 and 1002 on the shared relay.
     */
    companion object {
        private const val CLOSE = 1
        private const val SAVE = 2
        private const val REFRESH = 3
    }
}
