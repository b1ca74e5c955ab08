/*
 * Defines the contract of the send-message screen. The View exposes each user action as an RxJava
 * Observable and renders a ViewState. Params carries the launch arguments, and the presenter's
 * factory resolves it from the scope. ViewState, together with its nested KDPayInfo and
 * ChoseImage, holds everything the screen draws, from dialog visibility and form fields to the
 * picture list and send-button status.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import io.reactivex.Observable
import java.io.File
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme

class SendMessageScreen {

  interface View : MviView<ViewState> {
    fun firstNameChangedIntent(): Observable<String>
    fun emailChangedIntent(): Observable<String>
    /**
     * Emits an Int, the same type as the messageThemeIndex field that ViewState keeps.
     */
    fun messageThemeChangedIntent(): Observable<Int>
    fun showCloseScreenDialogIntent(): Observable<Unit>
    fun dismissCloseScreenDialogIntent(): Observable<Unit>
    fun takePictureIntent(): Observable<Unit>
    fun editImageIntent(): Observable<Int>
    fun dismissTakePhotoDialogIntent(): Observable<Unit>
    fun selectedImageClickIntent(): Observable<Int>
    fun dismissActionPictureDialogIntent(): Observable<Unit>
    fun gotoSuccessIntent(): Observable<Unit>
    fun textChangedIntent(): Observable<String>
    /**
     * Emits two strings together as one Pair, so both values reach the presenter in a single
     * event.
     */
    fun sendMessageIntent(): Observable<Pair<String, String>>
    fun clearPictureIntent(): Observable<Int>
    fun pictureErrorMessageShowedIntent(): Observable<Unit>
    /**
     * Emits a File, the same type that selectedImageList keeps in its list of chosen pictures.
     */
    fun pictureGetIntent(): Observable<File>
  }

  /**
   * The key's values as the presenter receives them through dependency injection.
   */
  data class Params(
    val isGuestMode: Boolean,
    val ratingTheme: SendMessageTheme,
    val additionalCommentOrderId: Int?,
    val additionalCommentServiceId: MarketPlaceService.ServiceId?
  )

  /**
   * selectedImageList pairs the chosen pictures with the add-picture tile. isLoaded is true while
   * the message is being sent. Keep ViewState
   * immutable and change it only by copying.
   */
  data class ViewState(
    val isCloseScreenDialogVisible: Boolean,
    val isActionPictureDialogVisible: Boolean,
    val isTakePictureDialogVisible: Boolean,
    val imageSelectedId: Int?,
    val email: String,
    val firstName: String,
    val secondName: String,
    val text: String?,
    val kdPayInfo: KDPayInfo,
    val messageThemeIndex: Int,
    val isContent: Boolean,
    val isLoaded: Boolean,
    val errorMessage: String?,
    val enableSendButton: Boolean,
    val isCorrectEmail: Boolean,
    val errorPictureMessage: String?,
    val selectedImageList: Pair<List<File>, ChoseImage>,
    val hintedList: List<String>?,
    val ratingTheme: SendMessageTheme?
  )

  /**
   * userId and deviceId are nullable, so this state can exist before either value is known.
   */
  data class KDPayInfo(
    val selectedTopicIsKdPay: Boolean,
    val userId: String?,
    val deviceId: String?
  )

  data class ChoseImage(
    val text: String,
    val isVisible: Boolean
  )
}
