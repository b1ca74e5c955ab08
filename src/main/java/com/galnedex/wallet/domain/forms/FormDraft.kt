package com.galnedex.wallet.domain.forms

/** Model for direct mapping of [com.galnedex.wallet.data.network.dto.responses.FormDraftResponse]*/
data class FormDraft(
    val requestId: Int,
    val status: StatusDraft,
    val version: Int,
    val details: List<Draft>?
)
