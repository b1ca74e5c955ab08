/*
 * Holds one future-purchase entry: item, campaign details and an Int status.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareFuturePurchaseListNM(
        val item_id: String,
        val name: String,
        val updated: String,
        val campaign: String,
        val campaign_type: Int,
        val campaign_end: String,
        val status: Int
) {
    /**
     * Shows only the name and status, so "Milk" with status 2 prints "Milk / 2".
     */
    override fun toString(): String = "$name / $status"
}

/**
 * Named values for the status field; only 2 and 3 have names here.
 */
const val STATUS_PURCHASED = 2
const val STATUS_HIDDEN = 3
