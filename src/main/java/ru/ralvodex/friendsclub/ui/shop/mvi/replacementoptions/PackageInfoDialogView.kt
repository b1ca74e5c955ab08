/*
 * A vertical LinearLayout built in code rather than from XML, with a title, a description and a
 * button labelled with the platform's OK string, stacked in that order. title and description read
 * and write the text of their views directly. Setting positiveClickListener stores the listener
 * and also puts it on the button.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The packaging info shown over the replacement options screen: a title, a description and a
 * positive button that reports the click to [positiveClickListener].
 */
class PackageInfoDialogView
/**
 * Produces Java constructors taking (Context) and (Context, AttributeSet), so the view can be
 * created both in code and from a layout.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val positiveButton = Button(context).apply { setText(android.R.string.ok) }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var description: CharSequence?
        get() = descriptionView.text
        set(value) {
            descriptionView.text = value
        }

    // The setter passes the value straight to the button, so assigning null removes the click
    // handler; the getter returns the last value set.
    var positiveClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            positiveButton.setOnClickListener(value)
        }

    // The order of addView calls fixes the top-to-bottom order of the title, the description and
    // then the button.
    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descriptionView)
        addView(positiveButton)
    }
}
