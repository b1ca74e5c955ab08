/*
 * Drives the card details screen in a model-view-intent loop: view intents and a combined
 * card-status and profile stream become ScreenAction values, and reduce turns each one into a new
 * ViewState plus an optional deferred command. The card tile, balance and shared-account texts
 * come from the fixed screen params, while the card's active status comes from
 * profileModel.cardState. Navigation and blocking are not done in reduce itself but in the
 * returned command lambda. A command may return a further action: a Block dialog's button yields
 * StartBlockCard, which then calls profileModel.blockCard.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

import io.reactivex.Observable
import javax.inject.Inject
import app.card.listeners.ViewFactory
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModelImpl
import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper.StatusMapper
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The params hold the card number, balance, status, level, card id and shared-account data used to
 * build the screen; they never change here, so only the live card status varies between rebuilds.
 */
class CardDetailsPresenter @Inject constructor(
  schedulers: AppSchedulers,
  private val params: CardDetailsScreen.Params,
  private val router: Router<Route, RouteContext>,
  val profileModel: ProfileModel,
  val profileUpdateModel: ProfileUpdateModel,
  val resourceReader: ResourceReader,
  private val analyticsService: AnalyticsService,
  private val statusMapper: StatusMapper
) : BaseDispatchingMviPresenter<CardDetailsScreen.View, CardDetailsScreen.ViewState, ScreenAction>(schedulers) {

  /**
   * Every field starts null or false, so processCardAction leaves the state unchanged until the
   * first CardState builds the list.
   */
  override fun initialState(): CardDetailsScreen.ViewState = CardDetailsScreen.ViewState(null, null, false, false)

  /**
   * combineLatest emits a CardState only after both sources have emitted. The profile stream is
   * filtered to content, so loading or error from profileModel.cardState reaches the reducer only
   * after one profile has arrived. The cast requires the injected update model to be a
   * ProfileUpdateModelImpl; any other implementation throws ClassCastException when the intents
   * are built.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> =
    listOf(
      intent { it.refreshIntent() }.map { Refresh },
      Observable.combineLatest(
        profileModel.cardState
          .map { profileState -> LceStateGeneric(profileState.isLoading, profileState.content?.cardStatusCode, profileState.error) },
        (profileUpdateModel as ProfileUpdateModelImpl).profileStream
          .filter { it.isContent }
          .map { it.requireContent() },
        ::CardState
      ).mergeWithAction { Refresh },
      intent { it.attachCardIntent() }.map { AttachCard },
      intent { it.cardActionIntent() }.map { CardAction },
      intent { it.cardClickIntent() }.map { CardClicked },
      intent { it.dialogButtonIntent() }.map { DialogButton },
      intent { it.dialogDismissIntent() }.map { DialogDismissed },
      intent { it.gotoGamesIntent() }.map { GotoGames },
      intent { it.sharedAccountIntent() }.map { GotoSharedAccount },
      intent { it.sharedAccountMoreIntent() }.map { GotoSharedAccountMore }
    )

  override fun reduce(
    previousState: CardDetailsScreen.ViewState,
    action: ScreenAction
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // A when used as an expression must cover every ScreenAction, so adding an action type fails
    // to compile until it gets a branch here.
    return when (action) {
      is AttachCard -> processAttachCard(previousState, action)
      is CardAction -> processCardAction(previousState, action)
      is CardClicked -> processCardClicked(previousState, action)
      is CardState -> processCardState(previousState, action)
      is DialogButton -> processDialogButton(previousState, action)
      is DialogDismissed -> processDialogDismissed(previousState, action)
      is GotoGames -> processGotoGames(previousState, action)
      is GotoSharedAccount -> processGotoSharedAccount(previousState, action)
      is GotoSharedAccountMore -> processGotoSharedAccountMore(previousState, action)
      is Refresh -> processRefresh(previousState, action)
      is StartBlockCard -> processStartBlockCard(previousState, action)
    }
  }

  fun processAttachCard(
    previousState: CardDetailsScreen.ViewState,
    action: AttachCard
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // The router call only prepares the navigation; it runs when the command is invoked, and the
    // command returns null, so no follow-up action results.
    val navigate = router.push(SparRoute.AttachCard(attachCard = false))
    val command: () -> ScreenAction? = { navigate(); null }
    return previousState to command
  }

  fun processCardAction(
    previousState: CardDetailsScreen.ViewState,
    action: CardAction
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // The dialog is chosen from the card's live status as the list shows it (a blocked card
    // offers Restore). Before the list is built the state is unchanged, so no dialog is shown.
    val state = when (previousState.listState?.cardActions?.isActive) {
      // isActive is a nullable Boolean: true offers the Block dialog, false offers Restore, and
      // null falls to the else branch.
      true -> {
        previousState.copy(
          dialogState = CardDetailsScreen.DialogState.Block(
            title = resourceReader.getString(R.string.screen_card_dialog_block_title),
            description = resourceReader.getString(R.string.screen_card_dialog_block_message),
            buttonTitle = resourceReader.getString(R.string.screen_card_dialog_block_button)
          )
        )
      }
      false -> {
        previousState.copy(
          dialogState = CardDetailsScreen.DialogState.Restore(
            title = resourceReader.getString(R.string.screen_card_dialog_restore_title),
            description = resourceReader.getString(R.string.screen_card_dialog_restore_message),
            buttonTitle = resourceReader.getString(R.string.screen_card_dialog_restore_button)
          )
        )
      }
      else -> { previousState }
    }
    return state to null
  }

  fun processCardClicked(
    previousState: CardDetailsScreen.ViewState,
    action: CardClicked
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // Tapping the card leaves this screen through the router's back navigation rather than opening
    // a new route.
    val navigate = router.back()
    val command: () -> ScreenAction? = { navigate(); null }
    return previousState to command
  }

  fun processCardState(
    previousState: CardDetailsScreen.ViewState,
    action: CardState
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    val lceState = action.state
    val state = if (lceState.isContent) {
      // The card's live status (a block merges its new status into the card). Any status but
      // these, including an unlisted one, counts as active.
      val blockingStatuses = arrayOf(Profile.CardStatusCode.BLOCK, Profile.CardStatusCode.CLOSE, Profile.CardStatusCode.OVER)
      // The content is the cardStatusCode mapped in getIntents. For example, BLOCK gives
      // cardActive false, so the tile is disabled and a later card action opens the Restore
      // dialog.
      val status = lceState.content as Profile.CardStatusCode
      val cardActive = status !in blockingStatuses
      val isSingleAccount = params.sharedAccountState == SharedAccountState.SINGLE
      // The list is rebuilt whole on each content emission, and loading and error flags are
      // cleared together.
      previousState.copy(
        listState = CardDetailsScreen.EpoxyListState(
          cardState = CardDetailsScreen.CardState(
            cardBonusesHint = if (params.isSharedAccountReady) resourceReader.getString(R.string.screen_card_link_title_linked) else resourceReader.getString(R.string.screen_card_link_title_not_linked),
            cardNumber = params.shortCardNumber,
            cardBalance = params.balance.toString(),
            clientStatus = params.status ?: "",
            cardEnabled = cardActive,
            isKdPremium = (params.levelExternal == ProfileInfo.LevelExternal.PREMIUM && !action.profile.VIP)
          ),
          cardActions = CardDetailsScreen.CardActionsState(
            title = statusMapper.getStatusTitle(status) ?: resourceReader.getString(2131953591),
            status = statusMapper.getActionTitle(status) ?: resourceReader.getString(2131953590),
            isActive = cardActive
          ),
          sharedAccountTitle = if (isSingleAccount)
            resourceReader.getString(R.string.screen_card_shared_action_title_single)
          else
            resourceReader.getString(R.string.screen_card_shared_action_title_shared),
          sharedAccountInfoState = CardDetailsScreen.SharedAccountInfoState(
            isVisible = isSingleAccount,
            title = resourceReader.getString(R.string.screen_card_shared_info_text)
          ),
          gamesTitle = resourceReader.getString(R.string.profile_more_games),
          bindPlasticCardState = CardDetailsScreen.BindPlasticCardState(
            isVisible = params.isVirtual,
            title = resourceReader.getString(R.string.screen_card_bind_plastic_card)
          )
        ),
        isLoading = false,
        isErrorVisible = false
      )
    } else if (lceState.isError) {
      // Content is tested first, so a state that is both loading and has content renders as
      // content. On error the previous list stays in place and only the error flag shows.
      previousState.copy(isLoading = false, isErrorVisible = true)
    } else if (lceState.isLoading) {
      previousState.copy(isLoading = true, isErrorVisible = false)
    } else {
      previousState
    }
    return state to null
  }

  fun processDialogButton(
    previousState: CardDetailsScreen.ViewState,
    action: DialogButton
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    val command: () -> ScreenAction?
    if (previousState.dialogState is CardDetailsScreen.DialogState.Restore) {
      val navigate = router.push(SparRoute.AuthorizedSendMessage())
      command = { navigate(); null }
    } else {
      command = { StartBlockCard }
    }
    // close dialog on any dialog button reaction
    return previousState.copy(dialogState = null) to command
  }

  fun processDialogDismissed(
    previousState: CardDetailsScreen.ViewState,
    action: DialogDismissed
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // Dismissing only clears the dialog; unlike the button, no command or follow-up action is
    // produced.
    return previousState.copy(dialogState = null) to null
  }

  fun processGotoGames(
    previousState: CardDetailsScreen.ViewState,
    action: GotoGames
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    val navigate = router.push(SparRoute.Games)
    val command: () -> ScreenAction? = { navigate(); null }
    return previousState to command
  }

  fun processGotoSharedAccount(
    previousState: CardDetailsScreen.ViewState,
    action: GotoSharedAccount
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // Any state other than SINGLE opens account settings. For SINGLE the invitation event is
    // logged right away in reduce, before the command navigates to UnreadInvitations.
    val navigate = if (params.sharedAccountState !in listOf(SharedAccountState.SINGLE)) {
      router.push(SparRoute.AccountSettings)
    } else {
      analyticsService.logEvent(Event.EVENT_INVITATION_CREATE, mapOf("source" to "create"))
      router.push(SparRoute.UnreadInvitations)
    }
    val command: () -> ScreenAction? = { navigate(); null }
    return previousState to command
  }

  fun processGotoSharedAccountMore(
    previousState: CardDetailsScreen.ViewState,
    action: GotoSharedAccountMore
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // The event is logged while reducing, not when the navigation command later runs.
    analyticsService.logEventWithoutProperties(Event.EVENT_MASTER_ACCOUNT_MORE)
    val navigate = router.push(SparRoute.AccountMore)
    val command: () -> ScreenAction? = { navigate(); null }
    return previousState to command
  }

  fun processRefresh(
    previousState: CardDetailsScreen.ViewState,
    action: Refresh
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // The command calls getCard and fetches the profile status of this screen's own update model,
    // yielding no follow-up action. The view state stays as it is until a CardState action arrives.
    val command: () -> ScreenAction? = { ViewFactory(this, 3)(); null }
    return previousState to command
  }

  fun processStartBlockCard(
    previousState: CardDetailsScreen.ViewState,
    action: StartBlockCard
  ): Pair<CardDetailsScreen.ViewState, (() -> ScreenAction?)?> {
    // Blocking leaves the state as it is; the tile and actions change only once
    // profileModel.cardState emits the new status and a CardState action rebuilds the list.
    val command: () -> ScreenAction? = { profileModel.blockCard(params.cardId); null }
    return previousState to command
  }
}
