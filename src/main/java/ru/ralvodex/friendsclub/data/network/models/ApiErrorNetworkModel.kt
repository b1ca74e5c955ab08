/*
 * Maps an error body whose payload sits under the "odata.error" key and exposes its nested fields
 * through flat getters.
 */
package ru.ralvodex.friendsclub.data.network.models

import com.squareup.moshi.Json

data class ApiErrorNetworkModel(
  @Json(name = "odata.error")
  private val error: Error
) {

  data class Error(
    val code: Int,
    val message: Message
  ) {

    data class Message(
      val lang: String,
      val value: String
    )
  }

  /**
   * Each getter reads the private nested error again on every access.
   */
  val errorMessage: String
    get() = error.message.value

  val errorCode: Int
    get() = error.code

  val errorLang: String
    get() = error.message.lang
}
