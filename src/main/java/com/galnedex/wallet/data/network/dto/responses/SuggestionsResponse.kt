/*
 * Wraps the JSON suggestions array, which Gson parses into a list of Suggestion items.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class SuggestionsResponse(
    @SerializedName("suggestions") val suggestions: List<Suggestion>
)
