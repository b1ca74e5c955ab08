/*
 * Describes registration progress as a named, titled list of numbered steps, each of which may
 * offer a button with a typed action.
 */
package com.galnedex.wallet.domain

data class RegistrationProgress(
    val name: String?,
    val title: String?,
    val steps: List<Step>?
) {
    /**
     * Only number and isFinished are non-null, so other fields need null checks.
     */
    data class Step(
        val number : Int,
        val isFinished : Boolean,
        val description : String?,
        val button : Button?
    )

    data class Button(
        val text: String?,
        val action: Action?
    )

    data class Action(
        val type: String?,
        val value: String?
    )
}
