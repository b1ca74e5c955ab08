/*
 * Wraps any receiver as a non-loading content Lce; a null receiver gives one with no content.
 */
package com.galnedex.wallet.rx.utils

val <T> T.asLce: Lce<T>
    get() = Lce.asContent(this)
