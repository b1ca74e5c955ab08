/*
 * Defines the contract of the phone input screen. The View exposes one Observable per user intent
 * and renders a ViewState.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import ru.ralvodex.base.domain.entities.LceStateGeneric
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class PhoneInputScreen {

  /**
   * Unit streams signal only that an event happened. Boolean streams carry the new flag or
   * checkbox value, and updatePhoneIntent carries the phone text.
   */
  interface View : MviView<ViewState> {
    val startPhoneUniqueCheckIntent: Observable<Unit>
    val openRulesIntent: Observable<Unit>
    val openTermsIntent: Observable<Unit>
    val openPersonalDataIntent: Observable<Unit>
    val updatePhoneFilledIntent: Observable<Boolean>
    val updatePersonalDataCheckedIntent: Observable<Boolean>
    val updatePolicyCheckedIntent: Observable<Boolean>
    val updatePhoneIntent: Observable<String>
    val backPressedIntent: Observable<Unit>
    val dismissPhoneErrorIntent: Observable<Unit>
  }

  /**
   * This is the immutable snapshot the View renders. phone may be null, and the star-projected
   * phoneUniqueCheckState accepts any LceStateGeneric.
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
