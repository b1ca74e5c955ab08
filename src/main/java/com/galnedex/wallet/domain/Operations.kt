/*
 * Holds one page of operations with optional cursors to neighbouring pages.
 */
package com.galnedex.wallet.domain

data class Operations(
    val operations: List<OperationElement>,
    val nextCursor: String?,
    val prevCursor: String?
)
