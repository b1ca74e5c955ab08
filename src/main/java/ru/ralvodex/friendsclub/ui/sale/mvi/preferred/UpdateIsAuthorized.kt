/*
 * Action carrying a single non-null Boolean authorization flag as its payload.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

public data class UpdateIsAuthorized(
    val isAuthorized: Boolean
) : Action()
