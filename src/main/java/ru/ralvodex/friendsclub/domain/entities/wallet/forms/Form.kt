/*
 * Holds form pages keyed by Int, a page count and visibility checks.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

data class Form(
  val id: Int?,
  val version: Int?,
  val pageCount: Int,
  val title: String?,
  val pages: Map<Int, FormPage>,
  val visibilityChecks: List<VisibilityCheck>
)
