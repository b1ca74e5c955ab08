/*
 * Nested Gson model of registration progress: a name and title plus a list of numbered steps, each
 * with a finished flag, an optional description and an optional button.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class RegistrationProgressResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("steps")
    val steps: List<Step>?,
) {
    /**
     * Only number and isFinished are non-null, so description and button must be checked before
     * use.
     */
    data class Step(
        @SerializedName("number")
        val number: Int,
        @SerializedName("is_finished")
        val isFinished: Boolean,
        @SerializedName("description")
        val description: String?,
        @SerializedName("button")
        val button: Button?,
    )

    data class Button(
        @SerializedName("text")
        val text: String?,
        @SerializedName("action")
        val action: Action?,
    )

    /**
     * Type and value stay raw strings here; nothing in this model restricts them or gives them
     * meaning.
     */
    data class Action(
        @SerializedName("type")
        val type: String?,
        @SerializedName("value")
        val value: String?,
    )
}
