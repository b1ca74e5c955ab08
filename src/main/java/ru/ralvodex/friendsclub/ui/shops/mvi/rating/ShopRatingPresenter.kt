/*
 * Drives a shop rating and feedback screen in MVI style: getIntents turns view events and model
 * streams into ScreenAction values, and reduce folds each action into a new ViewState plus an
 * optional deferred effect. An effect lambda either returns a follow-up action, usually
 * ValidateData, which recomputes whether the confirm button is enabled, or does work such as
 * routing back or scheduling a model request and then returns null. Picture checks and feedback
 * sending are queued on the send-message model. Their results come back through the model streams
 * as ImageState and SendMessageState actions, so the state changes only when those emissions
 * arrive.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.rating

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.isValidEmail
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.profile.PictureState
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.SendMessageModel
import ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.ClearImageButtonClicked
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.CloseDialogDismiss
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.CloseDialogNegative
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.CloseDialogPositive
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.CommentaryInput
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.ConfirmButton
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.EmailInput
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.ImageFileDelivered
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.ImageSelectionDialogCancel
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.ImageState
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.OnBackPressed
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.PickImageButton
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.ProfileState
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.RatingSelected
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.SendMessageState
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.SuccessConfirmButton
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction.ValidateData

/**
 * getIntents and reduce cast sendMessageModel to SendMessageModelImpl, so injecting any other
 * SendMessageModel implementation makes them throw ClassCastException.
 */
