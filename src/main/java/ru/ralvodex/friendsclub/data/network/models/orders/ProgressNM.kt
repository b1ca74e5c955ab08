/*
 * Progress step number with an optional description that defaults to null; without @Json names,
 * the property names are the JSON keys.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

data class ProgressNM(
    val progress_step: Int,
    val progress_step_description: String? = null
)
