/*
 * A white banner whose texts, shade image and two click targets are set from XML attributes when
 * it is inflated. The title and description attributes are parsed as HTML. The two public listener
 * properties are read at click time, so they can be set at any point after construction.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.banner

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import ru.ralvodex.friendsclub.ui.history.mvi.R

class AnniversaryBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.anniversary_banner_layout, this)
        setBackgroundResource(R.color.white)
        // The typed array is recycled in finally, so it is released even if a view lookup fails.
        context.obtainStyledAttributes(attrs, R.styleable.attributeIds)
            .run {
                try {
                    val title = getString(0)
                    val description = getString(1)
                    // When the attribute is absent, the shadowed image is shown.
                    val shadowed = getBoolean(2, true)

                    findViewById<TextView>(R.id.title)!!.text = Html
                        .fromHtml(description, Html.FROM_HTML_MODE_LEGACY)

                    findViewById<TextView>(R.id.subtitle)!!.text = Html
                        .fromHtml(title, Html.FROM_HTML_MODE_LEGACY)

                    findViewById<View>(R.id.shadowed_image)!!
                        .visibility = if (shadowed) View.VISIBLE else View.GONE

                    findViewById<Button>(R.id.anniversary_button)!!
                        .setOnClickListener { onProfileClickListener?.onClick(it) }

                    findViewById<TextView>(R.id.more_link)!!
                        .setOnClickListener { onMoreClickListener?.onClick(it) }

                } finally {
                    recycle()
                }
            }
    }

    var onProfileClickListener: OnClickListener? = null
        set(value) {
            field = value
        }

    var onMoreClickListener: OnClickListener? = null
        set(value) {
            field = value
        }
}
