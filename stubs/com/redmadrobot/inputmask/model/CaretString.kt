// Stands in for CaretString of the input-mask library (com.redmadrobot.inputmask), which no
// registry here serves: a text with the caret position and the way the caret moves on edits.
package com.redmadrobot.inputmask.model

/**
 * [caretPosition] is an index into [string] (0..length). [caretGravity] tells the mask whether the
 * text is being typed forward (FORWARD, optionally completing the fixed characters that follow) or
 * erased backward (BACKWARD).
 */
data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity
) {

    sealed class CaretGravity {
        class FORWARD(val autocomplete: Boolean) : CaretGravity()
        object BACKWARD : CaretGravity()
    }
}
