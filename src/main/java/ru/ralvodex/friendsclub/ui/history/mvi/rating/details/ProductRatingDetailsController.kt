/*
 * Shows a list of products from a ChequeInfo and a bottom-sheet rating dialog, driven by view
 * states pushed in through render. The presenter is taken from the screen scope, where Params is
 * bound from the screen key's id. User input goes into the shared events relay as (code, payload)
 * pairs, and the Observable properties select from it by code; item and banner clicks come from
 * the epoxy controller's own relay. render compares each new state with the one kept in
 * stateHolder, so each part of the UI updates only when its field changed. The rating dialog
 * exists only between onRootViewCreated and onDestroyView, and showBottomDialog does nothing
 * outside that window.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import dialog.RatingBottomSheetDialog
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ProductRatingDetailsControllerBinding
import toothpick.config.Module

internal class ProductRatingDetailsController :
        ScopedMviController<ProductRatingDetailsScreen.ViewState, ProductRatingDetailsScreen.View, ProductRatingDetailsPresenter>(),
        ProductRatingDetailsScreen.View {

    /**
     * Null before the view is created and after it is destroyed; showBottomDialog returns early
     * while it is null.
     */
    private var ratingDialog: RatingBottomSheetDialog? = null

    /**
     * Casts the base class's viewBinding to the type produced by createViewBinding, so it is only
     * usable while the view exists.
     */
    private val binding
        get() = viewBinding as ProductRatingDetailsControllerBinding

    override val scopedConfig: ScopedConfig = object : ScopedConfig {
        override fun getLayoutId() = R.layout.product_rating_details_controller

        override val moduleBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                // The cast requires the screen key to be a ProductRatingDetailsKey, otherwise it
                // throws ClassCastException; its id becomes the Params the presenter is built
                // with.
                module.bind(ProductRatingDetailsScreen.Params::class.java).toInstance(
                    ProductRatingDetailsScreen.Params((getScreenKey() as ProductRatingDetailsKey).id)
                )
            }
        }

        override val presenterClass: Class<*> = ProductRatingDetailsPresenter::class.java
    }

    /**
     * Requires screenScope to be set; the presenter comes from the scope that holds the Params
     * binding above.
     */
    override fun createPresenter() = screenScope!!.getInstance(ProductRatingDetailsPresenter::class.java)

    /**
     * render reaches the views through the dispatcher's controller, which is set here to this same
     * instance.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.controller = this }
    /**
     * Besides building the list, its relay supplies rateItemClicks and refreshClicks.
     */
    val epoxyController = ProductRatingDetailsEpoxyController()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ProductRatingDetailsControllerBinding.inflate(inflater, container, false)
    }

    override fun render(viewState: ProductRatingDetailsScreen.ViewState) {
        // stateHolder keeps the previous state and is null before the first render. For example,
        // if only isLoading goes from true to false, only the loader visibility is touched.
        val oldState = stateHolder as ProductRatingDetailsScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDiffDispatcher.controller
        // First state renders everything, later states only what changed
        if (oldState == null) {
            target.binding.productRatingDetailsLoader.isVisible = viewState.isLoading
            target.showError(viewState.error)
            target.epoxyController.setData(viewState.chequeInfo)
            target.showMessage(viewState.message)
            target.showBottomDialog(viewState.dialogBottom)
            return
        }
        if (viewState.isLoading != oldState.isLoading) {
            target.binding.productRatingDetailsLoader.isVisible = viewState.isLoading
        }
        if (viewState.error != oldState.error) {
            target.showError(viewState.error)
        }
        if (viewState.chequeInfo != oldState.chequeInfo) {
            target.epoxyController.setData(viewState.chequeInfo)
        }
        // An identical message arriving twice in a row is not shown again, because it compares
        // equal to the previous one.
        if (viewState.message != oldState.message) {
            target.showMessage(viewState.message)
        }
        // Compared by equality, so repeating the same DialogBottom value, such as DialogEnabled
        // twice, runs handleDialog only once.
        if (viewState.dialogBottom != oldState.dialogBottom) {
            target.showBottomDialog(viewState.dialogBottom)
        }
    }

    override fun onRootViewCreated(rootView: View) {
        super.onRootViewCreated(rootView)
        // The models built by epoxyController appear in this list.
        binding.productRatingDetailsRecyclerView.setController(epoxyController)
        // The toolbar pops the controller directly, while hardware back goes through handleBack
        // and backClicks instead.
        binding.productRatingDetailsToolbar.setNavigationOnClickListener { router.popCurrentController() }
        // Requires an attached activity; one dialog is created per view and reused for every
        // dialog state.
        ratingDialog = RatingBottomSheetDialog(activity!!)
    }

    private fun showError(error: String?) {
        // A blank but non-null error hides the view, yet the message and retry listener below are
        // still set.
        binding.productRatingDetailsError.isVisible = error != null && !error.isBlank()

        if (error != null) {
            binding.productRatingDetailsError.setMessage(error)
            // A retry tap emits EVENT_REPEAT, which reaches the presenter as repeatClicks.
            binding.productRatingDetailsError.setRefreshButtonClickListener { events.accept(EVENT_REPEAT to Unit) }
        }
    }

    private fun showMessage(message: String?) {
        if (message != null) {
            showSnackbar(message)
            // Reports the snackbar as shown, and this event surfaces as clearSnackbar.
            events.accept(EVENT_SNACKBAR_SHOWN to Unit)
        }
    }

    private fun showBottomDialog(dialog: ProductRatingDetailsScreen.DialogBottom?) {
        // Dialog states that arrive with no dialog are dropped.
        val ratingDialog = ratingDialog ?: return
        val binding = ratingDialog.binding

        fun handleDialog(state: ProductRatingDetailsScreen.DialogBottom?) {
            when (state) {
                is ProductRatingDetailsScreen.DialogBottom.DialogDefault -> {
                    state.productDialogBottom.let { productDialogBottom ->
                        binding.progressButton.setOnClickListener {
                            // Submits only a positive rating, truncated by toInt, so 3.5 is sent
                            // as 3; a tap with an empty bar sends nothing.
                            binding.ratingBar.rating.takeIf { it > 0 }?.let { rating ->
                                events.accept(
                                    EVENT_DIALOG_SUBMIT to SendRatingClicked(
                                        chequeId = productDialogBottom.chequeId,
                                        externalCodeFrom1C = productDialogBottom.id1C,
                                        rating = rating.toInt()
                                    )
                                )
                            }
                        }

                        // A positive rating enables saving; zero, a cleared bar, disables it.
                        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                            if (rating > 0) {
                                events.accept(
                                    EVENT_RATING_CHANGED to ProductRatingDetailsScreen.RatingChange(
                                        productId = productDialogBottom.productId,
                                        rating = rating.toInt()
                                    )
                                )
                            } else {
                                events.accept(
                                    EVENT_RATING_CHANGED to ProductRatingDetailsScreen.RatingChange(
                                        productId = productDialogBottom.productId,
                                        rating = 0
                                    )
                                )
                            }
                        }
                        // Requires the controller to be attached, because resources is accessed
                        // with a non-null assertion.
                        binding.title.text = resources!!.getString(R.string.history_cheque_title)
                        binding.description.setVisibility(View.GONE)
                        // The dialog opens with the button disabled and no progress; only a later
                        // DialogEnabled state turns the button on.
                        ratingDialog.setButtonEnabled(false)
                        ratingDialog.setButtonProgress(false)
                        ratingDialog.setRatingIndicator(false)
                        binding.productName.text = productDialogBottom.productName
                        binding.productName.isVisible = true
                        binding.productPrice.text = productDialogBottom.productPrice
                        binding.productPrice.isVisible = true
                        // Presets the bar with the product's current rating.
                        ratingDialog.setRating(productDialogBottom.productRating)
                        // Any dismissal, including a swipe or outside tap, closes the dialog state.
                        ratingDialog.setOnDismissListener {
                            events.accept(
                                EVENT_DIALOG_DISMISS to Unit
                            )
                        }

                        ratingDialog.show()
                    }
                }
                // Stops progress and disables the button, but leaves the dialog and its rating as
                // they are.
                ProductRatingDetailsScreen.DialogBottom.DialogDisabled -> {
                    ratingDialog.let {
                        it.setButtonProgress(false)
                        it.setButtonEnabled(false)
                    }
                }
                // Resets the bar to no rating and puts the button back to its disabled, idle look.
                ProductRatingDetailsScreen.DialogBottom.DialogClear -> {
                    ratingDialog.let {
                        it.setRating(null)
                        it.setButtonProgress(false)
                        it.setButtonEnabled(false)
                        it.setRatingIndicator(false)
                    }
                }
                ProductRatingDetailsScreen.DialogBottom.DialogEnabled -> {
                    ratingDialog.setButtonEnabled(true)
                }
                ProductRatingDetailsScreen.DialogBottom.DialogIsLoading -> {
                    // Shows progress on the button and the rating indicator without changing
                    // whether the button is enabled.
                    ratingDialog.setButtonProgress(true)
                    ratingDialog.setRatingIndicator(true)
                }
                // A null state closes the dialog, and the dismiss listener set under DialogDefault
                // then emits EVENT_DIALOG_DISMISS.
                null -> ratingDialog.dismiss()
            }
        }
        handleDialog(dialog)
    }

    override fun handleBack(): Boolean {
        // Always consumes back; navigation is left to whoever observes backClicks.
        events.accept(EVENT_BACK to Unit)
        return true
    }

    override fun onDestroyView(view: View) {
        // Closing the dialog before dropping it keeps it from outliving the view; later dialog
        // states become no-ops.
        ratingDialog?.dismiss()
        ratingDialog = null
        super.onDestroyView(view)
    }

    /**
     * Each read builds a new Observable filtered from events by code.
     */
    override val repeatClicks: Observable<Unit> get() = events.filterEvents(EVENT_REPEAT)

    override val clearSnackbar: Observable<Unit> get() = events.filterEvents(EVENT_SNACKBAR_SHOWN)

    override val backClicks: Observable<Unit> get() = events.filterEvents(EVENT_BACK)

    /**
     * Emits the product id of the row whose evaluation button was tapped.
     */
    override val rateItemClicks: Observable<String> get() = epoxyController.itemEvaluationButtonClickListener()

    override val ratingChanges: Observable<ProductRatingDetailsScreen.RatingChange>
        get() = events.filterMapByIndex(EVENT_RATING_CHANGED)

    override val dialogSubmit: Observable<SendRatingClicked> get() = events.filterMapByIndex(EVENT_DIALOG_SUBMIT)

    override val dialogDismissClicks: Observable<Unit> get() = events.filterEvents(EVENT_DIALOG_DISMISS)

    /**
     * Fed by banner taps, which are debounced inside the epoxy controller.
     */
    override val refreshClicks: Observable<Unit> get() = epoxyController.bannerClickListener()

    /**
     * These codes share one events relay and must stay distinct from each other. Codes 3 and 8
     * travel on the epoxy controller's separate relay.
     */
    companion object {
        const val EVENT_REPEAT = 1
        const val EVENT_BACK = 2
        const val EVENT_RATING_CHANGED = 4
        const val EVENT_DIALOG_SUBMIT = 5
        const val EVENT_DIALOG_DISMISS = 6
        const val EVENT_SNACKBAR_SHOWN = 7
    }
}
