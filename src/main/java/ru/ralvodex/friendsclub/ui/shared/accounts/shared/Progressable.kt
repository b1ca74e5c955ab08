/*
 * Pairs any model value, null included, with a loading flag, and is Serializable.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.shared

import java.io.Serializable

data class Progressable<T: Any?>(
    val model: T,
    val loading: Boolean
) : Serializable
