/*
 * Sealed set of form-handling errors, each with a readable message, so a when over FormException
 * can be exhaustive without an else branch.
 */
package com.galnedex.wallet.interactors.forms

sealed class FormException(message: String) : Exception(message) {
    object NoFormId : FormException("No form id provided")
    class UnknownFieldType(type: String) : FormException("Unknown field type: $type")
    class NoMorePages(thisPageId: Int) : FormException("This is last page $thisPageId")
    class RadioGroupWithoutChoises(id: Int) :
        FormException("Radiogroup ($id) without choises")
}
