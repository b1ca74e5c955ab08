package com.galnedex.wallet.domain.forms

/** Model for direct mapping of [com.galnedex.wallet.data.network.dto.FormsResponse]*/
data class FormAccount(
    val type: String,
    val status: FormStatus?,
    val formId: Int?,
    val isRequired: Boolean,
    val description: String?,
    val version: Int?
)
