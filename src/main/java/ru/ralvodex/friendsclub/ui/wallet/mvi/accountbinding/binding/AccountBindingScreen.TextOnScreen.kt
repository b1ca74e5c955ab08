package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

    /**
     * timeRemaining is the only nullable text; the other texts are required.
     */
    data class TextOnScreen(
        val toolbar: CharSequence,
        val description: CharSequence,
        val searchHint: CharSequence,
        val button: CharSequence,
        val timeRemaining: String?
    )
