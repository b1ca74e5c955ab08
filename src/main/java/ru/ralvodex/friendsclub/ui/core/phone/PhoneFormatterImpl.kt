/*
 * Formats phone digits with a fixed +7 mask, for example 9991234567 becomes +7 (999) 123-45-67.
 */
package ru.ralvodex.friendsclub.ui.core.phone

import com.redmadrobot.inputmask.helper.Mask
import ru.ralvodex.friendsclub.ui.core.utils.applyMask

class PhoneFormatterImpl : PhoneFormatter {
    val phoneMask = Mask("{+7} ([000]) [000]-[00]-[00]")

    override fun format(phone: String): String = phoneMask.applyMask(phone)
}
