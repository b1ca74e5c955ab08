/*
 * Wraps a non-null list of FaqItem entries as one immutable value.
 */
package com.galnedex.wallet.domain

data class Faq (
    val items: List<FaqItem>
)
