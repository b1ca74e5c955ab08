/*
 * Formats a phone string with an input-mask pattern that has a fixed +7 prefix and groups of
 * three, three, two and two digits, and returns only the masked text.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import javax.inject.Inject

class PhoneFormatterImpl @Inject constructor(
) : PhoneFormatter {

    /**
     * {+7} ([000]) [000]-[00]-[00]
     *
     * {+7} is a fixed prefix,
     * [000] - a section of 3 digits,
     * [00] - a section of 2 digits
     */
    private val mask =
            Mask("{+7} ([000]) [000]-[00]-[00]")

    override fun invoke(str: String): String {
        // Puts the caret at the last index with forward gravity, so the mask reads the whole
        // input.
        val text = CaretString(str, str.lastIndex, CaretString.CaretGravity.FORWARD(false))
        // Other parts of the mask result are discarded.
        return mask.apply(text).formattedText.string
    }
}
