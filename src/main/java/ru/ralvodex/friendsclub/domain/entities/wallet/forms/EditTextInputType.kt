/*
 * Lists the four input kinds that an EditText field can take.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

enum class EditTextInputType {
  Text, MultilineText, Date, Number
}
