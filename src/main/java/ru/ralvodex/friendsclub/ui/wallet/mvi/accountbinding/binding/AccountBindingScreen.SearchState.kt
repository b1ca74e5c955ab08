package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

    /**
     * Every field has a default, so SearchState() gives empty text, hidden clear button and null
     * selection.
     */
    data class SearchState(
        val text: String = "",
        val isClearButtonVisible: Boolean = false,
        val selection: Int? = null
    )
