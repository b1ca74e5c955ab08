/*
 * Holds a wallet error body in which every field is nullable, so absent keys read as null.
 */
package ru.ralvodex.friendsclub.data.network.models

import com.squareup.moshi.Json

data class WalletApiErrorNetworkModel(
  val error: ErrorBlock?
) {
  data class ErrorBlock(
    val code: String?,

    @Json(name = "user_message")
    val userMessage: String?,
    val details: List<ErrorDetailsBlock>?
  ) {
    /**
     * Set from userMessage at construction.
     */
    val description: String? = userMessage
  }

  data class ErrorDetailsBlock(
    val code: String?,
    val message: String?
  )
}
