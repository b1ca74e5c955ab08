/*
 * Immutable snapshot of the form, draft, suggestion, request id and version, and status states;
 * every field defaults to null, so UpreadState() starts with all of them unset.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpreadState(
            val form: LceStateGeneric<*, *>? = null,
            val formDraft: LceStateGeneric<*, *>? = null,
            val requestIdAndVersion: LceStateGeneric<Pair<Int, Int>, Throwable>? = null,
            val statusRequest: StatusRequest? = null,
            val suggestionState: LceStateGeneric<*, *>? = null,
            val previousVersion: Int? = null)
