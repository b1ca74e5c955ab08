/*
 * Two-valued status, Error or Ok, with no further data attached.
 */
package com.galnedex.wallet.domain.forms

enum class StatusDraft {
    Error,
    Ok
}
