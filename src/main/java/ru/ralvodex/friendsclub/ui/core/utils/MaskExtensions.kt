/*
 * Runs a plain string through an input mask and returns the formatted text, with the caret set at
 * the last index and forward gravity.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString

fun Mask.applyMask(text: String): String {
    val mutText = CaretString(
            string = text,
            caretPosition = text.lastIndex,
            caretGravity = CaretString.CaretGravity.FORWARD(false)
    )
    return apply(mutText).formattedText.string
}
