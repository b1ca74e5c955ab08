package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme

class SendMessageScreen {

  interface View : MviView<ViewState>

  /**
   * The presenter factory injects this Params from scope, so a binding for it must exist there.
   */
  data class Params(
    val isGuestMode: Boolean,
    val ratingTheme: SendMessageTheme,
    val additionalCommentOrderId: Int?,
    val additionalCommentServiceId: MarketPlaceService.ServiceId?
  )

  /**
   * selectedImageList always holds exactly two image slots because it is a Pair. Keep ViewState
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
    val isLoading: Boolean,
    val error: String?,
    val enableSendButton: Boolean,
    val isCorrectEmail: Boolean,
    val errorPictureMessage: String?,
    val selectedImageList: Pair<ChoseImage, ChoseImage>,
    val hintedList: List<ChoseImage>?,
    val signatureType: SendMessageTheme?
  )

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
