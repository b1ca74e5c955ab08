/*
 * Checks that Oneshot hands out its content only once, whichever accessor reads it first.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OneshotTest {

    @Test
    fun `content is handed out once`() {
        val oneshot = Oneshot("error")

        assertEquals("error", oneshot.consume())
        assertNull(oneshot.consume())
    }

    @Test
    fun `every accessor takes from the same shot`() {
        val oneshot = Oneshot("error")

        // The first read through getContentIfNotHandled marks the content handled, so get and
        // consume then both return null.
        assertEquals("error", oneshot.getContentIfNotHandled())
        assertNull(oneshot.get())
        assertNull(oneshot.consume())
    }
}
