/*
 * Holds what a dialog shows and how it behaves, including visibility, texts, button style,
 * backdrop and UpReadState.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity

import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState

data class DialogState(
  val isVisible: Boolean,
  val title: CharSequence,
  val description: CharSequence,
  val buttonTitle: CharSequence?,
  val showKdPayOption: Boolean = false,
  val isButtonPositive: Boolean = true,
  val upReadState: UpReadState,
  val backdropType: BackdropType
) {
  companion object {
    /**
     * Hidden dialog with blank texts, a positive button, UpReadState.NotExists and no backdrop,
     * usable as a starting state.
     */
    val EMPTY = DialogState(
      isVisible = false,
      title = "",
      description = "",
      buttonTitle = "",
      showKdPayOption = false,
      isButtonPositive = true,
      upReadState = UpReadState.NotExists,
      backdropType = BackdropType.NONE
    )
  }
}
