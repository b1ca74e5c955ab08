/*
 * Radio-button field with Int-keyed choices plus extra EditText fields; its inherited value always
 * stays null.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

data class RadioGroup(
    override val id: Int,
    override val groupId: Int?,
    override var isRequired: Boolean = true,
    val choices: Map<Int, RadioButton>,
    val placeholder: String?,
    val fields: List<EditText>
) : FormField(id, groupId, isRequired) {
    /**
     * Selected is a var, so a choice's state can be toggled in place.
     */
    data class RadioButton(
        val id: Int,
        val radioGroupId: Int?,
        val placeholder: String,
        val value: String,
        var selected: Boolean = false
    )
}
