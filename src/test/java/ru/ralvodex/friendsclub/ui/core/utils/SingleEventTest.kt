package ru.ralvodex.friendsclub.ui.core.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SingleEventTest {

    /**
     * A view takes the content and clears it, so a second render of the same state finds nothing,
     * whichever name it reads the slot by.
     */
    @Test
    fun `cleared content is not handed out again`() {
        val event = SingleEvent("https://example.org")

        val first = event.value
        event.value = null

        assertEquals("https://example.org", first)
        assertNull(event.content)
    }
}
