/*
 * Immutable state for a wallet error dialog, holding visibility, title, description, the optional
 * bankUrlToName pair and optional button labels.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error

data class ErrorDialogState(
    val isVisible: Boolean,
    val title: String,
    val description: String,
    val bankUrlToName: Pair<String, String>?,
    val detailsButtonText: CharSequence? = null,
    val retryButtonText: CharSequence? = null,
    val writeToSupportButtonText: CharSequence? = null
) {
    companion object {
        /**
         * Hidden dialog with empty texts and no pair or button labels.
         */
        val DEFAULT = ErrorDialogState(false, "", "", null)
    }
}
