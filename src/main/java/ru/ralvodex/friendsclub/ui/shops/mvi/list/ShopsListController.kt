/*
 * Shows the shop list screen and turns user input into streams for its presenter, which it gets
 * from a scoped injection container. Swipe-to-refresh and the error view's button push tagged
 * pairs into the inherited events relay. The intent properties filter that relay by tag or take
 * the Epoxy controller's shop streams. Each new view state is compared with the one stored from
 * the last render. Only the progress bar, the error view or the list data that changed are
 * updated.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import entities.Params
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.ShopsListControllerBinding
import toothpick.config.Module

class ShopsListController :
    ScopedMviController<ShopsListScreen.ViewState, ShopsListScreen.View, ShopsListPresenter>(),
    ShopsListScreen.View {
    /**
     * This controller owns the list rows; its data is replaced in render, and its click streams
     * back shopPicked and shopChosen.
     */
    val epoxyController = ShopsListEpoxyController()
    private val binding get() = viewBinding as ShopsListControllerBinding

    /**
     * The dispatcher is pointed at this controller, and render reaches the view methods through
     * it.
     */
    private val dispatcher = ViewStateDiffDispatcher().apply { controller = this@ShopsListController }

    override fun onRootViewCreated(rootView: View) {
        binding.recyclerView.setController(epoxyController)
        // Both refresh triggers send the same REFRESH tag, so the presenter sees one stream for
        // pull-to-refresh and retry.
        binding.swipeLayout.setOnRefreshListener { events.accept(REFRESH to Unit) }
        binding.errorView.button.setOnClickListener { events.accept(REFRESH to Unit) }
    }

    override val applyShopsFilter: Observable<Unit>
        get() = events.filterEvents(APPLY_FILTER)

    override val refreshShopsList: Observable<Unit>
        get() = events.filterEvents(REFRESH)

    override val shopPicked: Observable<String>
        get() = epoxyController.showShopDetailsIntent()

    override val shopChosen: Observable<String>
        get() = epoxyController.chooseShopIntent()

    // Pushes only the parts of the state that changed since the previous render
    override fun render(viewState: ShopsListScreen.ViewState) {
        // A null previous state means this is the first render, so every part is pushed without
        // comparing.
        val previousState = stateHolder as ShopsListScreen.ViewState?
        stateHolder = viewState
        val mviView = dispatcher.controller!!
        if (previousState == null) {
            mviView.setProgressVisible(viewState.isLoading)
            mviView.setErrorMessage(viewState.error)
            // A null shop list is drawn as an empty list, so the Epoxy controller never gets null
            // data.
            mviView.epoxyController.setData(viewState.isDelivery, viewState.shops ?: emptyList())
            return
        }
        if (viewState.isLoading != previousState.isLoading) {
            mviView.setProgressVisible(viewState.isLoading)
        }
        if (viewState.error != previousState.error) {
            mviView.setErrorMessage(viewState.error)
        }
        // The list is rebuilt only when the choose-button flag or the shops change, since both
        // feed buildModels.
        if (viewState.isDelivery == previousState.isDelivery && viewState.shops == previousState.shops) {
            return
        }
        mviView.epoxyController.setData(viewState.isDelivery, viewState.shops ?: emptyList())
    }

    fun setProgressVisible(isVisible: Boolean) {
        binding.shopsListControllerProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Ending the load also stops the swipe spinner; otherwise a pull-to-refresh indicator
        // would keep spinning.
        if (!isVisible) binding.swipeLayout.isRefreshing = false
    }

    fun setErrorMessage(errorText: String?) {
        binding.errorView.visibility = if (errorText != null) View.VISIBLE else View.GONE
        // A null message only hides the view and leaves its old text in place.
        if (errorText != null) binding.errorView.textView.text = errorText
    }

    override fun createPresenter(): ShopsListPresenter {
        // The screen scope must already exist here, or the !! throws.
        return screenScope!!.getInstance(ShopsListPresenter::class.java)
    }

    /**
     * The layout is inflated with attachToRoot set to false; the container only supplies its
     * layout params.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding = ShopsListControllerBinding.bind(inflater.inflate(R.layout.shops_list_controller, container, false))

    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> get() = ShopsListPresenter::class.java

        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // Puts Params, built from the scope's name, into the scope's module so the
                    // scope can inject it.
                    module.bind(Params::class.java).toInstance(Params(screenScope!!.name as String))
                }
            }
    }

    companion object {
        /**
         * Tags for the pairs pushed into events; filterEvents selects by them.
         */
        const val REFRESH = 1
        const val APPLY_FILTER = 2
    }
}
