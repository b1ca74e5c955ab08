/*
 * Status strings backing the FormStatus constants; all seven are distinct, so each maps to one
 * constant.
 */
package com.galnedex.wallet.domain.forms

const val FORM_STATUS_NOT_EXISTS = "not_exists"
const val FORM_STATUS_DRAFT = "draft"
const val FORM_STATUS_COMMIT = "commit"
const val FORM_STATUS_PROCESSING = "processing"
const val FORM_STATUS_INVALID = "invalid"
const val FORM_STATUS_SUCCESS = "success"
const val FORM_STATUS_UNKNOWN = "unknown"
