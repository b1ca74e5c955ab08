/*
 * Describes a text input field with its value, mask, optional length limits and the id of the next
 * field.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

/**
 * Only isRequired, validationResult and hideSymbols can change after construction.
 */
data class EditText(
  override val id: Int,
  override val groupId: Int?,
  override var isRequired: Boolean,
  override val value: String?,
  override var validationResult: ValidationResult?,
  val placeholder: String?,
  val inputType: EditTextInputType,
  val mask: String?,
  val minLength: Int?,
  val maxLength: Int?,
  val nextFieldId: Int?,
  var hideSymbols: Boolean = false,
  val hasSuggestion: Boolean = false
) : FormField(id, groupId, isRequired)
