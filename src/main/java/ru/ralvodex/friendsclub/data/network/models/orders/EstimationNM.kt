/*
 * Holds an order's delivery and build quality ratings and a comment, read by Moshi from snake_case
 * JSON keys; each may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import com.squareup.moshi.Json

data class EstimationNM(
    @Json(name = "delivery_quality") val deliveryQuality: Int?,
    @Json(name = "build_quality") val buildQuality: Int?,
    @Json(name = "assessment_comment") val assessmentComment: String?
)
