package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

// Accepts every route key.
internal object StartOfBankBindingFilter : (String) -> Boolean {
    /**
     * Used by StartOfBankBindingCommand; returning true for every key excludes no route.
     */
    override fun invoke(route: String): Boolean = true
}
