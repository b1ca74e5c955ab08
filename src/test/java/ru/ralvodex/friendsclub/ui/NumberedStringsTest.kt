package ru.ralvodex.friendsclub.ui

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.friendsclub.R

/**
 * The strings the code reads by number alone (res/values/strings_numbered.xml) each hold a text, so
 * the titles, labels and buttons they feed do not show blank.
 */
@RunWith(RobolectricTestRunner::class)
class NumberedStringsTest {

    @Test
    fun everyStringReadByNumberHoldsAText() {
        val resources = RuntimeEnvironment.getApplication().resources
        val numbered = R.string::class.java.fields.filter { it.name.startsWith("string_7f") }
        val blank = numbered.filter { resources.getString(it.getInt(null)).isBlank() }.map { it.name }

        assertTrue("no numbered strings", numbered.isNotEmpty())
        assertTrue("${blank.size} numbered strings are blank: $blank", blank.isEmpty())
    }
}
