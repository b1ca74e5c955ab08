/*
 * Builds the phone-entry screen: it inflates the binding, attaches an input mask to the phone
 * field, turns fixed ranges of the two checkbox labels into links and sends every UI event into
 * the inherited events stream as an (index, payload) pair. The intent properties pick that one
 * stream apart again by index, and the presenter, taken from the Toothpick screen scope that
 * scopedConfig sets up, consumes them. render compares each new view state with the one kept in
 * stateHolder and touches the field, the button or the progress and error display only when its
 * part changed. onDestroyView detaches the mask listener that onRootViewCreated installed.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.redmadrobot.inputmask.MaskedTextChangedListener

import permissions.Permissions

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.ui.authentication.mvi.R
import ru.ralvodex.friendsclub.ui.authentication.mvi.databinding.PhoneInputControllerBinding
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputLoginDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputPresenterDelegate
import ru.ralvodex.friendsclub.ui.core.utils.showError

import toothpick.config.Module
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

/**
 * Acts both as the MVI controller and as its own PhoneInputScreen.View, so the presenter reads
 * intents from this same object.
 */
class PhoneInputController :
    ScopedMviController<PhoneInputScreen.ViewState, PhoneInputScreen.View, PhoneInputPresenter>(), PhoneInputScreen.View {
    /**
     * Lives only while the view exists: it is created in onRootViewCreated and cleared in
     * onDestroyView.
     */
    var maskListener: MaskedTextChangedListener? = null

    val viewStateDispatcher = ViewStateDiffDispatcher()

    /**
     * render reads the controller back through the dispatcher with !!, so this back-reference must
     * be set before the first render.
     */
    init {
        viewStateDispatcher.controller = this
    }

    /**
     * Passing false keeps inflate from adding the view to the container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        PhoneInputControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) onward, so older
        // devices skip the request; activity!! throws if the controller has no activity yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Permissions
                .blockFor(activity!!)
                .setPermissions("android.permission.POST_NOTIFICATIONS")
                .setMainThread(true)
                .request(null)
        }

        // Index 0 is toolbar navigation; backPressedIntent merges it with index 8 from handleBack.
        binding.phoneInputToolbar.setNavigationOnClickListener { events.accept(0 to Unit) }

        // In this mask the braced +7 is a constant that stays in the extracted value and each [0]
        // is a required digit, so typing 9991234567 shows +7 (999) 123-45-67 and extracts
        // +79991234567.
        maskListener =
            MaskedTextChangedListener(
                "{+7} ([000]) [000]-[00]-[00]",
                binding.phoneInputEditText,
                object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(
                        maskFilled: Boolean,
                        extractedValue: String,
                        formattedValue: String,
                        tailPlaceholder: String
                    ) {
                        // maskFilled becomes true only once all ten digit slots are filled; the
                        // flag goes out as index 1 before the value as index 2 for the same edit.
                        events.accept(1 to maskFilled)
                        events.accept(2 to extractedValue)
                    }
                }
            )

        with(binding) {

            // One listener serves as both text watcher and focus listener, and its placeholder
            // becomes the field hint; maskListener was assigned just above, so the !! holds here.
            phoneInputEditText.addTextChangedListener(maskListener)
            phoneInputEditText.onFocusChangeListener = maskListener
            phoneInputEditText.hint = maskListener!!.placeholder()

            // Copies the labels as set in the layout, so the span offsets below refer to that
            // text.
            val agreePersonalData = SpannableString(phoneInputPersonalDataCheckBox.text)
            val agreeRulesTerms = SpannableString(phoneInputRulesCheckBox.text)
            val clickablePersonalData = object :
                ClickableSpan() {
                override fun onClick(textView: View) {
                    events.accept(5 to Unit)
                }

                // When the controller has no activity, the span keeps the default link paint from
                // super.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    activity?.let {
                        ds.color = ContextCompat.getColor(it, R.color.red800)
                        ds.isUnderlineText = true
                    }
                }
            }
            val clickableRules = object :
                ClickableSpan() {
                override fun onClick(textView: View) {
                    events.accept(3 to Unit)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    activity?.let {
                        ds.color = ContextCompat.getColor(it, R.color.red800)
                        ds.isUnderlineText = true
                    }
                }
            }
            val clickableTerms = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    events.accept(4 to Unit)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    activity?.let {
                        ds.color = ContextCompat.getColor(it, R.color.red800)
                        ds.isUnderlineText = true
                    }
                }
            }
            // 188 and 229 are fixed character offsets into the label text; setSpan throws if the
            // label is shorter than the end offset, and any change to the label text moves the
            // link.
            agreePersonalData.setSpan(
                clickablePersonalData,
                188,
                229,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Both links share one label: indexes 3 and 4 are sent depending on which range is
            // tapped.
            agreeRulesTerms.setSpan(clickableRules, 13, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            agreeRulesTerms.setSpan(clickableTerms, 68, 95, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpans would never receive taps.
            phoneInputPersonalDataCheckBox.movementMethod = LinkMovementMethod.getInstance()
            phoneInputPersonalDataCheckBox.text = agreePersonalData
            phoneInputRulesCheckBox.movementMethod = LinkMovementMethod.getInstance()
            phoneInputRulesCheckBox.text = agreeRulesTerms
            phoneInputPersonalDataCheckBox.setOnCheckedChangeListener { _, isChecked ->
                events.accept(6 to isChecked)
            }
            phoneInputRulesCheckBox.setOnCheckedChangeListener { _, isChecked ->
                events.accept(7 to isChecked)
            }
            phoneInputContinueButton.setOnClickListener { events.accept(10 to Unit) }
        }
    }

    /**
     * Each intent selects one index from the shared stream, so these indices must match the ones
     * passed to events.accept above.
     */
    override val startPhoneUniqueCheckIntent: Observable<Unit> = events.filterEvents(10)
    override val openRulesIntent: Observable<Unit> = events.filterEvents(3)
    override val openTermsIntent: Observable<Unit> = events.filterEvents(4)
    override val openPersonalDataIntent: Observable<Unit> = events.filterEvents(5)
    override val updatePhoneFilledIntent: Observable<Boolean> = events.filterMapByIndex(1)
    override val updatePersonalDataCheckedIntent: Observable<Boolean> = events.filterMapByIndex(6)
    override val updatePolicyCheckedIntent: Observable<Boolean> = events.filterMapByIndex(7)
    override val updatePhoneIntent: Observable<String> = events.filterMapByIndex(2)
    /**
     * Toolbar navigation (0) and the system back key (8) lead to the same intent.
     */
    override val backPressedIntent: Observable<Unit> =
        Observable.merge(events.filterEvents(0), events.filterEvents(8))
    override val dismissPhoneErrorIntent: Observable<Unit> = events.filterEvents(9)

    /**
     * screenScope must already be open, or the !! throws.
     */
    override fun createPresenter(): PhoneInputPresenter =
        screenScope!!.getInstance(PhoneInputPresenter::class.java)

    /**
     * The getter builds a new config object on every access.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig
        get() =
            object : ScopedMviController.ScopedConfig {
                override val presenterClass: Class<PhoneInputPresenter> =
                    PhoneInputPresenter::class.java
                override val moduleBindings: ToothpickModuleBindings
                    get() =
                        object : ToothpickModuleBindings {
                            // Inside this screen's scope, requests for
                            // PasswordInputPresenterDelegate receive PasswordInputLoginDelegate.
                            override fun bindInto(module: Module) {
                                module.bind(PasswordInputPresenterDelegate::class.java)
                                    .to(PasswordInputLoginDelegate::class.java)
                            }
                        }
                override val extraModules: List<Module>
                    get() =
                        listOf(DomainProfileModule())
            }

    // On the first render everything is applied, later only the parts that changed
    override fun render(viewState: PhoneInputScreen.ViewState) {
        // stateHolder is null on the first render, and that selects the full apply below.
        val previousState = stateHolder as PhoneInputScreen.ViewState?
        stateHolder = viewState
        // The dispatcher was given this controller in init, so this is the same instance.
        val controller = viewStateDispatcher.controller!!
        if (previousState == null) {
            controller.binding.phoneInputEditText.isEnabled = viewState.isEditTextEnabled
            controller.binding.phoneInputContinueButton.isEnabled = viewState.isButtonEnabled
            // The first render applies every part and returns; later renders only compare. For
            // example, if isButtonEnabled goes from false to true while the other fields stay
            // equal, only the button is updated.
            controller.showPhoneUniqueCheck(viewState.phoneUniqueCheckState)
            return
        }
        if (viewState.isEditTextEnabled != previousState.isEditTextEnabled) {
            controller.binding.phoneInputEditText.isEnabled = viewState.isEditTextEnabled
        }
        if (viewState.isButtonEnabled != previousState.isButtonEnabled) {
            controller.binding.phoneInputContinueButton.isEnabled = viewState.isButtonEnabled
        }
        if (viewState.phoneUniqueCheckState != previousState.phoneUniqueCheckState) {
            controller.showPhoneUniqueCheck(viewState.phoneUniqueCheckState)
        }
    }

    /**
     * Always consumes back and leaves the navigation to whatever handles backPressedIntent.
     */
    override fun handleBack(): Boolean {
        events.accept(8 to Unit)
        return true
    }

    override fun onDestroyView(view: View) {
        // Detaches the text and focus listeners from the field before the base class tears the
        // view down.
        binding.phoneInputEditText.removeTextChangedListener(maskListener)
        binding.phoneInputEditText.onFocusChangeListener = null
        maskListener = null
        super.onDestroyView(view)
    }

    /**
     * Valid only while a view exists, because it casts the inherited viewBinding.
     */
    val binding: PhoneInputControllerBinding
        get() = viewBinding as PhoneInputControllerBinding

    /**
     * Checks error first, then loading, then content, so an error wins if more than one flag is
     * set; with no flag set nothing changes. The error is cast to String and throws if it holds
     * anything else; dismissing the error message sends index 9.
     */
    fun showPhoneUniqueCheck(phoneUniqueCheckState: LceStateGeneric<*, *>) {
        when {
            phoneUniqueCheckState.isError -> {
                showError(
                    message = phoneUniqueCheckState.error as String,
                ) { events.accept(9 to Unit) }
                binding.phoneInputContinueButton.showProgress = false
            }
            phoneUniqueCheckState.isLoading -> {
                binding.phoneInputContinueButton.showProgress = true
            }
            phoneUniqueCheckState.isContent -> {
                binding.phoneInputContinueButton.showProgress = false
            }
        }
    }
}
