/*
 * Drives a form screen built on an Epoxy list, turning user actions into intents and view states
 * back into views. Views and the UpReadEpoxyController push (id, payload) pairs into the shared
 * events relay, and each intent method filters that relay by id for the presenter. render compares
 * each new state with stateHolder and calls only the affected helpers, which share the single
 * dialog reference and listController. Scrolling to a field is deferred to a
 * ScrollToPositionListener that acts after the next finished model build. scopedConfig binds
 * screen params from UpReadKey and the domain modules into the screen scope, which createPresenter
 * then reads.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener

import io.reactivex.Observable

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException

import java.util.Date

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.biometric.di.DomainBiometricModule
import ru.ralvodex.friendsclub.domain.wallet.UpreadModel
import ru.ralvodex.friendsclub.domain.wallet.UpreadModelImpl
import ru.ralvodex.friendsclub.domain.wallet.di.DomainUpreadModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.UpreadInterceptor
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.UpreadInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.repository.wallet.di.UpreadRepositoryBinding
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.fullDateFormatter
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.UpreadControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion

import toothpick.config.Module

class UpReadController :
    ScopedMviController<UpReadScreen.ViewState, UpReadScreen.View, UpReadPresenter>(),
    UpReadScreen.View {

    /**
     * Scrolls the list to one field once Epoxy has built a model for it. skipDelay picks the
     * motion: null, or a false first value, gives a smooth scroll. A true first value jumps the
     * field to the top edge, after second milliseconds when second is set, else at once.
     */
    class ScrollToPositionListener(
        val list: EpoxyRecyclerView,
        val epoxyController: EpoxyController,
        val item: Long,
        val skipDelay: Pair<Boolean, Long?>?
    ) : OnModelBuildFinishedListener {
        /**
         * Example: item 42 becomes "42", whose hashCode is 1662, so the model with id 1662 is
         * looked up. If no model matches, the listener stays registered and tries again after the
         * next build.
         */
        override fun onModelBuildFinished(result: DiffResult) {
            // model ids are the hash codes of the field ids
            epoxyController.adapter.getModelById(item.toString().hashCode().toLong())?.let { model ->
                val position = epoxyController.adapter.getModelPosition(model)
                if (skipDelay?.first == true) {
                    // Throws if the list uses another layout manager, because only
                    // LinearLayoutManager offers scrollToPositionWithOffset.
                    val layoutManager = list.layoutManager as LinearLayoutManager
                    if (skipDelay.second != null) {
                        list.postDelayed(
                            { layoutManager.scrollToPositionWithOffset(position, 0) },
                            skipDelay.second!!
                        )
                    } else {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                } else {
                    list.smoothScrollToPosition(position)
                }
                // Removal happens only after a match, so each listener scrolls at most once.
                epoxyController.removeModelBuildListener(this)
            }
        }
    }

    /**
     * render runs its helpers through diffDispatcher.controller, which is set here to this same
     * instance.
     */
    private val diffDispatcher: ViewStateDiffDispatcher =
        ViewStateDiffDispatcher().also { it.controller = this }

    /**
     * Set in onRootViewCreated and cleared in onDestroyView; calls made through ?. do nothing
     * while no view exists.
     */
    private var listController : UpReadEpoxyController? = null

    /**
     * Last dialog shown by showDatePicker. Clearing focus, a disabled date picker, an error and
     * view destruction all dismiss it and reset it to null.
     */
    private var dialog : AlertDialog? = null

    /**
     * When true, scrolls to a focused field jump at once instead of after 500 ms.
     */
    @JvmField
    var skipScrollDelay = false

    private val binding: UpreadControllerBinding get() = viewBinding as UpreadControllerBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToParent is false, so inflation does not add the root to container.
        return UpreadControllerBinding.inflate(inflater, container, false)
    }

    // Renders only the parts of the state that changed since the previous render
    override fun render(viewState: UpReadScreen.ViewState) {
        // A null here means there is no earlier state, so every part is drawn once and the method
        // returns early.
        val oldState = stateHolder as UpReadScreen.ViewState?
        val newState = viewState
        with(diffDispatcher.controller) {
            if (oldState == null) {
                setLoading(newState.isLoading)
                renderList(
                    newState.listState,
                    newState.formSendToCommit,
                    newState.isLoading,
                    newState.focusedFieldId
                )
                showDatePicker(newState.datePicker)
                showError(newState.error)
                clearFocusAndDismissDialog(newState.clearFocus)
                // An error field id scrolls the list smoothly to that field after the next model
                // build.
                newState.errorFieldId?.also { item ->
                    listController?.let {
                        ScrollToPositionListener(
                            binding.upreadList,
                            it, item, null
                        ).also { listener -> it.addModelBuildListener(listener) }
                    }
                }
                renderToolbar(newState.upReadToolBar)
                handleKeyboardEvent(newState.hideKeyboard)
                return
            }

            // Old loading flag, reused below because renderList passes isLoading to setData, so a
            // loading toggle must rebuild the list too.
            val isLoadingCurrent = oldState.isLoading

            val upReadToolBar = newState.upReadToolBar
            val scrollToFieldId = newState.errorFieldId

            if (newState.isLoading != isLoadingCurrent) {
                setLoading(newState.isLoading)
            }

            // Any change to the four renderList inputs rebuilds the list; otherwise setData is
            // skipped entirely.
            if (newState.listState != oldState.listState ||
                newState.formSendToCommit != oldState.formSendToCommit ||
                newState.isLoading != isLoadingCurrent ||
                newState.focusedFieldId != oldState.focusedFieldId
            ) {
                renderList(
                    newState.listState,
                    newState.formSendToCommit,
                    newState.isLoading,
                    newState.focusedFieldId
                )
            }
            if (newState.datePicker != oldState.datePicker) {
                showDatePicker(newState.datePicker)
            }
            if (newState.error != oldState.error) {
                showError(newState.error)
            }
            if(newState.clearFocus != oldState.clearFocus) {
                clearFocusAndDismissDialog(newState.clearFocus)
            }
            // Scrolls only when errorFieldId changes to a non-null id; the same id in two states
            // in a row scrolls once.
            if (scrollToFieldId != oldState.errorFieldId)scrollToFieldId?.also { item ->
                listController?.let {
                    ScrollToPositionListener(
                        binding.upreadList,
                        it, item, null
                    ).also { listener -> it.addModelBuildListener(listener) }
                }
            }

            if (upReadToolBar != oldState.upReadToolBar) {
                renderToolbar(upReadToolBar)
            }
            if(newState.hideKeyboard != oldState.hideKeyboard) {
                handleKeyboardEvent(newState.hideKeyboard)
            }
        }
    }

    /**
     * When true, also sends CLEAR_FOCUS with false, which reaches the presenter through
     * clearFocusIntent, and closes any open dialog.
     */
    private fun clearFocusAndDismissDialog(clearFocus: Boolean?) {
        if(clearFocus == true) {
            binding.upreadList.clearFocus()
            events.accept(CLEAR_FOCUS to false)
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * An enabled picker with a field id opens a new dialog for that field, and a disabled picker
     * closes the current dialog. A picker that is enabled but has no id does nothing.
     */
    private fun showDatePicker(datePicker: UpReadScreen.DatePicker) {
        if(datePicker.isEnabled) {
            datePicker.id?.also { fieldId ->
                val date = datePicker.value?.takeIf { it.isNotBlank() }?.let { value ->
                    try {
                        // Blank or unparseable values give null, and the picker then keeps its own
                        // initial date.
                        LocalDate.parse(value, fullDateFormatter)
                    } catch (_: DateTimeParseException) {
                        null
                    }
                }
                val title = datePicker.hint ?: ""

                val onValue : (LocalDate) -> Unit =  { setedDate ->
                    // A picked date goes out like typed text: (field id, null, text).
                    events.accept(UpReadEpoxyController.REQUEST_FOCUS to Triple(fieldId, null, fullDateFormatter.format(setedDate)))
                }

                // Inflated with no parent because the AlertDialog takes the view through setView.
                val dialogPickerView: View = LayoutInflater.from(activity!!).inflate(R.layout.date_picker_dialog, null)
                val picker: DatePicker = dialogPickerView.findViewById<DatePicker>(R.id.date_picker)!!

                // DatePicker months count from 0, so 15 March (monthValue 3) is set as month 2,
                // and the positive button adds 1 back.
                date?.also { ld ->
                    picker.updateDate(ld.year, ld.monthValue-1, ld.dayOfMonth)
                }
                // Caps the selection at the current moment, so future dates cannot be picked.
                picker.setMaxDate(Date().time)
                val builder = createAlertDialogBuilder(activity!!)
                    .setView(dialogPickerView)
                    .setTitle(title)
                    .setPositiveButton(R.string.europe_moscow_positive_button) { _, _ ->
                        onValue(LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth))
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }

                dialog = builder.create()
                dialog?.show()
                // Runs on every dismissal, including the buttons and dismiss() calls elsewhere in
                // this class. Each one sends DATE_DISMISS with the field id; after a pick, it
                // follows the REQUEST_FOCUS event.
                dialog?.setOnDismissListener {
                    events.accept(DATE_DISMISS to fieldId)
                }
            }
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }

    private fun showError(error: UpReadScreen.Error?) {
        // A non-null error shows the error view and closes any open dialog; null only hides the
        // view.
        binding.errorView.isVisible = error != null
        error?.apply {
            dialog?.dismiss()
            dialog = null
            binding.errorView.setTitle(title)
            binding.errorView.setDescription(message ?: "")
            // The retry button is shown only for errors with isUploadError set.
            binding.errorView.setRetryButtonVisible(isUploadError)
            binding.errorView.setWriteToSupportButtonClickListener {
                events.accept(WRITE_TO_SUPPORT to Unit)
            }
        }
    }

    /**
     * HIDE_KEYBOARD_DISMISS is sent on every call, also when hideKeyboard is null.
     */
    private fun handleKeyboardEvent(hideKeyboard: SingleEvent<Unit>?) {
        hideKeyboard?.let { activity!!.hideKeyboard()    }
        events.accept(HIDE_KEYBOARD_DISMISS to Unit)
    }

    /**
     * The form and the loader are never visible together.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.form.isVisible = !isLoading
        binding.loader.isVisible = isLoading
    }

    /**
     * scrollToFieldId receives the state's focusedFieldId from render.
     */
    private fun renderList(
        listState: UpReadScreen.ListState?,
        formSendToCommit: Boolean,
        isLoading: Boolean,
        scrollToFieldId: SingleEvent<Long>?
    ) {
        listController?.setData(listState, formSendToCommit, isLoading)
        scrollToFieldId?.let { event ->
            // the event is consumed, so it scrolls only once
            val value = event.value
            event.value = null
            value?.also { item ->
                listController?.let {
                    ScrollToPositionListener(
                        binding.upreadList,
                        it,
                        item,
                        if (skipScrollDelay) Pair(true, null) else Pair(true, 500L)
                    ).also { listener -> it.addModelBuildListener(listener) }
                }
            }
        }
    }

    /**
     * A null toolbar state leaves the toolbar untouched; a null drawable id removes the navigation
     * icon.
     */
    private fun renderToolbar(upReadToolBar: UpReadScreen.UpReadToolBar?) { upReadToolBar?.apply {
            binding.toolBar.navigationIcon = backButtonDrawableId?.let {
                ContextCompat.getDrawable(activity!!, it)
            }
            binding.skip.text = skipText
            binding.skip.isVisible = skipIsVisible
        }
    }

    /**
     * Needs screenScope set up with the modules from scopedConfig; the !! throws otherwise.
     */
    override fun createPresenter(): UpReadPresenter =
        screenScope!!.getInstance(UpReadPresenter::class.java)

    /**
     * Always consumes back and leaves the decision to the presenter through backPressedIntent.
     */
    override fun handleBack(): Boolean {
        events.accept(BACK to Unit)
        return true
    }

    /**
     * Drops the list controller and closes the dialog before the base class tears the view down.
     * Dismissing here still fires the date dialog's dismiss listener.
     */
    override fun onDestroyView(view: View) {
        listController = null
        dialog?.dismiss()
        dialog = null
        super.onDestroyView(view)
    }

    /**
     * Toolbar navigation, the error view's close button and hardware back all send the same BACK
     * event.
     */
    override fun onRootViewCreated(rootView: View) {
        UpReadEpoxyController(events).also {
            binding.upreadList.setController(it)
            this.listController = it
            binding.skip.setOnClickListener {
                events.accept(SKIP to Unit)
            }
            binding.toolBar.setNavigationOnClickListener {
                events.accept(BACK to Unit)
            }
            binding.errorView.setCloseButtonClickListener {
                events.accept(BACK to Unit)
            }
            binding.errorView.setRetryButtonClickListener {
                events.accept(RETRY to Unit)
            }
            binding.root.viewTreeObserver.addOnGlobalLayoutListener { }
            binding.toolBar.setOnTouchListener { _, _ -> false }
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object :
        ScopedMviController.ScopedConfig {
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // accountId becomes formQuery and isNew becomes isBiometryMandatory; the cast
                    // fails if the screen was opened with another key type.
                    val key = getScreenKey() as UpReadKey
                    module.bind(UpReadScreen.Params::class.java)
                        .toInstance(
                            UpReadScreen.Params(
                                formQuery = key.accountId,
                                isBiometryMandatory = key.isNew,
                                scopeName = screenScope!!.name.toString()
                            )
                        )
                }
            }

        // Two UpreadModel bindings coexist, told apart by the names "upread" and "interceptor",
        // each a singleton in the screen scope. Each read of this getter builds new module
        // instances.
        override val extraModules: List<Module>
            get() = listOf(
                DomainBiometricModule(),
                DomainWalletModule(),
                WalletInterceptorModule(),

                DomainUpreadModule().also {
                    UpreadRepositoryBinding.bindInto(it)
                    it.bind(UpreadModel::class.java)
                        .withName("upread")
                        .to(UpreadModelImpl::class.java)
                        .singleton()
                },

                UpreadInterceptorModule().also {
                    it.bind(UpreadModel::class.java)
                        .withName("interceptor")
                        .to(UpreadInterceptor::class.java)
                        .singleton()
                }
            )
        override val presenterClass: Class<*> = UpReadPresenter::class.java
    }

    /**
     * Carries typed text and picked dates alike, since both use the REQUEST_FOCUS id.
     */
    override fun textChangedIntent(): Observable<Triple<Int, Int?, String>> =
        events.filterMapByIndex(UpReadEpoxyController.REQUEST_FOCUS)

    override fun backPressedIntent(): Observable<Unit> = events.filterEvents(BACK)

    override fun skipIntent(): Observable<Unit> = events.filterEvents(SKIP)

    override fun otherFieldClickedIntent(): Observable<Unit> =
        events.filterEvents(UpReadEpoxyController.FORM_TOUCHED)

    override fun nextButtonClickedIntent(): Observable<Unit> =
        events.filterEvents(UpReadEpoxyController.FORM_COMMIT)

    override fun radioButtonSelectedIntent(): Observable<Triple<Int, String, Boolean>> =
        events.filterMapByIndex(UpReadEpoxyController.RADIO_CHECKED)

    override fun focusChangedIntent(): Observable<Triple<Int, Boolean, Boolean>> =
        events.filterMapByIndex(UpReadEpoxyController.FOCUS_CHANGED)

    override fun retryGetFormIntent(): Observable<Unit> = events.filterEvents(RETRY)

    override fun dateFieldDismissIntent(): Observable<Unit> = events.filterEvents(DATE_DISMISS)

    override fun hideKeyboardDismissIntent(): Observable<Unit> =
        events.filterEvents(HIDE_KEYBOARD_DISMISS)

    override fun writeToSupportIntent(): Observable<Unit> = events.filterEvents(WRITE_TO_SUPPORT)

    /**
     * Fed by the SUGGESTION_CLEARED event id.
     */
    override fun maskFilledIntent(): Observable<Pair<Int, String?>> =
        events.filterMapByIndex(UpReadEpoxyController.SUGGESTION_CLEARED)

    override fun suggestionSelectedIntent(): Observable<Pair<Int, Suggestion>> =
        events.filterMapByIndex(UpReadEpoxyController.SUGGESTION_SELECTED)

    /**
     * Receives the false that clearFocusAndDismissDialog sends after clearing focus.
     */
    override fun clearFocusIntent(): Observable<Boolean> = events.filterMapByIndex(CLEAR_FOCUS)

    /**
     * Event ids of the controller's own views; the list's ids are in [UpReadEpoxyController].
     */
    private companion object {
        // These share the events relay with the ids in UpReadEpoxyController, so two equal values
        // would route one event into two intents.
        const val BACK = 1001
        const val SKIP = 1006
        const val RETRY = 1007
        const val WRITE_TO_SUPPORT = 1008
        const val DATE_DISMISS = 1009
        const val CLEAR_FOCUS = 1010
        const val HIDE_KEYBOARD_DISMISS = 1015
    }
}
