/*
 * Shows the onboarding screen: it inflates and checks the layout, forwards confirm clicks to the
 * presenter as events, and draws the shop name and description from each view state. The confirm
 * button emits an event with EVENT_ID_CONFIRM, which SparGoOnboardingPresenter filters into
 * ScreenAction.OnConfirm. The close image button instead pops this controller directly through the
 * router. render compares each new state with the one in stateHolder, so only changed texts are
 * written. The presenter is taken from screenScope, so that scope must exist before
 * createPresenter runs.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerOnboardingBinding

/**
 * Is both the MVI controller and the View interface the presenter binds to; the presenter casts
 * the view back to this class to read its events.
 */
class SparGoOnboardingController :
    ScopedMviController<SparGoOnboardingScreen.ViewState, SparGoOnboardingScreen.View, SparGoOnboardingPresenter>(),
    SparGoOnboardingScreen.View {

    /**
     * Points back to this controller; render reaches the binding through dispatcher.controller,
     * which is always this instance because it is set once here.
     */
    val dispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@SparGoOnboardingController
    }

    /**
     * Inflates without attaching to container, then looks up nine child ids in a fixed order and
     * stops at the first one that is absent. Only four of the found views go into the binding; the
     * other five are only checked for presence.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): GoControllerOnboardingBinding {
        val view = inflater.inflate(2131558605, container, false)
        // Id of the required child view checked last, reported when it is missing
        var missingId = 2131362131
        val imageButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362131)
        if (imageButton != null) {
            missingId = 2131362127
            val button = ViewBindings.findChildViewById<Button>(view, 2131362127)
            if (button != null) {
                missingId = 2131362450
                val textDescription = ViewBindings.findChildViewById<TextView>(view, 2131362450)
                if (textDescription != null) {
                    missingId = 2131362451
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362451) != null) {
                        missingId = 2131362636
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362636) != null) {
                            missingId = 2131362772
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131362772) != null) {
                                missingId = 2131363644
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363644) != null) {
                                    missingId = 2131363936
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363936) != null) {
                                        missingId = 2131363957
                                        val textTitle = ViewBindings.findChildViewById<TextView>(view, 2131363957)
                                        if (textTitle != null) {
                                            // The root is cast to FrameLayout, so the layout's
                                            // root must be one; any other root type throws
                                            // ClassCastException here.
                                            return GoControllerOnboardingBinding(
                                                view as FrameLayout,
                                                imageButton,
                                                button,
                                                textDescription,
                                                textTitle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that lookup's id. For
        // example, if the button lookup fails, missingId is 2131362127 and its resource name goes
        // into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Wires the clicks once the root view exists; viewBinding must already be the
     * GoControllerOnboardingBinding built by createViewBinding.
     */
    override fun onRootViewCreated(rootView: View) {
        (viewBinding as GoControllerOnboardingBinding).button.setOnClickListener {
            // Sends the id paired with Unit; the presenter picks these events out by
            // EVENT_ID_CONFIRM, so both sides must use the same constant.
            events.accept(EVENT_ID_CONFIRM to Unit)
        }
        (viewBinding as GoControllerOnboardingBinding).imageButton.setOnClickListener {
            // Closing goes straight to the router and bypasses the presenter, so no reduce step or
            // state change happens.
            router.popCurrentController()
        }
    }

    override fun render(viewState: SparGoOnboardingScreen.ViewState) {
        // A null previous state is taken as the first render, where both texts are written
        // unconditionally.
        val previousState = stateHolder as SparGoOnboardingScreen.ViewState?
        val target = dispatcher.controller

        if (previousState == null) {
            (target.viewBinding as GoControllerOnboardingBinding).textTitle.text = viewState.shopName
            (target.viewBinding as GoControllerOnboardingBinding).textDescription.text =
                viewState.bottomDescriptionText
            return
        }

        // Fields are compared with ==, so an equal but newly built String causes no redundant
        // write.
        if (viewState.shopName != previousState.shopName) {
            (target.viewBinding as GoControllerOnboardingBinding).textTitle.text = viewState.shopName
        }

        if (viewState.bottomDescriptionText != previousState.bottomDescriptionText) {
            (target.viewBinding as GoControllerOnboardingBinding).textDescription.text =
                viewState.bottomDescriptionText
        }
    }

    /**
     * Names the same presenter class that createPresenter requests from screenScope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*> = SparGoOnboardingPresenter::class.java
        }

    /**
     * screenScope!! throws NullPointerException if the scope is not set when this is called.
     */
    override fun createPresenter(): SparGoOnboardingPresenter =
        screenScope!!.getInstance(SparGoOnboardingPresenter::class.java)

    companion object {
        // Event id shared with the presenter's filterEvents call; changing it here changes both
        // ends.
        const val EVENT_ID_CONFIRM = 1
    }
}
