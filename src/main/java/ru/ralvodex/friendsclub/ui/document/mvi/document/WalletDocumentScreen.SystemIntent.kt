package ru.ralvodex.friendsclub.ui.document.mvi.document

/**
 * Sealed, so a when over Phone and Email can be exhaustive.
 */
sealed class SystemIntent {
    data class Phone(val url: String?) : SystemIntent()
    data class Email(val url: String?) : SystemIntent()
}
