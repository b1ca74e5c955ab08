package ru.ralvodex.friendsclub.ui.core.views

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A thumb whose padding is left unset binds with the view's own padding on every side.
 */
@RunWith(RobolectricTestRunner::class)
class IconTextVerticalModelTest {

    @Test
    fun aThumbWithoutPaddingBinds() {
        val model = IconTextVerticalModel_()
            .model(IconTextVerticalModel(android.R.string.ok, android.R.drawable.ic_delete))
        val view = model.buildView(FrameLayout(RuntimeEnvironment.getApplication())) as IconTextVertical

        model.bind(view)

        assertEquals(view.paddingLeft, view.paddingTop)
    }
}
