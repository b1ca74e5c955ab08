/*
 * Reduces screen actions into the WebView screen state. getIntents maps each view intent to an
 * action, and reduce returns the next state together with an optional function that yields a
 * follow-up action. Page and web errors pass through ReceivedError or ReceivedSslError, which emit
 * an Error action that sets the error state. Share builds its text from SharedParams, and the
 * controller clears it after use.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.toLocalDateTime
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.fullDateFormatter
import ru.ralvodex.friendsclub.ui.history.mvi.R

class PelmeDorPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    private val sharedParams: PelmeDorScreen.SharedParams,
    private val resourceReader: ResourceReader,
    val connectivityService: ConnectivityService,
    private val router: Router<Route, RouteContext>,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<PelmeDorScreen.View, PelmeDorScreen.ViewState, ScreenActions>(appSchedulers) {

  /**
   * ActionsReducer only holds this presenter, so reduce reads every dependency through it.
   */
  private val actionsReducer = ActionsReducer(this)

  override fun getIntents(): List<Observable<out ScreenActions>> = listOf(
      intent { it.closeIntent() }.map { CloseClicked },
      intent { it.shareIntent() }.map { ShareClicked },
      intent { it.receivedErrorIntent() }
          .map { connectivityService.isNetworkConnected }
          .map { ReceivedError(it) },
      intent { it.receivedSslErrorIntent() }.map { ReceivedSslError },
      intent { it.retryIntent() }.map { Retry },
      intent { it.shareClearIntent() }.map { ShareClear },
      intent { it.pageStartedIntent() }.map { PageStarted(it) },
      intent { it.pageFinishedIntent() }.map { PageFinished(it) }
  )

  /**
   * The initial state keeps content hidden while loading, and its url makes the first render load
   * the page.
   */
  override fun initialState() = PelmeDorScreen.ViewState(
      url = sharedParams.pelmeDorUrl,
      isError = false,
      error = "",
      isLoading = true,
      isContent = false,
      shareText = null
  )

  override fun reduce(
      previousState: PelmeDorScreen.ViewState,
      action: ScreenActions
  ): Pair<PelmeDorScreen.ViewState, (() -> ScreenActions?)?> {
    val presenter = actionsReducer.presenter
    return when (action) {

      is CloseClicked -> {
        // The cast throws if the injected router is not a ConductorAppRouter. back() is fetched
        // now and run in the follow-up function, which returns no action.
        val appRouter = presenter.router as ConductorAppRouter
        val back = appRouter.back()
        previousState to { back.invoke(); null }
      }

      is Error -> {
        val newState = previousState.copy(
            url = null,
            isError = true,
            error = action.error,
            isLoading = false,
            isContent = false
        )
        newState to null
      }

      is PageFinished -> previousState.copy(isLoading = false) to null

      is ReceivedError -> {
        // When offline, the user gets the no-internet message, and when online a server error
        // message.
        val errorAction = Error(
            presenter.resourceReader.getString(
                if (!action.isConnected) {
                  R.string.network_error_internet_not_available
                } else {
                  R.string.network_error_server_error
                }
            )
        )
        previousState to { errorAction }
      }

      is ReceivedSslError -> {
        val errorAction = Error(presenter.resourceReader.getString(R.string.error_ssl))
        previousState to { errorAction }
      }

      is PageStarted -> previousState.copy(isLoading = true, isContent = true) to null

      is Retry -> {
        // While offline, a retry leaves the error state as it is.
        if (!presenter.connectivityService.isNetworkConnected) {
          previousState to null
        } else {
          val newState = previousState.copy(
              url = presenter.sharedParams.pelmeDorUrl,
              isError = false,
              error = "",
              isLoading = true,
              isContent = false
          )
          newState to null
        }
      }

      is ShareClicked -> {
        presenter.analyticsService.logEventWithoutProperties(Event.EVENT_SHARE_CHEQUE)
        val textFormat = presenter.resourceReader.getFormattedString(
            R.string.receipt_share_text_receipt,
            presenter.sharedParams.title ?: ""
        )
        val dateText = presenter.resourceReader.getFormattedString(
            R.string.receipt_share_text_date,
            presenter.sharedParams.date?.toLocalDateTime()?.let { fullDateFormatter.format(it) } ?: ""
        )
        // The share text has the layout: share title, newline, receipt text, date text, newline,
        // page url.
        val shareText = presenter.resourceReader.getString(R.string.receipt_share_title) + "\n" +
            textFormat +
            dateText + "\n" +
            presenter.sharedParams.pelmeDorUrl
        previousState.copy(shareText = shareText) to null
      }

      is ShareClear -> previousState.copy(shareText = null) to null
    }
  }
}
