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
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.ShopsFilterControllerBinding

/**
 * Filter screen: the LCE renderer switches loading and content, and the epoxy controller draws
 * partner switches.
 */
class ShopsFilterController : ScopedMviController<ShopsFilterScreen.ViewState, ShopsFilterScreen.View,ShopsFilterPresenter>(), ShopsFilterScreen.View {
    /**
     * Built at construction on the shared events relay, so it exists before onRootViewCreated
     * attaches it.
     */
    val epoxyController = ShopsFilterEpoxyController(events)

    /**
     * Shows content_list or progress_view from partnersState; btn_retry_filter sends RefreshList.
     */
    override fun createRenderers(): List<LceStateRenderer<ShopsFilterScreen.ViewState>> = listOf(
            LceStateRenderer(
                    R.id.content_list,
                    R.id.progress_view,
                    { viewState: ShopsFilterScreen.ViewState -> viewState.partnersState },
                    { sendAction(RefreshList) },
                    intArrayOf(R.id.btn_retry_filter)))

    override fun createScopedConfig() = object : ScopedMviController.ScopedConfig {
        override fun getPresenterClass(): Class<*> = ShopsFilterPresenter::class.java
    }

    /**
     * Checks each required child in turn; id always holds the one being looked up, so the error
     * names the first missing view.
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
                        return ShopsFilterControllerBinding(view as ConstraintLayout, contentList, retryButton, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Relies on binding being the ShopsFilterControllerBinding returned by createViewBinding.
     */
    override fun onRootViewCreated(rootView: View) {
        (binding as ShopsFilterControllerBinding).toolbar.setNavigationOnClickListener { sendAction(CloseFilter) }
        (binding as ShopsFilterControllerBinding).contentList.setController(epoxyController)
    }


    /**
     * The whole state goes to epoxy, which rebuilds its models from it.
     */
    override fun render(viewState: ShopsFilterScreen.ViewState) {
        epoxyController.setData(viewState)
    }

    override fun createPresenter(): ShopsFilterPresenter {
        // Throws if scope is not set yet; the presenter comes from the scope.
        return scope!!.getInstance(ShopsFilterPresenter::class.java)
    }
}
