package ru.ralvodex.friendsclub.ui.shops.mvi.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import entities.Params
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.ShopsListControllerBinding
import toothpick.config.Module

class ShopsListController :
    ScopedMviController<ShopsListScreen.ViewState, ShopsListScreen.View, ShopsListPresenter>(),
    ShopsListScreen.View {
    private val epoxyController = ShopsListEpoxyController()
    private val binding get() = viewBinding as ShopsListControllerBinding

    /**
     * mviView points back at this controller, so render calls reach the setters below.
     */
    private val dispatcher = ViewStateDiffDispatcher().apply { mviView = this@ShopsListController }

    override fun onRootViewCreated(rootView: View) {
        binding.recyclerView.setController(epoxyController)
        binding.swipeLayout.setOnRefreshListener { presenter.onPullRefresh() }
        binding.errorView.button.setOnClickListener { presenter.dataFetchIntent() }
    }

    // Pushes only the parts of the state that changed since the previous render
    override fun render(viewState: ShopsListScreen.ViewState) {
        val previousState = previousViewState
        val mviView = dispatcher.mviView
        // The first render has nothing to compare against, so every part is pushed.
        if (previousState == null) {
            mviView.setProgressVisible(viewState.isLoading)
            mviView.setErrorMessage(viewState.errorMessage)
            // A null shop list is rendered as an empty list.
            mviView.epoxyController.setData(viewState.showChooseButton, viewState.shops ?: emptyList())
            return
        }
        if (viewState.isLoading != previousState.isLoading) {
            mviView.setProgressVisible(viewState.isLoading)
        }
        if (viewState.errorMessage != previousState.errorMessage) {
            mviView.setErrorMessage(viewState.errorMessage)
        }
        // Epoxy rebuilds only when the choose-button flag or the shop list changed, compared by
        // equals.
        if (viewState.showChooseButton == previousState.showChooseButton && viewState.shops == previousState.shops) {
            return
        }
        mviView.epoxyController.setData(viewState.showChooseButton, viewState.shops ?: emptyList())
    }

    fun setProgressVisible(isVisible: Boolean) {
        binding.shopsListControllerProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Ending loading also stops the swipe spinner, so a pull refresh finishes with the load.
        if (!isVisible) binding.swipeLayout.isRefreshing = false
    }

    fun setErrorMessage(errorText: String?) {
        binding.errorView.visibility = if (errorText != null) View.VISIBLE else View.GONE
        // Text changes only for a non-null message; a hidden view keeps its last text.
        if (errorText != null) binding.errorView.textView.text = errorText
    }

    override fun createPresenter(): ShopsListPresenter {
        // scope must already exist; the !! throws if it is null.
        return scope!!.getInstance(ShopsListPresenter::class.java)
    }

    /**
     * attachToRoot is false, so the view is not added to container here.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding = ShopsListControllerBinding.bind(inflater.inflate(R.layout.shops_list_controller, container, false))

    override fun createScopedConfig() = object : ScopedMviController.ScopedConfig {
        override fun getPresenterClass() = ShopsListPresenter::class.java

        override fun screenBindings(): ToothpickModuleBindings {
            return object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // Screen args are wrapped in Params and bound as one instance in this screen's
                    // module.
                    module.bind(Params::class.java).toInstance(Params(args))
                }
            }
        }
    }
}
