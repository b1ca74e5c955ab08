/*
 * Maps a draft form response to FormDraft, converting each detail entry to Draft and the status
 * string to StatusDraft. A null details list stays null rather than becoming an empty list.
 */
package com.galnedex.wallet.domain.forms

import com.galnedex.wallet.data.network.dto.responses.DetailsDraft
import com.galnedex.wallet.data.network.dto.responses.FormDraftResponse

/**
 * Map from
 * [FormDraftResponse] to [FormDraft]
 */
fun FormDraftResponse.toDomain() = FormDraft(
    requestId = requestId,
    status = status.toDomain(),
    version = version,
    details = details?.map { it.toDomain() }
)

/**
 * Map from
 * [com.galnedex.wallet.data.network.dto.responses.DetailsDraft] to [Draft]
 */
fun DetailsDraft.toDomain() = Draft(
    fieldId = fieldId,
    errorCode = errorCode,
    description = description,
    userMessage = userMessage
)

/**
 * Map from
 * [String] to [StatusDraft]
 */
fun String.toDomain(): StatusDraft = if (this == STATUS_DRAFT_ERROR) {
    // Reached only on an exact, case-sensitive match with "error".
    StatusDraft.Error
} else {
    // Any other string, such as "ERROR" or "ok", is treated as Ok.
    StatusDraft.Ok
}

private const val STATUS_DRAFT_ERROR = "error"
