/*
 * Response wrapper whose single experiments key holds a list of strings.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ExperimentsResponse(
    @SerializedName("experiments")
    val experiments: List<String>
)
