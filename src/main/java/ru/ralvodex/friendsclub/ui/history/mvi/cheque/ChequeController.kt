/*
 * Shows one purchase cheque as a Mosby MVI screen driven by PurchaseChequePresenter. Every user
 * input is pushed into the shared events relay as a pair of an Int code and a payload, and the
 * intent methods filter that relay by code to feed the presenter. The presenter's states arrive in
 * render, which compares them with the previously rendered state and rebinds only the changed
 * parts: the Epoxy cheque list, the progress bar, the error view, the rating bottom sheet and the
 * error snackbar. The rating dialog exists only from onRootViewCreated until onDestroyView, and
 * its binding is skipped while it is absent.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import dialog.RatingBottomSheetDialog
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.Anniversary
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.normalizeBalance
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ChequeControllerBinding

class ChequeController :
    ScopedMviController<ChequeScreen.ViewState, ChequeScreen.View, PurchaseChequePresenter>(),
    ChequeScreen.View {

    /**
     * Holds only a back-reference to this controller; render calls every bind method through it.
     */
    val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { chequeController = this@ChequeController }
    /**
     * Shares the events relay, so list clicks (codes 3 and 7) reach the same intent streams as the
     * screen's own views.
     */
    val epoxyController = ChequeEpoxyController(events)
    var ratingDialog: RatingBottomSheetDialog? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ChequeControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        requireBinding().chequeAppBar.setNavigationOnClickListener { router.popCurrentController() }
        requireBinding().anniversaryBannerInclude.root.setOnClickListener { events.accept(AnniversaryBannerClicked to Unit) }
        requireBinding().chequeControllerRecyclerView.setController(epoxyController)
        // A new dialog is made for each root view and needs the hosting activity to be attached.
        ratingDialog = RatingBottomSheetDialog(activity!!)
    }

    override fun render(viewState: ChequeScreen.ViewState) {
        // Null before the first render, which then binds every part of the state.
        val oldState = stateHolder as ChequeScreen.ViewState?

        if (oldState == null) { // Initial state, so call all methods
            // Binding null parts here hides the list and the error view and dismisses the dialog,
            // so the first screen fully matches the state.
            viewStateDiffDispatcher.chequeController.apply {
                bindCheque(viewState.cheque)
                requireBinding().chequeControllerProgressBar.isVisible = viewState.isLoading
                bindError(viewState.error)
                bindRatingDialog(viewState.dialogBottom)
                bindErrorSnackbar(viewState.errorSnackbar)
            }
        } else {
            // Create local properties, so smart cast will work
            val cheque = viewState.cheque
            val errorSnackbar = viewState.errorSnackbar
            val dialog = viewState.dialogBottom
            val error = viewState.error

            // Here we are comparing previous and new state and update
            // only the parts that were changed
            viewStateDiffDispatcher.chequeController.apply {
                // Changes are found with equals, so a new but equal value causes no rebind.
                if (cheque != oldState.cheque) {
                    bindCheque(viewState.cheque)
                }
                if (viewState.isLoading != oldState.isLoading) {
                    requireBinding().chequeControllerProgressBar.isVisible = viewState.isLoading
                }
                if (error != oldState.error) {
                    bindError(error)
                }
                if (dialog != oldState.dialogBottom) {
                    bindRatingDialog(dialog)
                }
                // An unchanged message is not shown again; bindErrorSnackbar emits code 1 after
                // showing so clearError can report it.
                if (errorSnackbar != oldState.errorSnackbar) {
                    bindErrorSnackbar(errorSnackbar)
                }
            }
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> = PurchaseChequePresenter::class.java
    }

    /**
     * Dependencies come from the screen scope, which must exist here; the screen key must be a
     * ChequeKey or the casts throw.
     */
    override fun createPresenter(): PurchaseChequePresenter {
        return PurchaseChequePresenter(
            screenScope!!.getInstance(AppSchedulers::class.java),
            screenScope!!.getInstance(HistoryModel::class.java),
            screenScope!!.getInstance(ResourceReader::class.java),
            ChequeScreen.Params((getScreenKey() as ChequeKey).chequeId, (getScreenKey() as ChequeKey).evaluation),
            screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            screenScope!!.getInstance(DeeplinksModel::class.java),
            screenScope!!.getInstance(AnalyticsService::class.java)
        )
    }

    /**
     * Dismissing first closes the dialog window along with its view, and clearing the field makes
     * later bindRatingDialog calls return at once.
     */
    override fun onDestroyView(view: View) {
        ratingDialog?.dismiss()
        ratingDialog = null
        super.onDestroyView(view)
    }

    /**
     * A null cheque hides the list but keeps its last Epoxy data; the anniversary banner is always
     * hidden, while its text is still filled from the discounted sum and the bonus.
     */
    fun bindCheque(cheque: Cheque?) {
        if (cheque != null) epoxyController.setData(cheque)
        requireBinding().chequeControllerRecyclerView.isVisible = cheque != null
        requireBinding().anniversaryBannerInclude.root.isVisible = false
        if (cheque != null) requireBinding().anniversaryBannerInclude.bannerText.text =
            Anniversary.uniqueAnniversaryNumber(cheque.discountedSum, cheque.bonus).normalizeBalance()
    }

    /**
     * Each DialogBottom case configures the existing dialog; DialogDefault is the only case that
     * shows it, and null dismisses it.
     */
    fun bindRatingDialog(dialog: ChequeScreen.DialogBottom?) {
        val binding = ratingDialog?.binding ?: return
        when (dialog) {
            is ChequeScreen.DialogBottom.DialogDefault -> {
                val state = dialog.evaluationDialogBottom
                // The raw Float rating goes out as code 4; ratingChanged turns it into an Int.
                binding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    events.accept(EvaluationBannerDialogChanged to rating)
                }
                binding.title.text = resources!!.getString(R.string.find_out_rating)
                binding.description.text = resources!!.getString(R.string.rating_rating_describe)
                binding.description.isVisible = true
                // The default form starts with the button disabled and idle, no indicator, and the
                // product fields and feedback form hidden, then restores the rating kept in state.
                ratingDialog!!.setButtonEnabled(false)
                ratingDialog!!.setButtonProgress(false)
                ratingDialog!!.setRatingIndicator(false)
                binding.productName.isVisible = false
                binding.productPrice.isVisible = false
                ratingDialog?.showFeedbackForm(false)

                ratingDialog!!.setRating(state.rating)
                // The dismiss listener fires on any dismissal, including those from the rate
                // button and the null state, so each one emits code 5.
                ratingDialog?.setOnDismissListener { events.accept(EvaluationBannerModalDismiss to Unit) }

                ratingDialog?.show()
            }
            ChequeScreen.DialogBottom.DialogDisabled -> {
                ratingDialog!!.setButtonProgress(false)
                ratingDialog!!.setButtonEnabled(false)
            }
            // Clearing resets the rating to empty as well as the button and the indicator.
            ChequeScreen.DialogBottom.DialogClear -> {
                ratingDialog!!.setRating(null)
                ratingDialog!!.setButtonProgress(false)
                ratingDialog!!.setButtonEnabled(false)
                ratingDialog!!.setRatingIndicator(false)
            }
            ChequeScreen.DialogBottom.DialogEnabled -> {
                ratingDialog!!.setButtonEnabled(true)

                // The bar's Float rating is truncated, so 4.5 stars sends 4 as code 6; the
                // dismissal that follows also emits code 5.
                binding.progressButton.setOnClickListener {
                    events.accept(EvaluationBannerRateButtonClicked to binding.ratingBar.rating.toInt())
                    ratingDialog?.dismiss()
                }
            }
            ChequeScreen.DialogBottom.DialogIsLoading -> {
                ratingDialog!!.setButtonProgress(true)
                ratingDialog!!.setRatingIndicator(true)
            }
            ChequeScreen.DialogBottom.DialogFeedBackForm -> {
                // The send button of the feedback form emits code 9.
                ratingDialog?.showFeedbackForm(true)

                ratingDialog?.binding?.sendRate?.setOnClickListener {
                    events.accept(EvaluationBannerDialogFeedbackClicked to Unit)
                }
            }
            null -> ratingDialog?.dismiss()
        }
    }

    fun bindError(error: String?) {
        // The refresh button of the error view emits ScreenError; the back button leaves the screen.
        requireBinding().chequeControllerError.isVisible = error != null

        // The message and listeners are updated only for a shown error; hiding leaves the old ones
        // attached.
        if (error != null) {
            requireBinding().chequeControllerError.setMessage(error)
            requireBinding().chequeControllerError.setRefreshButtonClickListener {
                events.accept(ScreenError to Unit)
            }
            requireBinding().chequeControllerError.setButtonBackClickListener {
                router.popCurrentController()
            }
        }
    }

    fun bindErrorSnackbar(errorSnackbar: String?) {
        if (errorSnackbar != null) {
            showSnackbar(errorSnackbar)
            // Code 1 tells the presenter, through clearError, that this message was shown.
            events.accept(1 to Unit)
        }
    }

    /**
     * Valid only while a view binding is held; otherwise the cast throws.
     */
    fun requireBinding(): ChequeControllerBinding {
        return viewBinding as ChequeControllerBinding
    }

    /**
     * Each intent selects its events from the shared relay by code alone.
     */
    override fun clearError(): Observable<Unit> = events.filterEvents(1)

    override fun refreshCheque(): Observable<Unit> = events.filterEvents(ScreenError)

    override fun bannerEvaluationClicked(): Observable<Unit> = events.filterEvents(3)

    /**
     * Emits the e-receipt URL sent with code 7 by ChequeEpoxyController.
     */
    override fun pelmeDorClicked(): Observable<String> = events.filterMapByIndex(7)

    override fun bannerClick(): Observable<Unit> = events.filterEvents(AnniversaryBannerClicked)

    // The bar reports whole and half stars; the evaluation is the whole part.
    override fun ratingChanged(): Observable<Int> =
        events.filterMapByIndex<Pair<Int, Any>, Float>(EvaluationBannerDialogChanged).map { it.toInt() }

    /**
     * Emits the whole-star rating sent with code 6 by the rate button.
     */
    override fun sendRatingClicked(): Observable<Int> = events.filterMapByIndex(EvaluationBannerRateButtonClicked)

    override fun ratingDialogFeedbackClicked(): Observable<Unit> = events.filterEvents(EvaluationBannerDialogFeedbackClicked)

    override fun ratingDialogDismissed(): Observable<Unit> = events.filterEvents(EvaluationBannerModalDismiss)

    companion object {
        // 1 (snackbar shown), 3 (evaluation banner) and 7 (e-receipt) are sent as numbers.
        const val ScreenError = 2
        // Codes must differ from each other and from 1, 3 and 7, since intents tell events apart
        // only by code.
        const val EvaluationBannerDialogChanged = 4
        const val EvaluationBannerModalDismiss = 5
        const val EvaluationBannerRateButtonClicked = 6
        const val AnniversaryBannerClicked = 8
        const val EvaluationBannerDialogFeedbackClicked = 9
    }
}
