/*
 * Maps raw intent payloads, which are Unit, Boolean, String or LceStateGeneric values, to
 * ScreenAction objects. Its signature fits the Function1 that RxActionFunction wraps.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import ru.ralvodex.base.domain.entities.LceStateGeneric

// Turns a view event into a screen action; kind selects which mapping applies.
class ScreenActionMapper(val kind: Int): Function1<Any?, Any?> {
    /**
     * Casts p1 to the payload type that the kind expects, so a mismatched payload throws
     * ClassCastException. For example, kind 4 with "123" yields UpdatePhone("123").
     */
    override fun invoke(p1: Any?): Any {
        return when(kind) {
            0 -> UpdatePersonalDataChecked(p1 as Boolean)
            // The Unit cast only checks the payload; the returned object does not depend on it.
            1 -> {
              p1 as Unit
              DismissPhoneError
            }
            2 -> UpdatePolicyChecked(p1 as Boolean)
            3 -> {
              p1 as Unit
              OpenRules
            }
            4 -> UpdatePhone(p1 as String)
            5 -> UpdateLceState(p1 as LceStateGeneric<*, *>)
            6 -> UpdatePhoneLoginBySmsState(p1 as LceStateGeneric<*, *>)
            7 -> UpdatePasswordRecoveryLceState(p1 as LceStateGeneric<*, *>)
            8 -> UpdatePhoneFilled(p1 as Boolean)
            9 -> {
              p1 as Unit
              StartPhoneUniqueCheck
            }
            10 -> {
              p1 as Unit
              OpenTerms
            }
            else -> {
              p1 as Unit
              OpenPersonalData
            }
    }
  }
}
