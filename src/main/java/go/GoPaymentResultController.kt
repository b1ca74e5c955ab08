/*
 * Shows the outcome of a payment: it inflates the result layout, draws each ViewState and turns
 * taps into numbered events for the presenter. render() diffs the new state against stateHolder
 * and calls only the setters whose field changed, through viewStateDispatcher.controller, which is
 * this controller. Codes are 0 for the primary button, 2 for the back button, and 1 for the close
 * icon and system back. The presenter filters on these numbers, so both sides must change
 * together. The presenter and its Params come from a Toothpick scope filled from the
 * GoPaymentResultKey.
 */
package go

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.payment.mvi.databinding.ControllerPaymentResultBinding
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.config.Module

class GoPaymentResultController :
        ScopedMviController<GoPaymentResultScreen.ViewState, GoPaymentResultScreen.View, GoPaymentResultPresenter>(),
        GoPaymentResultScreen.View {

    /**
     * Wires the dispatcher to this controller; render() uses its controller as the target of all
     * setters.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    /**
     * Looks the eight child views up one by one and stops at the first missing one, falling
     * through to the throw below; only when all are found is the root cast to ConstraintLayout and
     * wrapped in the binding.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558515, container, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = 2131362327
        val controllerPaymentResultIcon: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362327)
        if (controllerPaymentResultIcon != null) {
            id = 2131362328
            val controllerPaymentResultTotalPrice: MaterialTextView? = ViewBindings.findChildViewById(view, 2131362328)
            if (controllerPaymentResultTotalPrice != null) {
                id = 2131362329
                val controllerPaymentStatusBack: ProgressButton? = ViewBindings.findChildViewById(view, 2131362329)
                if (controllerPaymentStatusBack != null) {
                    id = 2131362340
                    val controllerPaymentSuccessClose: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362340)
                    if (controllerPaymentSuccessClose != null) {
                        id = 2131362341
                        val controllerPaymentSuccessMessage: MaterialTextView? = ViewBindings.findChildViewById(view, 2131362341)
                        if (controllerPaymentSuccessMessage != null) {
                            id = 2131362343
                            val controllerPaymentSuccessPrimaryButton: ProgressButton? = ViewBindings.findChildViewById(view, 2131362343)
                            if (controllerPaymentSuccessPrimaryButton != null) {
                                id = 2131362344
                                val controllerPaymentSuccessStatus: MaterialTextView? = ViewBindings.findChildViewById(view, 2131362344)
                                if (controllerPaymentSuccessStatus != null) {
                                    id = 2131362345
                                    val controllerPaymentSuccessTitle: MaterialTextView? = ViewBindings.findChildViewById(view, 2131362345)
                                    if (controllerPaymentSuccessTitle != null) {
                                        return ControllerPaymentResultBinding(
                                                view as ConstraintLayout,
                                                controllerPaymentResultIcon,
                                                controllerPaymentResultTotalPrice,
                                                controllerPaymentStatusBack,
                                                controllerPaymentSuccessClose,
                                                controllerPaymentSuccessMessage,
                                                controllerPaymentSuccessPrimaryButton,
                                                controllerPaymentSuccessStatus,
                                                controllerPaymentSuccessTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so the message names that very view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onRootViewCreated(rootView: View) {
        // Sends code 1, the same as handleBack, so closing and pressing back are handled alike.
        binding.controllerPaymentSuccessClose.setOnClickListener { events.accept(1 to Unit) }
    }

    /**
     * With no previous state all seven fields are applied; afterwards only fields that differ by
     * != are applied. Example: if only total moves from "100" to "120", just setTotalPrice runs.
     * Note that title feeds the status view, description the title view and operation the message
     * view.
     */
    override fun render(viewState: GoPaymentResultScreen.ViewState) {
        // stateHolder is replaced before any setter runs, so the next render diffs against this
        // state even if a setter throws.
        val previousViewState = stateHolder as GoPaymentResultScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDispatcher.controller
        if (previousViewState == null) {
            target.setTotalPrice(viewState.total)
            target.setStatus(viewState.title)
            target.setResultIcon(viewState.type)
            target.setTitle(viewState.description)
            target.setPaymentSuccessMessage(viewState.operation)
            target.setFirstButtonTitle(viewState.firstButtonTitle)
            target.setBackButtonText(viewState.secondButtonTitle)
            return
        }
        if (viewState.total != previousViewState.total) {
            target.setTotalPrice(viewState.total)
        }
        if (viewState.title != previousViewState.title) {
            target.setStatus(viewState.title)
        }
        if (viewState.type != previousViewState.type) {
            target.setResultIcon(viewState.type)
        }
        if (viewState.description != previousViewState.description) {
            target.setTitle(viewState.description)
        }
        if (viewState.operation != previousViewState.operation) {
            target.setPaymentSuccessMessage(viewState.operation)
        }
        if (viewState.firstButtonTitle != previousViewState.firstButtonTitle) {
            target.setFirstButtonTitle(viewState.firstButtonTitle)
        }
        if (viewState.secondButtonTitle != previousViewState.secondButtonTitle) {
            target.setBackButtonText(viewState.secondButtonTitle)
        }
    }

    override val scopedConfig = object : ScopedMviController.ScopedConfig {

        // Each read builds a new object, which reads the screen key as it is built; the cast
        // throws unless the key is a GoPaymentResultKey.
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                val key = getScreenKey() as GoPaymentResultKey
                override fun bindInto(module: Module) {
                    // Renames on the way: totalPrice becomes total, paymentMethodType becomes type
                    // and extraInfo becomes message.
                    module.bind(GoPaymentResultScreen.Params::class.java).toInstance(
                            GoPaymentResultScreen.Params(
                                    resultType = key.resultType,
                                    total = key.totalPrice,
                                    type = key.paymentMethodType,
                                    message = key.extraInfo
                            )
                    )
                }
            }

        override val presenterClass: Class<*> = GoPaymentResultPresenter::class.java
    }

    /**
     * Casts on each access and throws if viewBinding is null or not the binding from
     * createViewBinding.
     */
    val binding: ControllerPaymentResultBinding get() = viewBinding as ControllerPaymentResultBinding

    /**
     * A null message hides the view; the text is set too, so it is also emptied.
     */
    fun setPaymentSuccessMessage(message: String?) {
        binding.run {
            controllerPaymentSuccessMessage.isVisible = message != null
            controllerPaymentSuccessMessage.text = message
        }
    }

    fun setStatus(message: String?) {
        binding.run {
            controllerPaymentSuccessStatus.text = message
            controllerPaymentSuccessStatus.isVisible = message != null
        }
    }

    /**
     * Unlike the text setters, null only hides the button and leaves its old text and listener. A
     * non-null title re-registers the code 2 listener each time it changes.
     */
    fun setBackButtonText(message: String?) {
        binding.run {
            if (message != null) {
                controllerPaymentStatusBack.text = message
                controllerPaymentStatusBack.isVisible = true
                controllerPaymentStatusBack.setOnClickListener { events.accept(2 to Unit) }
            } else {
                controllerPaymentStatusBack.isVisible = false
            }
        }
    }

    fun setTitle(message: String?) {
        binding.run {
            controllerPaymentSuccessTitle.text = message
            controllerPaymentSuccessTitle.isVisible = message != null
        }
    }

    fun setTotalPrice(message: String?) {
        binding.run {
            controllerPaymentResultTotalPrice.text = message
            controllerPaymentResultTotalPrice.isVisible = message != null
        }
    }

    /**
     * Visibility is never touched, as the title can't be null; the code 0 listener is set on the
     * first render and again whenever the title changes.
     */
    fun setFirstButtonTitle(firstButtonTitle: String) {
        binding.run {
            controllerPaymentSuccessPrimaryButton.text = firstButtonTitle
            controllerPaymentSuccessPrimaryButton.setOnClickListener { events.accept(0 to Unit) }
        }
    }

    /**
     * The when has no else, so a new ResultType constant won't compile until it gets an icon here.
     */
    fun setResultIcon(type: SparRoute.GoPaymentResult.ResultType) {
        binding.run {
            val resultIconRes = when (type) {
                SparRoute.GoPaymentResult.ResultType.FINAL_SUCCESS -> 2131231592
                SparRoute.GoPaymentResult.ResultType.PRELIMINARY_SUCCESS -> 2131231591
                SparRoute.GoPaymentResult.ResultType.ERROR -> 2131231593
            }
            controllerPaymentResultIcon.setImageResource(resultIconRes)
        }
    }

    /**
     * screenScope!! throws if the base class has not opened the scope yet.
     */
    override fun createPresenter(): GoPaymentResultPresenter {
        return screenScope!!.getInstance(GoPaymentResultPresenter::class.java)
    }

    /**
     * Returning true stops the back press from popping the screen directly; sending code 1 routes
     * leaving through the presenter instead.
     */
    override fun handleBack(): Boolean {
        events.accept(1 to Unit)
        return true
    }
}
