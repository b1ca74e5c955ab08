/*
 * Holds an optional numeric id and an optional list of Param values.
 */
package com.galnedex.wallet.domain

data class FaqItem (
    val id: Int?,
    val params: List<Param>?
)
