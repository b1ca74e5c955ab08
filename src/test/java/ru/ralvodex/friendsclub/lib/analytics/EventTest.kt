/*
 * Checks that an event's name is its constant lowercased, without the EVENT_ prefix.
 */
package ru.ralvodex.friendsclub.lib.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class EventTest {

    @Test
    fun `engines get the constant name without prefix in lower case`() {
        assertEquals("shop_cart_clear", Event.EVENT_SHOP_CART_CLEAR.eventName)
    }
}
