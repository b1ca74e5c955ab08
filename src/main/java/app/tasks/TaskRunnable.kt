package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.Violation
import main.views.SearchHeader
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import story.SlideController

/**
 * Dispatches on kind. first and second are cast to the types the chosen branch expects, so a
 * mismatched pair throws ClassCastException when run() is called. Kinds without a branch do
 * nothing: the merged class also held libraries' own tasks, which are not kept here.
 */
class TaskRunnable(
        val kind: Int,
        val first: Any?,
        val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val controller = second as SlideController

                (first as Story.Slide).id?.let {
                    RelayEvents.emit(10001, it.toInt(), controller.events)
                }

                controller.binding.screenLoader.visibility = View.GONE
            }
            7 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            8 -> (first as GamingActivity).shareTextViaChooser(second as String)
            11 -> {
                val fragmentManager = first as String
                val violation = second as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentManager", violation)
                // The violation is logged before it is rethrown, so the message is written even
                // though the throw ends this run.
                throw violation
            }
            12 -> {
                val hasFocus = first as AppCompatEditText
                val searchHeader = second as SearchHeader
                // The soft keyboard is requested only when requestFocus() succeeded.
                if (hasFocus.requestFocus())
                    (searchHeader.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(hasFocus, 0)
            }
        }
    }
}
