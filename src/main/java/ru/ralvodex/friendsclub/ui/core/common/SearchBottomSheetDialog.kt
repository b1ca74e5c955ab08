/*
 * A bottom sheet with a search field, an Epoxy list, a message line and an action button, all
 * driven from outside. Edits in the field reach searchListener as trimmed text. setSearchText
 * writes text back with the watcher locked, so that write does not trigger a new search. The
 * caller pushes results through submitModels and status through showMessage. Between onStart and
 * onStop, a layout listener on containerView caps the content height to the visible window area.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView

import kotlin.math.min

import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.utils.LockableTextWatcherImpl

import timber.log.Timber

class SearchBottomSheetDialog(
    @JvmField val containerView: ViewGroup,
    @JvmField val hostActivity: Activity,
    buttonTitle: String,
    val searchListener: (String) -> Unit,
    buttonClickLister: View.OnClickListener
) : BottomSheetDialog(hostActivity) {

    /**
     * These views are nullable because they are looked up after setContentView; a missing id
     * leaves one null, and calls on it are skipped.
     */
    private var searchInput: AppCompatEditText? = null
    private var messageView: MaterialTextView? = null
    @JvmField var contentLayout: ConstraintLayout? = null
    private var modelsList: EpoxyRecyclerView? = null

    private val textWatcher = LockableTextWatcherImpl {
        searchListener.invoke(it.toString().trim())
    }

    // Keeps the content within the visible part of the window
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visibleFrame = Rect()
        // The visible display frame leaves out parts of the window covered by system windows, so
        // the content height stays within what can be seen.
        hostActivity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        contentLayout?.maxHeight = visibleFrame.height()
    }

    init {
        setContentView(R.layout.dialog_bottom_sheet_search)

        findViewById<ProgressButton>(R.id.bottomSheetButton)?.apply {
            text = buttonTitle
            setOnClickListener(buttonClickLister)
        }

        contentLayout = findViewById(R.id.contentLayout)
        modelsList = findViewById(R.id.messageList)
        messageView = findViewById(R.id.messageText)
        searchInput = findViewById(R.id.searchInput)
        searchInput?.addTextChangedListener(textWatcher)

        // The sheet opens fully expanded instead of at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        setOnShowListener {
            searchInput?.requestFocus()
        }

    }

    override fun onStart() {
        super.onStart()
        // The listener is added here and removed in onStop, so it is registered only while the
        // dialog is started.
        containerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStop() {
        containerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onStop()
    }

    fun showMessage(messageState: MessageState) {
        // Success hides the message line; every other state shows it with an icon above the text.
        messageView?.isVisible = messageState !is MessageState.Success

        val iconResId = when (messageState) {
            is MessageState.Success -> {
                // An icon id of 0 means no drawable, which clears any earlier icon.
                0
            }
            is MessageState.Error -> {
                R.drawable.ic_no_connection
            }
            is MessageState.Empty -> {
                R.drawable.ic_message_bottom_sheet_friends_not_added
            }
            is MessageState.NothingFound -> {
                R.drawable.ic_no_connection
            }
        }

        messageView?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            iconResId,
            0,
            0
        )

        messageView?.text = messageState.message
    }

    fun submitModels(models: List<EpoxyModel<*>>) {
        modelsList?.setModels(models)
    }

    fun setCursorPosition(cursorPosition: Int?) {
        try {
            if (cursorPosition != null) {
                // An out-of-range position makes setSelection throw; that is logged rather than
                // passed on, and a null position leaves the cursor where it is.
                searchInput?.setSelection(cursorPosition)
            }

        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun setSearchText(text: String) {
        val input = searchInput
        val currentText = input?.text?.toString()?.trim()
        val textTrim = text.trim()

        // Equal trimmed text returns early, so the cursor does not jump when the caller echoes
        // back what the user typed.
        if (currentText == textTrim) return

        textWatcher.locked = true
        // A cursor at 0 moves to the end; otherwise it is kept but clamped, so a cursor at 5 with
        // new text "abc" gives min(5, 3) = 3.
        val newSelection = if (input?.selectionEnd == 0) {
            text.length
        } else {
            min(input?.selectionEnd ?: 0, text.length)
        }

        // setText runs while the watcher is locked, so searchListener is not called for this
        // change made in code.
        input?.setText(text)
        input?.setSelection(newSelection)
        textWatcher.locked = false
    }

    sealed class MessageState {
        abstract val message: String?

        data class Success(override val message: String? = null) : MessageState()
        data class Error(override val message: String? = null) : MessageState()
        data class Empty(override val message: String? = null) : MessageState()
        /**
         * NothingFound must be given its message; the other states default to null.
         */
        data class NothingFound(override val message: String?) : MessageState()
    }
}
