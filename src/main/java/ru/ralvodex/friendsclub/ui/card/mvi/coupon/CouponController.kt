/*
 * Drives the coupon screen. It configures a scope that binds the coupon id from the screen key,
 * turns view clicks into numbered events that the presenter reads as intents, and renders view
 * states. Render compares each field with the state it kept from the previous call and updates
 * only the widgets that changed, except on the first render, which applies every field. The
 * binding exists only between onRootViewCreated and onDestroyView, so render throws outside that
 * window.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

import android.view.View

import androidx.core.view.isVisible

import com.squareup.picasso.Picasso
import io.reactivex.Observable

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.tickets.di.DomainTicketsModule
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ControllerCouponBinding
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar

import toothpick.config.Module

class CouponController : ScopedMviController<CouponScreen.ViewState, CouponScreen.View, CouponPresenter>(),
    CouponScreen.View {

    private var _binding: ControllerCouponBinding? = null
    /**
     * The dispatcher holds a back-reference to this controller, and render reaches every widget
     * and helper through it.
     */
    private val dispatcher = ViewStateDiffDispatcher().also { it.couponController = this }

    // This property is only valid between onRootViewCreated and onDestroyView.
    private val binding get() = _binding!!

    override val scopedConfig: ScopedConfig = object : ScopedConfig {

        override fun getLayoutId(): Int = R.layout.controller_coupon

        override val presenterClass: Class<*>
            get() = CouponPresenter::class.java

        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The screen key must be a CouponKey, or this cast throws; its id is bound as
                    // CouponScreen.Params in the screen scope.
                    val key = getScreenKey() as CouponKey
                    module.bind(CouponScreen.Params::class.java).toInstance(
                        CouponScreen.Params(key.id)
                    )
                }
            }

        // Adds the tickets domain module to the screen scope alongside the bindings above.
        override val extraModules: List<Module>
            get() = listOf(DomainTicketsModule())
    }

    override fun onRootViewCreated(rootView: View) {
        _binding = ControllerCouponBinding.bind(rootView)
        binding.tvClose.setOnClickListener {
            // Each click pushes a pair of an event id and Unit, and the intent methods below
            // filter by that id.
            events.accept(CLOSE_CLICK to Unit)
        }
        binding.couponNextButton.setOnClickListener {
            events.accept(NEXT_CLICK to Unit)
        }
        // Retrying from the network error view goes through the next button's flow, which
        // fetches the coupon info again while there is no description.
        binding.networkError.setButtonClickListener {
            events.accept(NEXT_CLICK to Unit)
        }
    }

    override fun closeButtonClickIntent(): Observable<Unit> = events.filterEvents(CLOSE_CLICK)

    override fun nextButtonClickIntent(): Observable<Unit> = events.filterEvents(NEXT_CLICK)

    override fun errorSnackbarDismissIntent(): Observable<Unit> = events.filterEvents(SNACKBAR_CLEAR)

    override fun onDestroyView(view: View) {
        // Cleared before super runs, so binding throws until the next onRootViewCreated.
        _binding = null
        super.onDestroyView(view)
    }

    override fun render(viewState: CouponScreen.ViewState) {
        // stateHolder keeps the last rendered state; null means no state has been rendered through
        // it yet.
        val previousViewState = stateHolder as CouponScreen.ViewState?
        stateHolder = viewState
        val couponController = dispatcher.couponController
        with(viewState) {
            if (previousViewState == null) {
                // initial render, set all fields from here
                couponController.binding.couponTitle.text = couponTitle
                // A null description shows as empty text, so a later null also blanks the widget.
                couponController.binding.couponDescription.text = couponDescription ?: ""
                couponController.binding.couponNextButton.text = buttonText
                couponController.binding.couponNextButton.showProgress = buttonLoader
                couponController.loadCouponImage(couponImage)
                couponController.showErrorMessage(error)
                couponController.updateErrorState(networkError)
                couponController.setShimmerVisible(shimmerVisible)
                return
            }

            // otherwise, check diffs
            if (couponTitle != previousViewState.couponTitle) {
                couponController.binding.couponTitle.text = couponTitle
            }

            if (couponDescription != previousViewState.couponDescription) {
                couponController.binding.couponDescription.text = couponDescription ?: ""
            }

            if (buttonText != previousViewState.buttonText) {
                couponController.binding.couponNextButton.text = buttonText
            }

            if (buttonLoader != previousViewState.buttonLoader) {
                couponController.binding.couponNextButton.showProgress = buttonLoader
            }

            if (couponImage != previousViewState.couponImage) {
                couponController.loadCouponImage(couponImage)
            }

            // Strings are compared by value, so the same message twice in a row shows only one
            // snackbar.
            if (error != previousViewState.error) {
                couponController.showErrorMessage(error)
            }

            if (networkError != previousViewState.networkError) {
                couponController.updateErrorState(networkError)
            }

            if (shimmerVisible != previousViewState.shimmerVisible) {
                couponController.setShimmerVisible(shimmerVisible)
            }
        }
    }

    /**
     * Shows a snackbar only for a non-null message, but emits the clear event on every call, null
     * included.
     */
    private fun showErrorMessage(errorMessage: String?) {
        errorMessage?.let { showSnackbar(it) }
        events.accept(SNACKBAR_CLEAR to Unit)
    }

    private fun loadCouponImage(couponImage: String?) {
        // In the first render, updateErrorState runs after this and overrides the visibility set
        // here. So with a null link and no network error, the image view ends up visible.
        binding.couponImage.isVisible = couponImage != null
        Picasso.get().load(couponImage)
            .transform(ResizeTransformation())
            .apply {
                // i: placeholder, b: error drawable
                if (couponImage == "EXTRA_IMAGE_LINK" && couponImage != null)
                    // Only the exact string EXTRA_IMAGE_LINK gets the coupons placeholder and no
                    // error drawable. Any other value, null included, gets the empty box
                    // placeholder and the error drawable.
                    placeholder(R.drawable.ic_coupons) else {
                    placeholder(R.drawable.ic_empty_box)
                    error(R.drawable.placeholder_error)
                }
            }
            .into(binding.couponImage)
    }

    private fun updateErrorState(error: String?) {
        // Null and empty both count as no error; for example, an empty string hides the error
        // panel and shows the coupon views.
        val noError = error.isNullOrEmpty()

        binding.networkError.isVisible = !noError
        binding.couponTitle.isVisible = noError
        binding.couponImage.isVisible = noError
        binding.couponNextButton.isVisible = noError
        binding.couponDescription.isVisible = noError

        // An empty string still reaches setMessage, even though the panel is hidden.
        if (error != null) {
            binding.networkError.setMessage(error)
        }
    }

    private fun setShimmerVisible(shimmer: Boolean) {
        binding.apply {
            if (shimmer) {
                // start the shimmers only if none of them is already started
                if (!shimmerText1.isShimmerStarted &&
                    !shimmerText2.isShimmerStarted &&
                    !shimmerText3.isShimmerStarted &&
                    !shimmerImage.isShimmerStarted) {
                    shimmerText1.startShimmer()
                    shimmerText2.startShimmer()
                    shimmerText3.startShimmer()
                    shimmerImage.startShimmer()
                }
            } else {
                // Stopping is unconditional and applies to all four shimmers together.
                shimmerText1.stopShimmer()
                shimmerText2.stopShimmer()
                shimmerText3.stopShimmer()
                shimmerImage.stopShimmer()
            }

            // Visibility follows the flag whether or not the shimmers were started above.
            shimmerText1.isVisible = shimmer
            shimmerText2.isVisible = shimmer
            shimmerText3.isVisible = shimmer
            shimmerImage.isVisible = shimmer

        }
    }

    /**
     * screenScope must already exist when the presenter is created, or the non-null assertion
     * throws.
     */
    override fun createPresenter(): CouponPresenter =
        screenScope!!.getInstance(CouponPresenter::class.java)

    companion object {
        // Event ids shared by the click listeners and the intent filters; each must stay distinct.
        const val CLOSE_CLICK = 1
        const val NEXT_CLICK = 2
        const val SNACKBAR_CLEAR = 3
    }
}
