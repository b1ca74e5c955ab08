/*
 * Describes one numbered group on a page, holding fields in an Int-keyed map.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

data class FormGroup(
    val id: Int,
    val number: Int,
    val pageId: Int,
    val name: String?,
    val description: String?,
    val fields: Map<Int, FormField>
)
