/*
 * Turns values from the screens' streams into screen actions and derived values. Each instance
 * does one mapping, chosen by the caseIndex it was built with. invoke casts the input to the type
 * its branch expects. It then wraps the input in an action, returns a fixed action without reading
 * the input, or derives a Boolean, a content value or a rewritten page state. Callers must pass
 * the type their branch casts to, because a cast to a class the value is not throws
 * ClassCastException.
 */
package app.actionfactory

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryAction
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.PopBack
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.PushMore
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.UpdateProfile
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.RateApp
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.ShowRules
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.ShowTerms
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationClick
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationMarkClick
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.Refresh
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.UpdateInvitations
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiState
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.ScreenAction as EvreVelScreenAction
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Form
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList

/**
 * caseIndex is read on every call and never changes, so one instance always performs the same
 * mapping. Any index outside 0..28, negative ones included, goes to the list branch at the end.
 */
class ActionMappers(
  val caseIndex: Int
) : Function1<Any, Any?> {

  override fun invoke(it: Any): Any? {
    when(caseIndex) {
      // Branches 0, 5, 6, 8, 9, 10, 12, 16, 25 and 28 ignore the input and return the same fixed
      // object on every call.
      0 -> {
        return ScreenAction.HideKeyboardDismiss
      }

      1 -> {

          // Generic arguments are erased, so this cast checks only that the input is an
          // LceStateGeneric. The FormDraft and String arguments are not verified here, nor in the
          // other LceStateGeneric casts below.
          val updateEvent = it as LceStateGeneric<FormDraft, String>
          val inputAction  = ScreenAction.UpdateListState(updateEvent)

          return inputAction
      }

      2 -> {
            val updateEvent = it as LceStateGeneric<Form, String>
            val inputAction = ScreenAction.UpdateForm(updateEvent)

            return inputAction
      }

      3 -> {
        val state = it as UpReadScreen.PageState
        // Builds a new page state across all groups: every radio field loses its hint and every
        // text field loses its name. mapValues keeps each group key and field key, and other field
        // kinds pass through unchanged. For example, a group holding a radio field and a date
        // field comes back with the radio's hint null and the date field as it was.
        return state.copy(
          groups = state.groups.mapValues { (_, group) ->
            group.copy(
              fields = group.fields.mapValues { (_, field) ->
                when (field) {
                  is UpReadScreen.Field.RadioField -> field.copy(hint = null)
                  is UpReadScreen.Field.TextField -> field.copy(name = null)
                  else -> field
                }
              }
            )
          }
        )
      }

      4 -> {
        val catesLce = it as LceStateGeneric<MainCategoryList, Throwable>
        val categoryAction: CategoryAction = CategoryAction.CategoriesUpdated(catesLce)

        return categoryAction
      }

      5 -> {

        return PopBack
      }

      6 -> {

        return PushMore
      }

      7 -> {

        val updateEvent = it as Profile
        val inputAction  = UpdateProfile(updateEvent)

        return inputAction
      }

      8 -> {

        return ShowRules
      }

      9 -> {

        return ShowTerms
      }

      10 -> {

        return RateApp
      }

      11 -> {
        val invitation = it as InvitationModel

        return InvitationMarkClick(invitation)
      }

      12 -> {
        return Refresh
      }

      13 -> {

        val stateLce = it as LceStateGeneric<*, *>

        return UpdateInvitations(stateLce)
      }

      14 -> {

        val invitation = it as InvitationModel

        return InvitationClick(invitation)
      }

      15 -> {
            val list = it as LceStateGeneric<*, *>

            // True only for a content state whose content is non-null. A content state holding
            // null, or any non-content state, gives false. Branch 21 computes the same value.
            return list.isContent && list.content != null
        }

      16 -> {


          return EvreVelScreenAction.SyncProducts
      }
      17 -> {
          val stateLce = it as LceStateGeneric<*, *>

          // This is the negation of isContent with no null check. A content state with null
          // content therefore gives false here and also false in branch 15, while any non-content
          // state gives true here and false there.
          return !stateLce.isContent
      }
      18 -> {
          val stateLce = it as LceStateGeneric<*, *>

          return EvreVelScreenAction.EvreVelState(stateLce)
      }
      19 -> {
        val stateLce = it as LceStateGeneric<*, *>
        val data = stateLce.content

        // Null content yields null, and content of any class other than Profile throws
        // ClassCastException.
        return data as Profile?
      }
      20 -> {
          val stateLce = it as LceStateGeneric<*, *>

          return EvreVelScreenAction.CartItemsUpdateState(stateLce)
      }
      21 -> {
          val list = it as LceStateGeneric<*, *>

          return list.isContent && list.content != null
      }
      22 -> {
        val stateLce = it as LceStateGeneric<*, *>
        val data = stateLce.requireContent()

        return data as List<*>?
      }
      23 -> {
          val live = it as ShoppingCartLive

          return EvreVelScreenAction.ShoppingCartLiveUpdated(live)
      }
      24 -> {
        val stateTuple = it as Pair<EvreVelUiState, UserAgeValidationState>

        val state = stateTuple.first
        val userAgeState = stateTuple.second

        return EvreVelScreenAction.EvreVelContent(state, userAgeState)
      }
      25 -> {


          return EvreVelScreenAction.CloseButtonClicked
      }

      26 -> {
          val checkedChangedData = it as Pair<Int, Boolean>

          // The Pair cast above checks only the Pair class. A pair with the wrong element types
          // fails here, where first is read as an Int and second as a Boolean; the same holds for
          // branch 24.
          val productId: Int = checkedChangedData.first
          val isChecked: Boolean = checkedChangedData.second

          return EvreVelScreenAction.ProductCheckboxChanged(productId, isChecked)
      }
      27 -> {
          val isChecked = it as Boolean
          return EvreVelScreenAction.SelectAllCheckboxChanged(isChecked)
      }
      28 -> {


          return EvreVelScreenAction.AgeRestrictionDialogPositiveButton
      }
      else -> {
            // the element type is not checked at runtime
            val items = it as List<Nothing>

            // Input that is not a List throws here, and an empty list is passed on as it is.
            return EvreVelScreenAction.OverloadItemsState(items)
      }
    }
  }
}
