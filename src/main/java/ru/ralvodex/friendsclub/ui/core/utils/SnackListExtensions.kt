package ru.ralvodex.friendsclub.ui.core.utils

import android.graphics.Color
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.friendsclub.ui.core.common.UiSnack

/**
 * Shows [snacks] one after another over [anchorView] (or the controller's view): the next one
 * appears when the previous one is dismissed. Each takes its own text and colours; tapping a
 * snack that has a click action hands it to [onClick] and closes it.
 */
fun Controller.showOptionsDialog(
    snacks: List<UiSnack>,
    anchorView: View?,
    onClick: (UiSnack) -> Unit
) {
    val queue = snacks.iterator()
    fun showNext() {
        if (!queue.hasNext() || view == null) return
        val snack = queue.next()
        val snackbar = makeSnackbar(
            message = snack.text.orEmpty(),
            duration = Snackbar.LENGTH_INDEFINITE,
            anchorView = anchorView,
            maxLines = 3,
            textColor = snack.textColorHex?.let { runCatching { Color.parseColor(it) }.getOrNull() },
            backgroundColor = snack.backgroundColorHex?.let { runCatching { Color.parseColor(it) }.getOrNull() },
            onDismiss = { showNext() }
        )
        snackbar.view.setOnClickListener {
            if (snack.onClick != null) {
                onClick(snack)
            }
            snackbar.dismiss()
        }
        snackbar.show()
    }
    showNext()
}
