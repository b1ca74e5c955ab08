/*
 * Lists the four kinds of input an EditText field accepts.
 */
package com.galnedex.wallet.domain.forms

enum class EditTextInputType {
    Text, MultilineText, Date, Number
}
