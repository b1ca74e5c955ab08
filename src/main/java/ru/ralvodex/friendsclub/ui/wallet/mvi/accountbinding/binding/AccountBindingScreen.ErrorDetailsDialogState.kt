package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

    /**
     * Has no visibility flag; ViewState holds it as nullable instead.
     */
    data class ErrorDetailsDialogState(
        val description: CharSequence,
        val positiveText: CharSequence,
        val negativeText: CharSequence
    )
