/*
 * Wraps a list of operations with the cursors returned beside them; nextCursor and prevCursor are
 * nullable, so either may be absent.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class OperationsResponse(
    @SerializedName("operations") val operations: List<OperationElementResponse>,
    @SerializedName(
        "next_cursor",
    ) val nextCursor: String?,
    @SerializedName("prev_cursor") val prevCursor: String?,
)
