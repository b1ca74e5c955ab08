/*
 * Builds the promo screen's view binding, turns button taps and back presses into numbered events
 * on the controller's `events` stream, and draws each ViewState passed to render. render keeps the
 * last state in stateHolder and sets the texts again only when they change, while the progress and
 * enabled flags are set on every call. The dispatcher points back at this controller, so
 * renderTexts is reached through it. The presenter is taken from the screen scope.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.AccountBindingPromoControllerBinding

class AccountBindingPromoController : ScopedMviController<
    AccountBindingPromoScreen.ViewState, AccountBindingPromoScreen.View,
    AccountBindingPromoPresenter>(), AccountBindingPromoScreen.View {

    /**
     * Holds a back-reference to this controller, set by apply at construction. render reaches
     * renderTexts through it, so it is set before any render.
     */
    val dispatcher = ViewStateDiffDispatcher().apply { controller = this@AccountBindingPromoController }


    /**
     * Inflates the layout without attaching it, then looks up each required child in turn. The
     * first missing child stops the chain. The image view in the fourth lookup is only checked for
     * presence and is not passed to the binding.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.account_binding_promo_controller, container, false)
        // Tracks the view ID being looked up, so a missing view can be reported by name
        var id = 2131362143
        val nextButton = ViewBindings.findChildViewById<ProgressButton>(view, id)
        if (nextButton != null) {
            id = 2131362251
            val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
            if (closeButton != null) {
                id = 2131362443
                val descriptionText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (descriptionText != null) {
                    id = 2131362772
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = 2131363957
                        val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (titleText != null) {
                            // The root is cast to FrameLayout, so any other root type in the
                            // layout throws ClassCastException here.
                            return AccountBindingPromoControllerBinding(
                                view as FrameLayout, nextButton, closeButton, descriptionText, titleText
                            )
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if the close button is missing, id
        // is the second value and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both buttons emit a code paired with Unit. The presenter filters 1002 into NextButton and
     * 1001 into CloseButton.
     */
    override fun onRootViewCreated(rootView: View) {
        (viewBinding as AccountBindingPromoControllerBinding).nextButton.setOnClickListener { events.accept(1002 to Unit) }
        (viewBinding as AccountBindingPromoControllerBinding).closeButton.setOnClickListener { events.accept(1001 to Unit) }
    }

    /**
     * Back sends the same code as the close button, so it takes the close route. Returning true
     * marks the back press as handled here.
     */
    override fun handleBack(): Boolean {
        events.accept(1001 to Unit)
        return true
    }

    /**
     * On the first render stateHolder is null, so the texts are always set. Later renders compare
     * TextOnScreen by data-class equality and skip the text update when the texts are equal.
     */
    override fun render(actualViewState: AccountBindingPromoScreen.ViewState) {
        val previousViewState = stateHolder as AccountBindingPromoScreen.ViewState?
        stateHolder = actualViewState
        val controller = dispatcher.controller

        if (previousViewState == null) {
            controller.renderTexts(actualViewState.textsOnScreen)
        } else {
            if (actualViewState.textsOnScreen != previousViewState.textsOnScreen) {
                controller.renderTexts(actualViewState.textsOnScreen)
            }
        }
        // The progress and enabled flags are applied on every render, whether or not they changed.
        with(viewBinding as AccountBindingPromoControllerBinding) {
            nextButton.showProgress = actualViewState.isLoading
            nextButton.isEnabled = actualViewState.isMainButtonEnabled
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> = AccountBindingPromoPresenter::class.java
    }

    /**
     * Writes the title, description and button label into the bound views. createViewBinding must
     * have run first.
     */
    fun renderTexts(textsOnScreen: AccountBindingPromoScreen.TextOnScreen) {
        with(viewBinding as AccountBindingPromoControllerBinding) {
            titleText.text = textsOnScreen.title
            descriptionText.text = textsOnScreen.description
            nextButton.text = textsOnScreen.button
        }
    }

    /**
     * screenScope must be non-null by this call, or the !! operator throws.
     */
    override fun createPresenter(): AccountBindingPromoPresenter =
        screenScope!!.getInstance(AccountBindingPromoPresenter::class.java)

}
