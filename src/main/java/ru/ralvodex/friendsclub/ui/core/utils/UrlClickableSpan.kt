/*
 * A clickable span that, when tapped, passes the wrapped URLSpan's url string to the onLinkClick
 * callback.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class UrlClickableSpan(
    val onLinkClick: (String) -> Unit,
    private val urlSpan: URLSpan
): ClickableSpan() {
    override fun onClick(widget: View) {
        onLinkClick(urlSpan.url)
    }
}
