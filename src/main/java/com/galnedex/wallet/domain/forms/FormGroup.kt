package com.galnedex.wallet.domain.forms

/**
 * Group model of form
 * Group contains fields
 *
 * @property id id of group
 * @property number location number of group
 * @property pageId id of page in which group is located
 * @property name name of group
 * @property description description if necessary
 * @property fields fields which belong to this group
 */
data class FormGroup(
    val id: Int,
    val number: Int,
    val pageId: Int,
    val name: String?,
    val description: String?,
    val fields: Map<Int, FormField>
)
