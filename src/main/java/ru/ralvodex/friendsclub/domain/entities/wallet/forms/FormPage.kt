/*
 * Describes one numbered form page, with optional texts and groups in an Int-keyed map.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

data class FormPage(
    val id: Int,
    val number: Int,
    val name: String? = null,
    val description: String? = null,
    val groups: Map<Int, FormGroup>,
    val submitButtonText: String? = null
)