class ShopRatingPresenter @Inject constructor(
  schedulers: AppSchedulers,
  private val params: ShopRatingScreen.Params,
  val profileModel: ProfileModel,
  private val sendMessageModel: SendMessageModel,
  val resourceReader: ResourceReader,
  private val router: Router<Route, RouteContext>,
  private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<ShopRatingScreen.View, ShopRatingScreen.ViewState, ScreenAction>(schedulers) {
  /**
   * Rating starts from the screen params, or 0 when none was passed. Confirm stays disabled until
   * a ValidateData action is reduced.
   */
  override fun initialState(): ShopRatingScreen.ViewState =
    ShopRatingScreen.ViewState(
      emailState = ShopRatingScreen.EmailState(
        email = "",
        isError = false
      ),
      comment = "",
      rating = params.rating ?: 0,
      image = null,
      isLoading = false,
      error = null,
      isSuccessWindowVisible = false,
      isImageSelectionDialogVisible = false,
      isImageVisible = false,
      isConfirmEnabled = false,
      isCloseDialogVisible = false
    )

  /**
   * Send errors are localized through resourceReader before reaching reduce. Profile emissions
   * still loading are dropped, so the email is prefilled only from a finished profile result.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
    (sendMessageModel as SendMessageModelImpl).sendMessageState()
      .map { it.localizeErrorState(resourceReader) }
      .map { SendMessageState(it) },
    (sendMessageModel as SendMessageModelImpl).getPictureState()
      .map { ImageState(it) },
    profileModel.profileState
      .filter { !it.isLoading }
      .map<ScreenAction> { ProfileState(it.content) }
      .mergeWithAction { ValidateData },
    intent { it.ratingSelected() }
      .map { RatingSelected(it) },
    intent { it.commentInput() }
      .map { CommentaryInput(it) },
    intent { it.emailInput() }
      .map { EmailInput(it) },
    intent { it.pickImageButton() }
      .map { PickImageButton },
    intent { it.clearImageButton() }
      .map { ClearImageButtonClicked },
    intent { it.confirmButtonClick() }
      .map { ConfirmButton },
    intent { it.imageFileDelivered() }
      .map { ImageFileDelivered(it) },
    intent { it.onBackPressed() }
      .map { OnBackPressed },
    intent { it.imageSelectionDialogCancel() }
      .map { ImageSelectionDialogCancel },
    intent { it.successConfirmButtonClick() }
      .map { SuccessConfirmButton },
    intent { it.closeDialogPositive() }
      .map { CloseDialogPositive },
    intent { it.closeDialogNegative() }
      .map { CloseDialogNegative },
    intent { it.closeDialogDismiss() }
      .map { CloseDialogDismiss }
  )

  /**
   * The second element of the pair is deferred. When its lambda returns a non-null action, such as
   * ValidateData, that action is the follow-up; null means the lambda only performs a side effect.
   */
  override fun reduce(
    previousState: ShopRatingScreen.ViewState,
    action: ScreenAction
  ): Pair<ShopRatingScreen.ViewState, (() -> ScreenAction?)?> =
    when (action) {
      is OnBackPressed -> {
        // The form counts as untouched only when every field is empty, and rating 0 counts as
        // unset. So a screen opened with a rating of 4 in params shows the close dialog instead of
        // leaving.
        if (previousState.emailState.email.isBlank()
          && previousState.image == null
          && previousState.comment.isBlank()
          && (previousState.rating == null || previousState.rating == 0)
        ) {
          // router.back() returns a function that must be invoked to navigate. The lambda then
          // returns null, so no follow-up action is dispatched.
          previousState to {
            router.back().invoke()
            null
          }
        } else {
          previousState.copy(isCloseDialogVisible = true) to null
        }
      }
      is ImageState -> {
        // Only a LargePicture result produces a user-visible message; every other picture state
        // clears the error.
        val error = when (action.pictureState) {
          is PictureState.LargePicture -> resourceReader.getString(R.string.shop_rating_screen_indication_large_image)
          else -> null
        }
        // Only Success carries a file, so any other picture state also removes the current image.
        val pictureFile = when (action.pictureState) {
          is PictureState.Success -> action.pictureState.photo
          else -> null
        }

        // The selection dialog closes whatever the result. ValidateData follows to keep the
        // confirm state consistent with the new state.
        previousState.copy(
          image = pictureFile,
          error = error?.let { Oneshot(it) },
          isImageSelectionDialogVisible = false,
          isImageVisible = pictureFile != null
        ) to { ValidateData }
      }
      is ProfileState -> {
        // A null profile or a blank email gives an empty email field marked as an error.
        val userProfile = action.profile
        previousState.copy(
          emailState = ShopRatingScreen.EmailState(
            userProfile?.email ?: "",
            (userProfile?.email?.isNotBlank() ?: false).not()
          )
        ) to { ValidateData }
      }
      is EmailInput -> {
        // The error flag is set when the email is blank or invalid. For example, "" gives isError
        // = true.
        val email = action.email
        previousState.copy(
          emailState = ShopRatingScreen.EmailState(
            email,
            (isValidEmail(email) && email.isNotBlank()).not()
          )
        ) to { ValidateData }
      }
      is CommentaryInput -> {
        previousState.copy(comment = action.comment) to { ValidateData }
      }
      is RatingSelected -> {
        previousState.copy(rating = action.rating) to { ValidateData }
      }
      is PickImageButton -> {
        previousState.copy(isImageSelectionDialogVisible = true) to null
      }
      is ClearImageButtonClicked -> {
        // The image is cleared locally at once, and the model is asked to drop its picture as
        // well.
        val newState: ShopRatingScreen.ViewState = previousState.copy(image = null, isImageVisible = false)
        newState to {
          (sendMessageModel as SendMessageModelImpl).scheduleRequest(SendMessageModelImpl.Request.ClearPicture)
          null
        }
      }
      is ImageFileDelivered -> previousState to {
        (sendMessageModel as SendMessageModelImpl).scheduleRequest(
          SendMessageModelImpl.Request.CheckPicture(action.image)
        )
        // State is unchanged here. The delivered file is checked by the model, and its verdict
        // returns later as an ImageState action.
        null
      }
      is ImageSelectionDialogCancel -> {
        previousState.copy(isImageSelectionDialogVisible = false) to null
      }
      is ConfirmButton -> {
        // This only tests for null, so a rating of 0 would still be sent. In practice the button
        // is enabled only after ValidateData has required a nonzero rating.
        previousState to if (previousState.rating != null) {
          // A blank comment is replaced by a placeholder string so the feedback always carries
          // text.
          val comment = if (previousState.comment.isNotBlank()) {
            previousState.comment
          } else {
            resourceReader.getString(R.string.shop_rating_no_comment)
          }
          {
            // The title is formatted with the shop name inside the effect, and all other fields
            // are captured from previousState. Typing after the click therefore does not change
            // what is sent.
            val feedbackTitle = resourceReader.getFormattedString(
              R.string.shop_rating_screen_email_title,
              params.shopName
            )
            (sendMessageModel as SendMessageModelImpl).scheduleRequest(
              SendMessageModelImpl.Request.SendFeedback(
                params.shopName,
                feedbackTitle,
                comment,
                previousState.rating,
                previousState.emailState.email,
                previousState.image
              )
            )
            null
          }
        } else {
          null
        }
      }
      is SendMessageState -> {
        // The cases are checked in order, so a loading state wins over content. Anything that is
        // neither loading nor content is treated as a failure.
        val newState = when {
          action.state.isLoading -> previousState.copy(isLoading = true)
          action.state.isContent -> {
            // The comment flag is read before the form is reset below, so it reflects whether the
            // sent review had a comment.
            val commentArg = if (previousState.comment.isBlank()) {
              "comment" to "false"
            } else {
              "comment" to "true"
            }
            analyticsService.logEvent(
              Event.EVENT_STORE_REVIEW_SEND,
              mapOf("result" to "success", commentArg)
            )
            // After success the form is cleared and the success window is shown. The rating is
            // reset to null rather than 0.
            previousState.copy(
              emailState = ShopRatingScreen.EmailState("", false),
              comment = "",
              rating = null,
              image = null,
              isLoading = false,
              isSuccessWindowVisible = true
            )
          }
          else -> {
            // Failures are logged without the comment flag. The form keeps its values so the user
            // can retry.
            analyticsService.logEvent(Event.EVENT_STORE_REVIEW_SEND, mapOf("result" to "failed"))
            previousState.copy(
              isLoading = false,
              error = action.state.error?.let { Oneshot(it) }
            )
          }
        }
        // No follow-up action is dispatched after a send-state update.
        newState to null
      }
      is ValidateData -> {
        // Confirm requires a nonzero rating and a non-blank, valid email. For example, rating 0
        // disables it whatever the email is, and a rating of 3 with a blank email also disables
        // it.
        previousState.copy(
          isConfirmEnabled = previousState.rating != null
            && previousState.rating != 0
            && isValidEmail(previousState.emailState.email)
            && !previousState.emailState.email.isBlank()
        ) to null
      }
      is SuccessConfirmButton -> previousState to {
        // Confirming the success window leaves the screen.
        router.back().invoke()
        null
      }
      is CloseDialogPositive -> previousState to {
        // Choosing the positive option in the close dialog discards the unsent form and navigates
        // back.
        router.back().invoke()
        null
      }
      is CloseDialogNegative -> previousState
        .copy(isCloseDialogVisible = false) to null
      is CloseDialogDismiss -> previousState.copy(isCloseDialogVisible = false) to null
    }
}
