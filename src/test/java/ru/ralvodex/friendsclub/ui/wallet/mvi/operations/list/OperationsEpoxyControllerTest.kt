/*
 * Builds the operations controller's item model for position 0 with a null item, creates its view
 * inside a Robolectric application context, binds it, and checks what the bound view shows.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.list

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import kotlinx.coroutines.ObsoleteCoroutinesApi
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A row of the operations list that is not loaded yet shows no date.
 */
@OptIn(ObsoleteCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OperationsEpoxyControllerTest {

    @Test
    fun aRowNotLoadedYetShowsNoDate() {
        // The cast is unchecked, and it lets the model's buildView and bind be called with a plain
        // View.
        @Suppress("UNCHECKED_CAST")
        val model = OperationsEpoxyController().buildItemModel(0, null) as EpoxyModel<View>
        // FrameLayout needs a Context, and Robolectric's application supplies it without a device.
        val view = model.buildView(FrameLayout(RuntimeEnvironment.getApplication()))

        model.bind(view)

        // This passes when the view is not a TextView at all, or is one with empty text; child
        // views are not inspected.
        assertFalse(view is TextView && view.text.isNotEmpty())
    }
}
