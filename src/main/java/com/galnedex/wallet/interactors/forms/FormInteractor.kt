package com.galnedex.wallet.interactors.forms

import com.galnedex.wallet.domain.forms.Form
import com.galnedex.wallet.domain.forms.FormDraft

/**
 * Loads a form by type, id and version and fetches suggestions for one field's value. It also
 * sends field values, keyed by field id, as a draft or as a commit, and both calls return a
 * FormDraft.
 */
interface FormInteractor {
    suspend fun getForm(type: String?, formId: Int?, version: Int?): Form
    suspend fun getFormSuggestions(
        fieldId: Int,
        value: String,
    ): Map<Int, String>

    suspend fun sendFormDraft(
        type: String, formId: Int?, version: Int?, draftFields: Map<Int, String>,
    ): FormDraft

    /**
     * Takes the same parameters as sendFormDraft. type is required here, while getForm accepts
     * null.
     */
    suspend fun sendFormCommit(
        type: String, formId: Int?, version: Int?, draftFields: Map<Int, String>,
    ): FormDraft
}
