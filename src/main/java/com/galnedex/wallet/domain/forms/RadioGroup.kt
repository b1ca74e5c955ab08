/*
 * Models a choice field as RadioButtons held in a map keyed by Int, plus an optional placeholder.
 */
package com.galnedex.wallet.domain.forms

data class RadioGroup(
    override val id: Int,
    override val groupId: Int?,
    override var isRequired: Boolean = true,
    val choices: Map<Int, RadioButton>,
    val placeholder: String?
) : FormField(id, groupId, isRequired) {

    /**
     * selected is mutable, so choosing a button changes its flag in place.
     */
    data class RadioButton(
        val id: Int,
        val radioGroupId: Int,
        val placeholder: String,
        val value: String,
        var selected: Boolean = false
    )
}
