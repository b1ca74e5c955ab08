/*
 * Bundles a form draft's request id, status, version and nullable details list.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

data class FormDraft(
    val requestId: Int,
    val status: StatusDraft,
    val version: Int,
    val details: List<Draft>?
)
