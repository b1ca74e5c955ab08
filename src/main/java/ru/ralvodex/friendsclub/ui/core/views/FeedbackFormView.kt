/*
 * A feedback block that inflates a layout with an image, a title, a description and a
 * ProgressButton, and offers one setter for each. No children are cached: every setter looks its
 * child up by id on each call. The lookup is asserted non-null, so a missing id throws.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton

class FeedbackFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    init {
        View.inflate(context, R.layout.layout_feedback_form, this)
    }

    fun setDescription(description: String) {
        findViewById<MaterialTextView>(R.id.description)!!.text = description
    }

    /**
     * The listener goes to the ProgressButton, not to the whole form.
     */
    fun setFeedbackButtonClickListener(onClickListener: OnClickListener) {
        findViewById<ProgressButton>(R.id.feedbackButton)!!.setOnClickListener(onClickListener)
    }

    /**
     * image is a drawable resource id passed to setImageResource.
     */
    fun setImage(image: Int) {
        findViewById<AppCompatImageView>(R.id.feedbackImage)!!.setImageResource(image)
    }

    fun setTitle(title: String) {
        findViewById<MaterialTextView>(R.id.title)!!.text = title
    }
}
