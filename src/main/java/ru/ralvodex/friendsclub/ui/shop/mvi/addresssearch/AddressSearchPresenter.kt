/*
 * Turns view intents and the address-suggest model's streams into ScreenActions, and reduce folds
 * each action into a new ViewState. Alongside the new state, reduce returns an optional lambda
 * that runs side effects and may name a next action. Typing is debounced into AddressChanged,
 * which stores the text and chains RefreshAddressSuggest; the model's answer returns as
 * UpdateAddressSuggest. A save is scheduled on the model, its progress returns as AddressSaved,
 * and success ends with navigating back.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestRequest
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class AddressSearchPresenter @Inject constructor(
  schedulers: AppSchedulers,
  private val addressSuggestToUiTransformer: AddressSuggestToUiTransformer,
  private val addressSuggestModel: AddressSuggestModel,
  val resourceReader: ResourceReader,
  private val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<AddressSearchScreen.View, AddressSearchScreen.ViewState, ScreenAction>(schedulers) {

  private val reducer = ActionsReducer(this)

  /**
   * The model streams and request calls are used through the implementation type, so any other
   * AddressSuggestModel injected here fails this cast when the presenter is constructed.
   */
  private val suggestModel = addressSuggestModel as AddressSuggestModelImpl

  /**
   * Save starts disabled and becomes enabled only when a suggestion is picked, back is started, or
   * the model reports suggestError.
   */
  override fun initialState() = AddressSearchScreen.ViewState(
    addressSuggest = AddressSearchScreen.AddressSuggest(emptyList()),
    address = null,
    newsError = null,
    isError = false,
    error = null,
    isLoading = false,
    isEmptyVisible = false,
    isContentVisible = false,
    isSaveAddressEnable = false,
  )

  /**
   * Both model streams have their error text localized before wrapping, which is why reduce can
   * cast errors to String. Address changes are observed twice: debounced for searching, and
   * immediately for disabling Save. With distinctUntilChanged on trimmed text, typing "Main st"
   * then a trailing space emits nothing, but any real edit disables Save again.
   */
  override fun getIntents() = listOf<Observable<out ScreenAction>>(
    suggestModel.addressSuggestChanges
      .map { state -> state.localizeErrorState(resourceReader) }
      .map { state -> UpdateAddressSuggest(state) },
    suggestModel.saveStateChanges
      .map { state -> state.localizeErrorState(resourceReader) }
      .map { state -> AddressSaved(state) },
    // search only once the user stops typing
    intent { it.addressChangeIntent() }
      .debounce(DEBOUNCE_INTERVAL_MS, TimeUnit.MILLISECONDS)
      .map(::AddressChanged),
    intent { it.addressChangeIntent() }
      .map { address -> address.trim() }
      .distinctUntilChanged()
      .map { SaveAddressIsEnabled(false) },
    intent { it.addressSuggestSelectIntent() }
      .map(::AddressSuggestSelected),
    intent { it.backIntent() }
      .map { BackStarted },
    intent { it.saveAddressIntent() }
      .map { SaveAddress },
    intent { it.retryIntent() }
      .map { RefreshAddressSuggest },
    intent { it.newsErrorDismissIntent() }
      .map { NewsErrorClear },
  )

  companion object {
    // Each keystroke restarts this 800 ms window, so a search starts only after 800 ms without
    // input.
    private const val DEBOUNCE_INTERVAL_MS = 800L
  }

  /**
   * Side-effect lambdas capture previousState, so RefreshAddressSuggest and SaveAddress read the
   * address stored by earlier reductions.
   */
  override fun reduce(previousState: AddressSearchScreen.ViewState, action: ScreenAction): Pair<AddressSearchScreen.ViewState, (() -> ScreenAction?)?> = when (action) {
    is AddressChanged -> {
      previousState.copy(
        address = action.address
      ) to { RefreshAddressSuggest }
    }
    is AddressSaved -> when {
      // Branch order matters: loading wins over error, and error wins over content. Content that
      // is not true, with no error, leaves the state unchanged.
      action.lceState.isLoading -> {
        previousState.copy(
          isError = false,
          isLoading = true,
          isEmptyVisible = false,
          isContentVisible = false
        ) to null
      }
      action.lceState.error != null -> {
        // Here the error is a one-shot message, and list visibility is restored from the
        // suggestions already held. For example, with three suggestions the content stays visible.
        previousState.copy(
          newsError = Oneshot(action.lceState.error as String),
          isError = false,
          isLoading = false,
          isEmptyVisible = previousState.addressSuggest.suggests.isEmpty(),
          isContentVisible = previousState.addressSuggest.suggests.isNotEmpty(),
        ) to null
      }
      action.lceState.content == true -> {
        previousState.copy(
          isError = false,
          isLoading = false,
          isEmptyVisible = false,
          isContentVisible = false
        ) to {
          // The model is told the save result was consumed before the screen leaves, and null ends
          // the chain.
          suggestModel.scheduleRequest(AddressSuggestRequest.ConsumedSaveSearchedAddress)
          router.back().invoke()
          null
        }
      }
      else -> previousState to null
    }

    is AddressSuggestSelected -> {
      // Picking a suggestion puts its full address in the field and enables Save. The chained
      // refresh then searches with that full address.
      previousState.copy(
        address = action.addressSuggestUi.fullAddress,
        isSaveAddressEnable = true
      ) to { RefreshAddressSuggest }
    }
    is BackStarted -> {
      previousState.copy(
        isError = false,
        isLoading = false,
        isEmptyVisible = false,
        isContentVisible = false,
        isSaveAddressEnable = true
      ) to {
        router.back().invoke()
        null
      }
    }
    is NewsErrorClear -> {
      previousState.copy(
        newsError = null
      ) to null
    }
    is RefreshAddressSuggest -> previousState to {
      // The address is trimmed before the request, and a null address is passed on as null.
      suggestModel.updateAddressSuggest(previousState.address?.trim())
      null
    }
    is SaveAddress -> previousState to {
      suggestModel.scheduleRequest(AddressSuggestRequest.SaveSearchedAddress(previousState.address?.trim()))
      null
    }
    is SaveAddressIsEnabled -> {
      previousState.copy(
        isSaveAddressEnable = action.isEnabled
      ) to null
    }
    is UpdateAddressSuggest -> when {
      // Suggest results follow the same order: loading, then error, then content.
      action.addressSuggest.isLoading -> {
        previousState.copy(
          isError = false,
          isLoading = true,
          isEmptyVisible = false,
          isContentVisible = false
        ) to null
      }
      action.addressSuggest.error != null -> {
        // A search failure becomes a full-screen error rather than a one-shot message. retryIntent
        // leads back here through RefreshAddressSuggest.
        previousState.copy(
          newsError = null,
          isError = true,
          error = action.addressSuggest.error as String,
          isLoading = false,
          isEmptyVisible = false,
          isContentVisible = false,
        ) to null
      }
      else -> {
        // Null content maps to an empty list, so the empty view shows.
        val suggest = action.addressSuggest.content as AddressSuggest?
        val data = suggest?.suggests?.map { address ->
          addressSuggestToUiTransformer.invoke(address)
        } ?: emptyList()
        // Once Save is enabled it stays enabled. Otherwise suggestError decides, with null treated
        // as false; for example, false before and suggestError true gives enabled.
        previousState.copy(
          addressSuggest = AddressSearchScreen.AddressSuggest(data),
          isError = false,
          isLoading = false,
          isEmptyVisible = data.isEmpty(),
          isContentVisible = data.isNotEmpty(),
          isSaveAddressEnable = if (previousState.isSaveAddressEnable) true
          else suggest?.suggestError ?: false
        ) to null
      }
    }
  }
}
