/*
 * Adapts a PasswordInputActionMapper to an RxJava Function. Each branch runs the mapper on the
 * incoming value. The function's own index then decides whether the mapper's result is returned
 * after a cast or replaced by a fixed action object.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import io.reactivex.functions.Function

/** Rx adapter that runs a [PasswordInputActionMapper] and returns the action selected by [index]. */
class PasswordInputActionFunction(val function: Function1<Any, Any>, val index: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        // This cast is unconditional, so any other Function1 throws ClassCastException here, even
        // for branches that drop the mapper's result.
        val mapper = function as PasswordInputActionMapper
        return when (index) {
            0 -> {
                // The result is discarded, but the mapper still runs its casts, so an input of the
                // wrong type throws here as well.
                mapper.invoke(o)
                ForgotPassword
            }
            // The mapper's own index must produce this type. For example, mapper index 1 yields
            // UpdatePasswordRecoveryLceState; any other type throws on the cast.
            1 -> mapper.invoke(o) as UpdatePasswordRecoveryLceState
            2 -> {
                mapper.invoke(o)
                ShowBackConfirmationDialog
            }
            3 -> {
                mapper.invoke(o)
                DismissPasswordError
            }
            4 -> {
                mapper.invoke(o)
                DismissBackConfirmationDialog
            }
            5 -> {
                mapper.invoke(o)
                NavigateBack
            }
            6 -> mapper.invoke(o) as UpdateProfile
            7 -> mapper.invoke(o) as UpdatePassword
            8 -> {
                mapper.invoke(o)
                SavePassword
            }
            9 -> mapper.invoke(o) as UpdateSetPasswordLceState
            else -> {
                mapper.invoke(o)
                NoPassword
            }
        }
    }
}
