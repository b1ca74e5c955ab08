/*
 * Enumerates form statuses; value holds the lower-case status string that each constant pairs
 * with.
 */
package com.galnedex.wallet.domain.forms

/** Form status by comparing with [com.galnedex.wallet.data.network.dto.FormsResponse.status]*/
enum class FormStatus(val value: String) {
    NotExists(FORM_STATUS_NOT_EXISTS),
    Draft(FORM_STATUS_DRAFT),
    Commit(FORM_STATUS_COMMIT),
    Processing(FORM_STATUS_PROCESSING),
    Invalid(FORM_STATUS_INVALID),
    Success(FORM_STATUS_SUCCESS),
    Unknown(FORM_STATUS_UNKNOWN)
}
