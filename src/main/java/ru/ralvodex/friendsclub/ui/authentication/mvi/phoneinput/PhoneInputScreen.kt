package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

internal class PhoneInputScreen {

  interface View : MviView<ViewState>

  /**
   * As a data class, two states are equal only when all seven fields match. The phone may be null.
   */
  data class ViewState(
    val isEditTextEnabled: Boolean,
    val isButtonEnabled: Boolean,
    val isPhoneFilled: Boolean,
    val isPersonalDataChecked: Boolean,
    val isPolicyChecked: Boolean,
    val phone: String?,
    val phoneUniqueCheckState: LceStateGeneric<*, *>
  )

}
