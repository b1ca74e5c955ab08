/*
 * Tests OtpManagerImpl's one-time code list: it persists codes to shared preferences, offers only
 * unexpired and unused codes, ignores duplicates, and raises the refill flag once unused codes run
 * low.
 */
package com.galnedex.wallet.data.manager.otp

import android.content.Context
import com.galnedex.wallet.domain.OtpCode
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OtpManagerImplTest {

    /**
     * Both managers in a test read this same "otp" file, so a second manager sees what the first
     * one saved.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("otp", Context.MODE_PRIVATE)
    /**
     * Captured once, so "old" expires one second before it and the other codes sixty seconds
     * after.
     */
    private val now = System.currentTimeMillis()

    @Test
    fun usedOrExpiredCodesAreNeverOfferedAgainEvenAfterARestart() {
        val manager = OtpManagerImpl(preferences, Gson())
        manager.addOtpCode(OtpCode("old", now - 1_000), OtpCode("a", now + 60_000), OtpCode("b", now + 60_000))
        manager.useCode("a")
        // a code already held is not added twice
        manager.addOtpCode(OtpCode("b", now + 60_000))

        assertEquals(listOf("b"), manager.unusedCodes.map { it.code })
        // A new manager over the same preferences simulates an app restart.
        assertEquals(listOf("b"), OtpManagerImpl(preferences, Gson()).unusedCodes.map { it.code })
    }

    @Test
    fun moreCodesAreAskedForFromSixUnusedDown() {
        val manager = OtpManagerImpl(preferences, Gson())
        // Seven fresh codes keep the flag off; using one leaves six, which turns it on.
        manager.addOtpCode(*(1..7).map { OtpCode("c$it", now + 60_000) }.toTypedArray())
        assertFalse(manager.shouldRequestMoreCodes)

        manager.useCode("c1")
        assertTrue(manager.shouldRequestMoreCodes)
    }
}
