/*
 * Wraps a Kotlin function as an RxJava Function so it can be passed to Rx operators, and it either
 * checks or replaces that function's result.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import io.reactivex.functions.Function

// Adapts a mapping function to an Rx Function; kind selects the expected screen action.
class RxActionFunction(val function: Function1<Any?, Any?>, val kind: Int): Function<Any?, Any?> {
    /**
     * For kinds 0, 1, 2, 4, 6, 7 and 8, the result is cast to the named action and a
     * ClassCastException is thrown on a mismatch. For example, kind 8 returning
     * UpdatePhoneFilled(true) passes through unchanged.
     */
    override fun apply(t: Any): Any {
        return when(kind) {
            0 -> function.invoke(t) as UpdatePersonalDataChecked
            1 -> function.invoke(t) as UpdatePolicyChecked
            2 -> function.invoke(t) as UpdatePhone
            // For kinds 3, 5, 9 and 10, the function still runs but its result is discarded and a
            // fixed object is returned.
            3 -> {
              function.invoke(t)
              DismissPhoneError
            }
            4 -> function.invoke(t) as UpdateLceState
            5 -> {
              function.invoke(t)
              OpenRules
            }
            9 -> {
              function.invoke(t)
              StartPhoneUniqueCheck
            }
            10 -> {
              function.invoke(t)
              OpenTerms
            }
            6 -> function.invoke(t) as UpdatePhoneLoginBySmsState
            7 -> function.invoke(t) as UpdatePasswordRecoveryLceState
            8 -> function.invoke(t) as UpdatePhoneFilled
            else -> {
              function.invoke(t)
              OpenPersonalData
            }
    }
  }
}
