/*
 * Date-time pattern and a formatter built from it.
 */
package com.galnedex.wallet.domain.forms

import java.text.SimpleDateFormat
import java.util.Locale

const val TIMESTAMP_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss"

/**
 * Each read creates a new formatter in the default locale.
 */
val FORM_FIELD_TIMESTAMP_FORMATTER: SimpleDateFormat
    get() = SimpleDateFormat(TIMESTAMP_FORMAT_PATTERN, Locale.getDefault())
