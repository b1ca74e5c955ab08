// Stands in for Mask of the input-mask library (com.redmadrobot.inputmask), which no registry here
// serves: formats typed text by a mask and extracts the value from it.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString

/**
 * Mask syntax: characters in `{}` are fixed, typed in automatically and kept in the extracted
 * value; characters outside brackets are separators, typed in automatically and left out of the
 * value; `[]` holds value slots: `0` digit, `9` optional digit, `A` letter, `a` optional letter,
 * `_` letter or digit, `-` optional letter or digit, `…` any number more of the slot before it.
 * For example, "{+7} ([000]) [000]-[00]-[00]" formats "9161234567" as "+7 (916) 123-45-67" with
 * the value "+79161234567".
 */
class Mask(format: String) {

    private val slots: List<Slot> = parse(format)

    class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val complete: Boolean,
        val tailPlaceholder: String
    )

    fun apply(text: CaretString): Result {
        val input = text.string
        val gravity = text.caretGravity
        val autocomplete = gravity is CaretString.CaretGravity.FORWARD && gravity.autocomplete &&
            text.caretPosition >= input.length
        val formatted = StringBuilder()
        val value = StringBuilder()
        var caret = -1
        var i = 0
        var s = 0

        fun markCaret() {
            if (caret < 0 && i >= text.caretPosition) caret = formatted.length
        }

        loop@ while (s < slots.size) {
            val slot = slots[s]
            if (gravity == CaretString.CaretGravity.BACKWARD) markCaret()
            when (slot) {
                is Slot.Literal -> {
                    if (i >= input.length && !autocomplete) break@loop
                    formatted.append(slot.char)
                    if (slot.inValue) value.append(slot.char)
                    // Typed (or pasted) separators and fixed characters are taken as they are.
                    if (i < input.length && input[i] == slot.char) i++
                    s++
                }
                is Slot.Value -> {
                    if (gravity != CaretString.CaretGravity.BACKWARD) markCaret()
                    if (i >= input.length) break@loop
                    val char = input[i]
                    when {
                        slot.kind.accepts(char) -> {
                            formatted.append(char)
                            value.append(char)
                            i++
                            if (!slot.repeated) s++
                        }
                        // A character that fits no slot here is dropped; an optional or repeated
                        // slot gives way to the next slot instead.
                        slot.required && !slot.repeated -> i++
                        else -> s++
                    }
                }
            }
        }
        markCaret()
        if (caret < 0) caret = formatted.length

        val complete = slots.subList(s, slots.size).none { it is Slot.Value && it.required && !it.repeated }
        val tail = placeholder(slots.subList(s, slots.size))
        return Result(
            CaretString(formatted.toString(), caret, gravity),
            value.toString(),
            complete,
            tail
        )
    }

    /**
     * The mask as it looks when filled: "{+7} ([000]) [000]-[00]-[00]" gives "+7 (000) 000-00-00".
     */
    fun placeholder(): String = placeholder(slots)

    private fun placeholder(slots: List<Slot>): String = buildString {
        slots.forEach { slot ->
            when (slot) {
                is Slot.Literal -> append(slot.char)
                is Slot.Value -> if (!slot.repeated) append(slot.kind.sample)
            }
        }
    }

    private enum class Kind(val sample: Char) {
        DIGIT('0'), LETTER('a'), ALPHANUMERIC('-');

        fun accepts(char: Char): Boolean = when (this) {
            DIGIT -> char.isDigit()
            LETTER -> char.isLetter()
            ALPHANUMERIC -> char.isLetterOrDigit()
        }
    }

    private sealed class Slot {
        class Literal(val char: Char, val inValue: Boolean) : Slot()
        class Value(val kind: Kind, val required: Boolean, val repeated: Boolean = false) : Slot()
    }

    private companion object {

        fun parse(format: String): List<Slot> {
            val slots = ArrayList<Slot>()
            var block = ' '
            for (char in format) {
                when {
                    block == ' ' && (char == '[' || char == '{') -> block = char
                    block == '[' && char == ']' || block == '{' && char == '}' -> block = ' '
                    block == '[' -> slots.add(valueSlot(char, slots.lastOrNull()))
                    else -> slots.add(Slot.Literal(char, inValue = block == '{'))
                }
            }
            return slots
        }

        private fun valueSlot(char: Char, previous: Slot?): Slot = when (char) {
            '0' -> Slot.Value(Kind.DIGIT, required = true)
            '9' -> Slot.Value(Kind.DIGIT, required = false)
            'A' -> Slot.Value(Kind.LETTER, required = true)
            'a' -> Slot.Value(Kind.LETTER, required = false)
            '_' -> Slot.Value(Kind.ALPHANUMERIC, required = true)
            '-' -> Slot.Value(Kind.ALPHANUMERIC, required = false)
            '…' -> Slot.Value((previous as? Slot.Value)?.kind ?: Kind.ALPHANUMERIC, required = false, repeated = true)
            // Anything else inside [] stands for itself, like a separator.
            else -> Slot.Literal(char, inValue = false)
        }
    }
}
