package com.galnedex.wallet.domain.forms

/**
 * Page model of form
 * Pages contain groups
 *
 * @property id id of page
 * @property number location number of page
 * @property name name of page
 * @property description description if necessary
 * @property groups groups which belong to this page
 * @property submitButtonText text of submit button
 */
data class FormPage(
    val id: Int,
    val number: Int,
    val name: String? = null,
    val description: String? = null,
    val groups: Map<Int, FormGroup>,
    val submitButtonText: String? = null
) {
    /**
     * Rekeys groups by number instead of id. If two groups share a number, the later one in
     * iteration order wins.
     */
    val groupsNumbered: Map<Int, FormGroup>
        get() = groups.entries.associateBy(
            keySelector = { it.value.number },
            valueTransform = { it.value }
        )
}
