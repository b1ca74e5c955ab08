/*
 * Runs the address search screen. Typing and taps on back, save and retry push (event code,
 * payload) pairs into the shared events stream, and the intent methods filter that stream by code
 * for the presenter. Picking a suggest comes from the list controller's own relay instead. Each
 * incoming view state goes through render, which keeps the last rendered state and passes both
 * states to a diff dispatcher so that only changed fields reach the views. The screen scope gets
 * extra modules, and one of them takes the house zone from the screen key.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.Observable
import toothpick.config.Module
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.AddressSuggestModule
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.views.textwatcher.TextChangedWatcher
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerAddressSearchBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchScreen.AddressSuggest
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchScreen.ViewState
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.di.AddressSearchPresentationModule

class AddressSearchController : ScopedMviController<ViewState, AddressSearchScreen.View, AddressSearchPresenter>(),
        AddressSearchScreen.View {

    /**
     * Shows the suggest list in the recycler view. setShopItems feeds it data, and its relay
     * supplies addressSuggestSelectIntent.
     */
    val epoxyController = AddressSearchEpoxyController()
    /**
     * Sends each text change as the payload of EVENT_ADDRESS_CHANGED. It is kept as a field so
     * that setQueryText and onDestroyView can detach and reattach this same instance.
     */
    private val textWatcher = TextChangedWatcher { events.accept(EVENT_ADDRESS_CHANGED to it) }
    private val dispatcher = ViewStateDiffDispatcher(this)

    // region Lifecycle
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup) =
            ControllerAddressSearchBinding.inflate(inflater, container, false)

    /**
     * Button clicks carry Unit as payload, so only the event code tells them apart downstream.
     */
    override fun onRootViewCreated(rootView: View) {
        binding.controllerAddressSearchRecyclerView.setController(epoxyController)
        binding.textInput.addTextChangedListener(textWatcher)
        binding.button.setOnClickListener { events.accept(EVENT_BACK to Unit) }
        binding.saveButton.setOnClickListener { events.accept(EVENT_SAVE to Unit) }
        binding.errorView.button.setOnClickListener { events.accept(EVENT_RETRY to Unit) }
    }

    /**
     * stateHolder is read before it is overwritten, so the dispatcher compares the new state with
     * the one rendered last time.
     */
    override fun render(viewState: ViewState) {
        // The held state is null on the first render, which makes the dispatcher apply every
        // field.
        val previousViewState = stateHolder as ViewState?
        stateHolder = viewState
        dispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * The String type comes from the text payload that textWatcher pairs with
     * EVENT_ADDRESS_CHANGED.
     */
    override fun addressChangeIntent(): Observable<String> = events.filterMapByIndex(EVENT_ADDRESS_CHANGED)

    override fun addressSuggestSelectIntent(): Observable<AddressSearchScreen.AddressSuggestUi> =
            epoxyController.addressSuggestSelected()

    override fun backIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun saveAddressIntent(): Observable<Unit> = events.filterEvents(EVENT_SAVE)

    override fun retryIntent(): Observable<Unit> = events.filterEvents(EVENT_RETRY)

    /**
     * Emitted by showOneshotMessage right after a snackbar is shown for newsError.
     */
    override fun newsErrorDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_NEWS_ERROR_SHOWN)
    // endregion

    private val binding: ControllerAddressSearchBinding
        get() = viewBinding as ControllerAddressSearchBinding

    /**
     * Skips the update when the field already holds the text, so echoing typed input back does not
     * move the cursor. The watcher is detached around setText so that the change made here does
     * not emit another EVENT_ADDRESS_CHANGED. The cursor then goes to the end, or to 0 if the text
     * is null.
     */
    private fun setQueryText(queryText: String?) {
        if (binding.textInput.text?.toString() != queryText) {
            binding.textInput.removeTextChangedListener(textWatcher)
            binding.textInput.setText(queryText)
            binding.textInput.setSelection(binding.textInput.text?.length ?: 0)
            binding.textInput.addTextChangedListener(textWatcher)
        }
    }

    /**
     * The message is assigned even when the view is hidden. The keyboard is hidden only when the
     * error becomes visible.
     */
    private fun showError(message: String?, isVisible: Boolean) {
        binding.errorView.isVisible = isVisible
        binding.errorView.textView.text = message

        if (isVisible) activity!!.hideKeyboard()
    }

    /**
     * Does nothing when the message or its value is null. Otherwise it hides the keyboard, shows a
     * snackbar and then reports EVENT_NEWS_ERROR_SHOWN.
     */
    private fun showOneshotMessage(message: Oneshot<String>?) {
        val messageText = message?.get()
        if (messageText != null) {
            activity!!.hideKeyboard()
            showSnackbar(messageText, null, null, {})

            events.accept(EVENT_NEWS_ERROR_SHOWN to Unit)
        }
    }

    // region Dispatcher
    private class ViewStateDiffDispatcher(val controller: AddressSearchController) {

        /**
         * With no previous state every setter runs. After that, each field is compared with != and
         * only the setters for changed fields run. For example, if only isLoading goes from false
         * to true, only showProgressBar is called.
         */
        fun dispatch(newState: ViewState, lastViewState: ViewState?) {
            if (lastViewState == null) {
                with(controller) {
                    setShopItems(newState.addressSuggest)
                    setQueryText(newState.address)
                    showOneshotMessage(newState.newsError)
                    showError(newState.error, newState.isError)
                    showProgressBar(newState.isLoading)
                    showEmpty(newState.isEmptyVisible)
                    showComplete(newState.isContentVisible)
                    showSaveButton(newState.isSaveAddressEnable)
                }
            } else {
                with(controller) {
                    if (newState.addressSuggest != lastViewState.addressSuggest) {
                        setShopItems(newState.addressSuggest)
                    }

                    if (newState.address != lastViewState.address) {
                        setQueryText(newState.address)
                    }

                    if (newState.newsError != lastViewState.newsError) {
                        showOneshotMessage(newState.newsError)
                    }

                    // Both fields are checked together because showError writes the visibility and
                    // the message in one call.
                    if (newState.isError != lastViewState.isError ||
                            newState.error != lastViewState.error) {
                        showError(newState.error, newState.isError)
                    }

                    if (newState.isLoading != lastViewState.isLoading) {
                        showProgressBar(newState.isLoading)
                    }

                    if (newState.isEmptyVisible != lastViewState.isEmptyVisible) {
                        showEmpty(newState.isEmptyVisible)
                    }

                    if (newState.isContentVisible != lastViewState.isContentVisible) {
                        showComplete(newState.isContentVisible)
                    }

                    if (newState.isSaveAddressEnable != lastViewState.isSaveAddressEnable) {
                        showSaveButton(newState.isSaveAddressEnable)
                    }
                }
            }
        }
    }
    // endregion

    override fun createPresenter(): AddressSearchPresenter {
        // Resolved from the screen scope that scopedConfig configures, so screenScope must already
        // be set when this runs.
        return screenScope!!.getInstance(AddressSearchPresenter::class.java)
    }

    /**
     * Removes the watcher and the adapter before super runs, while binding still points at the
     * views being destroyed.
     */
    override fun onDestroyView(view: View) {
        binding.textInput.removeTextChangedListener(textWatcher)
        binding.controllerAddressSearchRecyclerView.adapter = null
        super.onDestroyView(view)
    }

    fun setShopItems(addressSuggest: AddressSuggest) {
        epoxyController.setData(addressSuggest.suggests)
    }

    private fun showProgressBar(isLoading: Boolean) {
        binding.controllerAddressSearchProgressBar.isVisible = isLoading
    }

    private fun showEmpty(isVisible: Boolean) {
        binding.controllerAddressSearchEmptyText.isVisible = isVisible
    }

    private fun showComplete(isVisible: Boolean) {
        binding.controllerAddressSearchRecyclerView.isVisible = isVisible
    }

    /**
     * The flag drives isEnabled, so the button stays on screen and only stops accepting clicks.
     */
    private fun showSaveButton(isVisible: Boolean) {
        binding.saveButton.isEnabled = isVisible
    }

    override val scopedConfig: ScopedMviController.ScopedConfig
        get() = object : ScopedMviController.ScopedConfig {

            override val presenterClass: Class<*>
                get() = AddressSearchPresenter::class.java

            // A new module list is built each time this getter is read. The presentation module
            // binds the transformer interface to its implementation as a singleton. The screen key
            // must be an AddressSearchScreenKey, or the cast throws ClassCastException.
            override val extraModules: List<Module> get() {
                val presentationModule = AddressSearchPresentationModule().apply {
                    bind(AddressSuggestToUiTransformer::class.java)
                            .to(AddressSuggestToUiTransformerImpl::class.java)
                            .singleton()
                }

                return listOf<Module>(
                    presentationModule,
                    AddressSuggestModule((getScreenKey() as AddressSearchScreenKey).houseZone)
                )
            }
        }

    /**
     * Codes that identify entries on the shared events stream. Each one must differ from the
     * others, or the intent filters would mix events.
     */
    private companion object {
        const val EVENT_ADDRESS_CHANGED = 1
        const val EVENT_BACK = 2
        const val EVENT_SAVE = 3
        const val EVENT_RETRY = 4
        const val EVENT_NEWS_ERROR_SHOWN = 5
    }
}
