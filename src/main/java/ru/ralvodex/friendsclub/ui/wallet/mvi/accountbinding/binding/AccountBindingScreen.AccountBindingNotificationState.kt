package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

    data class AccountBindingNotificationState(
        val title: String,
        val type: Type,
    ) {
        /**
         * Sealed, with object cases only, so a when over Type can be exhaustive without an else
         * branch.
         */
        sealed class Type {
            object Binding : Type()
            object Bound : Type()
            object Error : Type()
        }
    }
