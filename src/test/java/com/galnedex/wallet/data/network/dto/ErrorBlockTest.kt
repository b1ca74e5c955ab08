/*
 * Checks that Gson fills ErrorBlock.description from the server's user_message field rather than
 * from its code.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorBlockTest {

    @Test
    fun descriptionParsedByGsonIsTheUserMessage() {
        val error = Gson().fromJson("""{"code":"SessionExpired","user_message":"Session expired"}""", ErrorBlock::class.java)

        assertEquals("Session expired", error.description)
    }
}
