/*
 * Defines OPERATION_EQUALS, escaping the dollar sign so Kotlin keeps it literal instead of
 * starting a template.
 */
package com.galnedex.wallet.domain.forms

const val OPERATION_EQUALS = "\$equal"
