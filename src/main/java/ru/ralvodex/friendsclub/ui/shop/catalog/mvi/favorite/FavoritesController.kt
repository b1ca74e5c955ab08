package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.product.favorites.di.FavoritesModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.utils.GridSpanDecoration
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.showControllerMessage
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerFavoritesBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.di.FavoritesPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.list.FavoritesEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers.FavoritesToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers.FavoritesToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListPlaceholderEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.ProductListToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.ProductListToUiTransformerImpl
import toothpick.config.Module

/**
 * Renders each view state by comparing it with the previous one, so only the parts that changed
 * touch the views.
 */
class FavoritesController :
        ScopedMviController<FavoritesScreen.ViewState, FavoritesScreen.View, FavoritesPresenter>(),
        FavoritesScreen.View {

    private var ageLimitDialog: AlcoholAgeLimitBottomSheetDialog? = null
    private var deliveryRestrictionDialog: AlcoholDeliveryRestrictionDialog? = null

    private var favoritesBinding: ControllerFavoritesBinding? = null
    /**
     * render() goes through dispatcher.target, so the target has to be this controller before the
     * first state arrives.
     */
    val dispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.target = this }

    private val favoritesEpoxyController: FavoritesEpoxyController = FavoritesEpoxyController()
    /**
     * Lazy because it reads favoritesBinding!! on first use. The first use is in
     * onRootViewCreated, after the binding is assigned; touching it earlier throws.
     */
    val scrollListener by lazy {
        EndlessRecyclerViewScrollListener(
            onReachBottom = { events.accept(FavoritesScreenEvent.UI.ScrollReachBottom) },
            loadMoreAreaSize = 200,
            manager = favoritesBinding!!.recyclerView.layoutManager as LinearLayoutManager,
            isAlreadyLoading = { viewStateOrFirstOrNull()?.hasNextPage != true }
        )
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {

        @LayoutRes
        override fun getLayoutId(): Int = R.layout.controller_favorites

        override fun getParentScopeName(): String = "favorites_scope"

        override fun getPresenterClass(): Class<FavoritesPresenter> = FavoritesPresenter::class.java

        // The transformers are bound as singletons in this screen's scope, so everything resolved
        // there shares one instance of each.
        override fun getExtraModules(): List<Module> {
            return listOf(
                    DomainProfileModule(),
                    FavoritesPresentationModule().apply {
                        bind(ProductItemToUiTransformer::class.java).to(ProductItemToUiTransformerImpl::class.java).singleton()
                        bind(MoneyToTextTransformer::class.java).to(MoneyToTextTransformerImpl::class.java).singleton()
                        bind(ProductQuantityToStringTransformer::class.java).to(ProductQuantityToStringTransformerImpl::class.java).singleton()
                        bind(ProductMaxQuantityLengthMeasurer::class.java).to(ProductMaxQuantityLengthMeasurerImpl::class.java).singleton()
                        bind(ProductListToUiTransformer::class.java).to(ProductListToUiTransformerImpl::class.java).singleton()
                        bind(FavoritesToUiTransformer::class.java).to(FavoritesToUiTransformerImpl::class.java).singleton()
                        bind(UserProfileAndMajorityToUiTransformer::class.java).to(UserProfileAndMajorityToUiTransformerImpl::class.java).singleton()
                    },
                    FavoritesModule(),
                    ShoppingCartCatalogModule()
            )
        }
    }

    override fun onRootViewCreated(rootView: View) {
        with(ControllerFavoritesBinding.bind(rootView)) {
          favoritesBinding = this
          shoppingCartButton.setOnClickListener {
            events.accept(FavoritesScreenEvent.UI.OpenShoppingCart)
          }
          errorView.setButtonClickListener{
            events.accept(FavoritesScreenEvent.UI.ResetError)
          }
          toolbar.setNavigationOnClickListener {
            events.accept(FavoritesScreenEvent.UI.Back)
          }
          // Pull-to-refresh reuses the entry event, so the screen reloads the same way as on first
          // entry.
          swipeRefresh.setOnRefreshListener {
            events.accept(FavoritesScreenEvent.UI.EnterScreen)
          }
          recyclerView.apply {
            val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.padding_medium_general)
            val horizontalGap = resources.getDimensionPixelOffset(R.dimen.padding_medium_quarter)
            // The general padding serves as both the side padding and the vertical gap between
            // cells.
            addItemDecoration(GridSpanDecoration(
                paddingHorizontal = paddingHorizontal,
                verticalGap = paddingHorizontal,
                horizontalGap = horizontalGap
            ))
            addOnScrollListener(scrollListener)
          }
        }
    }

    override fun render(viewState: FavoritesScreen.ViewState) {
        val previousState = viewStateOrFirstOrNull()
        val target = dispatcher.target
        // Without a previous state everything is rendered, otherwise only the parts that changed
        if (previousState == null) {
            target.renderError(viewState.error)
            target.favoritesBinding!!.recyclerView.isVisible = viewState.isListVisible
            target.showPlaceholder(viewState.isLoading)
            // Only a change to true ends the load-more state. A change to false is ignored, and
            // loading is started by the scroll listener instead.
            if (viewState.isNextPageLoaded) {
                target.scrollListener.setLoading(false)
            }
            target.showMessage(viewState.message)
            target.renderShoppingCart(viewState.shoppingCartState)
            target.favoritesEpoxyController.setData(viewState.favoritesListState, viewState.pagedListState)
            target.showAgeRestrictionDialog(viewState.ageRestrictionDialogState)
            target.favoritesBinding!!.nothingFound.isVisible = viewState.isNothingFoundVisible
            target.showDeliveryRestrictionDialog(viewState.deliveryRestrictionDialogState)
            return
        }
        if (viewState.error != previousState.error) {
            target.renderError(viewState.error)
        }
        if (viewState.isListVisible != previousState.isListVisible) {
            target.favoritesBinding!!.recyclerView.isVisible = viewState.isListVisible
        }
        if (viewState.isLoading != previousState.isLoading) {
            target.showPlaceholder(viewState.isLoading)
        }
        if (viewState.isNextPageLoaded != previousState.isNextPageLoaded) {
            if (viewState.isNextPageLoaded) {
                target.scrollListener.setLoading(false)
            }
        }
        if (viewState.message != previousState.message) {
            target.showMessage(viewState.message)
        }
        if (viewState.shoppingCartState != previousState.shoppingCartState) {
            target.renderShoppingCart(viewState.shoppingCartState)
        }
        // Both states feed one setData call, so a change in either rebuilds the list with both.
        if (viewState.favoritesListState != previousState.favoritesListState ||
            viewState.pagedListState != previousState.pagedListState
        ) {
            target.favoritesEpoxyController.setData(viewState.favoritesListState, viewState.pagedListState)
        }
        if (viewState.ageRestrictionDialogState != previousState.ageRestrictionDialogState) {
            target.showAgeRestrictionDialog(viewState.ageRestrictionDialogState)
        }
        if (viewState.isNothingFoundVisible != previousState.isNothingFoundVisible) {
            target.favoritesBinding!!.nothingFound.isVisible = viewState.isNothingFoundVisible
        }
        if (viewState.deliveryRestrictionDialogState != previousState.deliveryRestrictionDialogState) {
            target.showDeliveryRestrictionDialog(viewState.deliveryRestrictionDialogState)
        }
    }

    override fun createPresenter(): FavoritesPresenter = screenScope!!.getInstance(FavoritesPresenter::class.java)

    /**
     * Any open dialog is dismissed first, so a state with isVisible false closes it, and a new
     * state never stacks a second dialog.
     */
    fun showAgeRestrictionDialog(dialogState: AlcoholAgeRestrictionDialogState) {
        ageLimitDialog?.dismiss()

        val positiveButton = dialogState.positiveButtonText to {
            events.accept(FavoritesScreenEvent.UI.AcceptProductWarning)
        }
        // A null negativeButtonText gives no negative button.
        val negativeButton = dialogState.negativeButtonText?.let { it to {
            events.accept(FavoritesScreenEvent.UI.RejectProductWarning)
        }}

        if (dialogState.isVisible) {
            ageLimitDialog = activity!!.showAlcoholAgeLimitDialog(
                title = dialogState.title,
                description = dialogState.description,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                cancelListener = { events.accept(FavoritesScreenEvent.UI.RejectProductWarning) },
                cancelable = true
            )
        }
    }

    /**
     * This dialog always has both buttons, and cancelling sends the same event as the negative
     * button.
     */
    fun showDeliveryRestrictionDialog(dialogState: DeliveryRestrictionDialogState) {
        deliveryRestrictionDialog?.dismiss()

        if (dialogState.isVisible) {
            deliveryRestrictionDialog = activity!!.showAlcoholDeliveryRestrictionDialog(
                message = dialogState.description,
                title = dialogState.title,
                positiveButton = dialogState.positiveButtonText to {
                    events.accept(FavoritesScreenEvent.UI.AcceptDeliveryWarning)
                },
                negativeButton = dialogState.negativeButtonText to {
                    events.accept(FavoritesScreenEvent.UI.RejectDeliveryWarning)
                },
                cancelListener = { events.accept(FavoritesScreenEvent.UI.RejectDeliveryWarning) }
            )
        } else {
            deliveryRestrictionDialog = null
        }
    }

    fun renderError(error: FavoritesScreen.ErrorState) {
        with(favoritesBinding!!.errorView) {
            isVisible = error.isError
            // The message is set even when the error is hidden.
            setMessage(error.errorMessage)
        }
    }

    /**
     * While loading, c is switched to a new placeholder controller. Afterwards,
     * favoritesEpoxyController is reattached with the data it already holds, and the refresh
     * indicator on f is stopped.
     */
    fun showPlaceholder(isLoading: Boolean) {
        with(favoritesBinding!!) {
            val controller: EpoxyController
            if (isLoading) {
                controller = ProductListPlaceholderEpoxyController(withNewsPlaceholder = false)
            } else {
                swipeRefresh.isRefreshing = false
                controller = favoritesEpoxyController
            }
            recyclerView.setController(controller)
        }
    }

    fun renderShoppingCart(shoppingCartState: FavoritesScreen.ShoppingCartState) {
        // Both branches carry totalPrice; only the view state type differs.
        favoritesBinding!!.shoppingCartButton.setState(if (shoppingCartState.showPlaceholder) {
            ShoppingCartView.State.Placeholder(price = shoppingCartState.totalPrice)
        } else {
            ShoppingCartView.State.Price(price = shoppingCartState.totalPrice)
        })
    }

    fun showMessage(newsError: Oneshot<String>?) {
        val error = newsError?.value
        // Nothing is shown or sent unless the Oneshot yields a non-null value.
        if (error != null) {
            showControllerMessage(message = error, onDismiss = {})
            events.accept(1004 to Unit)
        }
    }

    override fun handleBack(): Boolean {
        events.accept(1001 to Unit)
        // Always true, so the back press is consumed here and left to the presenter.
        return true
    }

    /**
     * Dialogs are dismissed before the view goes, so none outlives it. After favoritesBinding is
     * cleared, any render call would fail on its !! until the view is created again.
     */
    override fun onDestroyView(view: View) {
        ageLimitDialog?.dismiss()
        ageLimitDialog = null
        deliveryRestrictionDialog?.dismiss()
        deliveryRestrictionDialog = null
        favoritesBinding = null
        super.onDestroyView(view)
    }
}
