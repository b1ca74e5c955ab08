/*
 * String helpers that turn blank strings into null, strip phone punctuation, and build bulleted
 * text. The bullet builder splits text on blank lines into paragraphs and gives each one a
 * BulletSpanWithRadius in a SpannableStringBuilder. Options leave the first or the last paragraph
 * without a bullet.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * null if blank
 */
fun String.nullIfBlank(): String? {
    return if (this.isBlank()) null else this
}

fun CharSequence.buildBulletList(
    @ColorInt bulletColor: Int,
    bulletRadius: Int,
    gapWidth: Int,
    addPlainFirsColor: Boolean = false,
    addPlainLastColor: Boolean = true,
    @ColorInt plainColor: Int = 0,
): SpannableStringBuilder {
    // Splits only on an exact double newline: "A\n\nB\n\nC" gives three items, and text with no
    // such separator gives a single item.
    val items = split(Regex("\n\n"))

    val result = SpannableStringBuilder()

    items.forEachIndexed { index, s ->
        val spannable = SpannableString(s)
        if (index == 0 && addPlainFirsColor) {
            result.append(spannable)
            result.append("\n\n")
        } else if (index == items.size - 1 && addPlainLastColor) {
            if (plainColor != 0) {
                spannable.setSpan(
                    ForegroundColorSpan(plainColor),
                    0,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            result.append(spannable)
            return@buildBulletList result
        } else {

            spannable.setSpan(
                BulletSpanWithRadius(gapWidth, bulletRadius, bulletColor),
                0,
                s.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            result.append(spannable)
            // The separator goes only between items, so a bulleted last item has no trailing blank
            // line.
            if (index + 1 < items.size) {
                result.append("\n\n")
            }
        }
    }

    return result
}

/**
 * Removes spaces, parentheses and hyphens
 */
fun String.stripPhoneFormatting(): String {
    return replace(" ", "")
        .replace("(", "")
        .replace(")", "")
        .replace("-", "")
}

/**
 * [buildBulletList] with the plain-item options left at their defaults.
 */
fun CharSequence.buildBulletListWithDefaults(
    @ColorInt bulletColor: Int,
    bulletRadius: Int,
    gapWidth: Int,
    addPlainFirsColor: Boolean = false
): SpannableStringBuilder = buildBulletList(bulletColor, bulletRadius, gapWidth, addPlainFirsColor)

fun buildBulletListWithDefaults(
    text: CharSequence,
    @ColorInt bulletColor: Int,
    bulletRadius: Int,
    gapWidth: Int
): SpannableStringBuilder = text.buildBulletListWithDefaults(bulletColor, bulletRadius, gapWidth)
