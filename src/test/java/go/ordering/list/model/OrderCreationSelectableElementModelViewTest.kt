/*
 * Checks that rebinding a row with a model that has no value clears the text an earlier value left
 * on the reused view. The previous model is passed in, so the call goes through the bind path that
 * compares the new model with the one bound before.
 */
package go.ordering.list.model

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A row whose chosen value is cleared shows no value once it is bound again.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCreationSelectableElementModelViewTest {

    @Test
    fun aClearedValueLeavesTheRowEmpty() {
        val chosen = OrderCreationSelectableElementModelViewModel_().title("Payment").hint("Choose").value("Card")
        val view = chosen.buildView(FrameLayout(RuntimeEnvironment.getApplication())) as OrderCreationSelectableElementModelView
        chosen.bind(view)

        // The new model has the same title and hint but no value, and "Card" from the first bind
        // must not stay on the button.
        OrderCreationSelectableElementModelViewModel_().title("Payment").hint("Choose").bind(view, chosen)

        assertEquals("", view.binding.button.text.toString())
    }
}
