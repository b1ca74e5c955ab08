package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/** A [MaterialTextView] that cuts the last visible line and appends an ellipsis
 * when the text needs more [StaticLayout.getLineCount] lines than [getMaxLines] allows.
 */
class EllipsizingTextView(
    context: Context,
    attrs: AttributeSet?
) : MaterialTextView(context, attrs) {

    /**
     * Guards against re-entry, because setText below calls ellipsize again through setText and
     * onTextChanged.
     */
    private var isEllipsizing = false

    /** The text last set from outside, kept whole so a later resize can lay it out again. */
    private var fullText: CharSequence? = null

    init {
        textDirection = TEXT_DIRECTION_LTR
    }

    /**
     * Rebuilds the layout at the current size, and when the lines exceed maxLines, rewrites the
     * text to end with an ellipsis on the last allowed line.
     */
    private fun ellipsize() {

        if (isEllipsizing) {
            return
        }

        isEllipsizing = true


        val availableHeight = height - paddingBottom - paddingTop
        val availableWidth = width - paddingLeft - paddingRight
        val source: CharSequence = fullText ?: this.text
        var text: CharSequence? = source
        if (  //-- No text
            (text == null)
            || (text.isEmpty())
            //-- Not enough space to show text
            || (availableHeight <= 0)
            || (availableWidth <= 0)
            //-- Bogus textSize (probably not set up yet)
            || (textSize == 0f)
        ) {
            // The flag is reset on early return as well, otherwise every later call would be
            // skipped.
            isEllipsizing = false
            return
        }

        transformationMethod?.let {
            text = it.getTransformation(text, this)
        }

        //-- Copy of the paint used for measurements
        val textPaint = TextPaint(paint)
        textPaint.textSize = textSize

        // Line breaks are computed against the inner width, using the view's own padding and
        // spacing settings.
        val layout = StaticLayout.Builder.obtain(source, 0, source.length,
            textPaint, availableWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(includeFontPadding)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).build()

        if (    //-- Only ellipsize when the text needs more lines than allowed
            (maxLines > 0)
            && (layout.getLineCount() > maxLines)
        ) {

            text?.let {

                var lineStart: Int
                var lineDisplayEnd: Int
                var lineWidth: Float
                val ellipsis = "\u2026"
                val ellipsisWidth = textPaint.measureText(ellipsis)

                if (maxLines > 0) {

                    // maxLines is a count, so the last visible line has zero-based index maxLines
                    // - 1.
                    val lastLineNum = maxLines - 1

                    lineStart = layout.getLineStart(lastLineNum)
                    val lineEnd = layout.getLineEnd(lastLineNum)
                    lineDisplayEnd = lineEnd
                    lineWidth = layout.getLineWidth(lastLineNum)

                    //------------------------------------------------------------
                    //-- Adjust String to remove as many glyphs as necessary
                    //------------------------------------------------------------

                    while (
                            (lineDisplayEnd > 0)
                            && (availableWidth < (lineWidth + ellipsisWidth))
                    ) {
                        lineDisplayEnd--
                        val stringToMeasure: String = it.subSequence(lineStart, lineDisplayEnd).toString()
                        lineWidth = textPaint.measureText(stringToMeasure)

                    }

                    //-- Keep the text up to the last glyph that fits
                    var newText: CharSequence = it.subSequence(0, lineDisplayEnd)
                    val length = newText.length

                    //-- Cut a trailing line break together with the character before it
                    val newlineIndex = length - 1

                    if (newlineIndex > 0) {
                        when (newText[newlineIndex]) {
                            '\n', '\r' -> {
                                newText = newText.subSequence(0, newlineIndex - 1)
                            }
                        }
                    }

                    // This call re-enters ellipsize, which the isEllipsizing flag turns into a
                    // no-op.
                    setText("$newText$ellipsis")

                }
            }
        } else if (this.text.toString() != source.toString()) {
            setText(source)
        }

        isEllipsizing = false
    }

    /**
     * Ellipsizing runs only when a dimension really changed.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw || h != oldh) {
            ellipsize()
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        ellipsize()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!isEllipsizing) {
            fullText = text
        }
        super.setText(text, type)
        ellipsize()
    }
}
