/*
 * Tests the input-mask library as used for phone and card fields. A MaskedTextChangedListener
 * attached to an EditText reformats the text after each insert or delete and reports the extracted
 * value and whether the mask is filled to a ValueListener. Mask.apply is also checked directly on
 * a card mask.
 */
package com.redmadrobot.inputmask

import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaskedTextChangedListenerTest {

    /**
     * {+7} is fixed text that also goes into the extracted value, [000] holds three required
     * digits, and the rest are literal separators. So typing 916123456 shows "+7 (916) 123-45-6".
     */
    private val phoneMask = "{+7} ([000]) [000]-[00]-[00]"

    /**
     * Keeps only the last callback's values.
     */
    private class Heard : MaskedTextChangedListener.ValueListener {
        var filled = false
        var value = ""

        override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String) {
            filled = maskFilled
            value = extractedValue
        }
    }

    private fun phoneField(heard: Heard): EditText {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(MaskedTextChangedListener(phoneMask, field, heard))
        return field
    }

    /**
     * Inserts one character at a time at the caret, so the listener runs after each one, as with a
     * keyboard.
     */
    private fun EditText.type(chars: String) = chars.forEach { text.insert(selectionEnd, it.toString()) }

    @Test
    fun typedPhoneIsFormattedAndExtractedWithItsFixedPrefix() {
        val heard = Heard()
        val field = phoneField(heard)

        field.type("916123456")
        assertEquals("+7 (916) 123-45-6", field.text.toString())
        // Nine of the ten digit slots are filled, so the mask is not yet complete.
        assertFalse(heard.filled)

        field.type("7")
        assertEquals("+7 (916) 123-45-67", field.text.toString())
        assertEquals("+79161234567", heard.value)
        assertTrue(heard.filled)

        // digits past the mask are dropped
        field.type("8")
        assertEquals("+7 (916) 123-45-67", field.text.toString())
    }

    @Test
    fun erasingDoesNotTypeTheSeparatorsBackIn() {
        val field = phoneField(Heard())
        field.type("916")
        // After the third digit, the listener has already added the ") " separator that follows.
        assertEquals("+7 (916) ", field.text.toString())

        // Each delete removes one character, and the listener does not restore the separator just
        // erased.
        field.text.delete(field.length() - 1, field.length())
        assertEquals("+7 (916)", field.text.toString())
        field.text.delete(field.length() - 1, field.length())
        assertEquals("+7 (916", field.text.toString())
    }

    @Test
    fun cardMaskDropsWhatIsNoDigitAndTellsWhenFilled() {
        val mask = Mask("[0000] [0000]")
        fun apply(text: String) = mask.apply(CaretString(text, text.length, CaretString.CaretGravity.FORWARD(false)))

        val part = apply("12a34")
        // The letter is dropped and no separator follows the four digits, so the result is
        // incomplete.
        assertEquals("1234", part.formattedText.string)
        assertFalse(part.complete)

        val full = apply("1234 5678")
        assertEquals("1234 5678", full.formattedText.string)
        assertEquals("12345678", full.extractedValue)
        assertTrue(full.complete)
        // The placeholder shows each digit slot as 0.
        assertEquals("0000 0000", mask.placeholder())
    }
}
