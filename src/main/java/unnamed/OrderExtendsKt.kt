/*
 * Extension helpers that turn order data into values ready for display: a shipping period string,
 * a faint ARGB color from a color string, and a feedback-form state chosen from build and delivery
 * ratings. The feedback form reads its strings through the given ResourceReader, which must be an
 * AndroidResourceReader. A rating of null or 0 counts as empty through isEmptyRating.
 */
package unnamed

import android.graphics.Color
import orderdetail.entity.EvaluationDialogState
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.orders.DateTimeShipping
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.ui.core.utils.dayMonthNameFormatter
import ru.ralvodex.friendsclub.ui.core.utils.timeFormatter
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * The start shows its date and time, but the end shows only its time of day, not its date.
 */
fun DateTimeShipping.formatShippingPeriod(): String {
    val startTimeText = startDate.toLocalDate().format(dayMonthNameFormatter) + ", " + startDate.toLocalTime().format(timeFormatter)
    val endTimeText = endDate.toLocalTime().format(timeFormatter)
    return "$startTimeText - $endTimeText"
}

/**
 * Color.parseColor throws on a string it can't parse, and the catch turns that into null.
 */
fun String.toTransparentColor(): Int? {
    return try {
        val color = Color.parseColor(this)
        val alpha = 26 // 10% - крайне прозрачный
        // The parsed alpha is dropped and only RGB is kept, so "#FF8800" gives r=255, g=136, b=0
        // and then argb(26, 255, 136, 0).
        val r = color shr 16 and 0xff
        val g = color shr 8 and 0xff
        val b = color and 0xff

        Color.argb(
            alpha,
            r,
            g,
            b
        )
    } catch (e: Exception) {
        null
    }
}

// Подбор иконки и текста формы отзыва по оценкам сборки и доставки
fun OrderEvaluation.toEvaluationFeedbackForm(resourceReader: ResourceReader): EvaluationDialogState.EvaluationDialogFeedBackForm {
    val minImg: Int = R.drawable.ic_feedback_very_bad
    val midImg: Int = R.drawable.ic_feedback_bad
    val maxImg: Int = R.drawable.ic_feedback_good
    val bestImg: Int = R.drawable.ic_feedback_very_good

    // This cast throws ClassCastException when the reader is any other ResourceReader
    // implementation.
    val (img, text) = (resourceReader as AndroidResourceReader).let {
        when {
            buildQuality == 5 && deliveryQuality == 5 -> {
                bestImg to it.getString(R.string.feedback_text_5_5)
            }
            buildQuality == 5 && deliveryQuality.isEmptyRating() -> {
                maxImg to it.getString(R.string.feedback_text_5_empty)
            }
            buildQuality == 4 && deliveryQuality == 4 -> {
                maxImg to it.getString(R.string.feedback_text_4_4)
            }
            buildQuality == 4 && (deliveryQuality == 5 || deliveryQuality.isEmptyRating()) -> {
                maxImg to it.getString(R.string.feedback_text_4_5)
            }
            buildQuality == 5 && deliveryQuality == 4 -> {
                maxImg to it.getString(R.string.feedback_text_5_4)
            }
            // With build 3, any delivery rating of 3 to 5, 0 or null gives midImg.
            buildQuality == 3 && deliveryQuality in 3..5 || buildQuality == 3 && deliveryQuality.isEmptyRating() -> {
                midImg to it.getString(R.string.feedback_text_3_3)
            }
            buildQuality in 3..5 && deliveryQuality == 3 -> {
                midImg to it.getString(R.string.feedback_text_3_3)
            }
            buildQuality in 1..2 && (deliveryQuality in 1..5 || deliveryQuality.isEmptyRating()) -> {
                minImg to it.getString(R.string.feedback_text_2_2)
            }
            else -> {
                minImg to it.getString(R.string.feedback_text_2_2)
            }
        }
    }

    // The title is read through the reader as passed in, not through the cast.
    val title = resourceReader.getString(R.string.evaluation_feedback_form_title)

    return EvaluationDialogState.EvaluationDialogFeedBackForm(
        title = title,
        description = text,
        image = img
    )
}

/**
 * This is true only for null or 0, so any other value, including a negative one, counts as a given
 * rating.
 */
fun Int?.isEmptyRating(): Boolean {
    return (this != null && this == 0) || this == null
}
