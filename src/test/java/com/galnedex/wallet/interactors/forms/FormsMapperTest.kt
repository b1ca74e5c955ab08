/*
 * Parses a one-page form JSON holding a single radio group and runs validationForm on it. The
 * check is that a field with no value of its own takes the value of its selected choice, and that
 * this starting value does not count as a change.
 */
package com.galnedex.wallet.interactors.forms

import com.galnedex.wallet.data.network.dto.responses.FormResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FormsMapperTest {

    @Test
    fun radioGroupWithNoValueOfItsOwnStartsAtThePreselectedChoice() {
        val form = Gson().fromJson("""{"form":{"page_count":1,
            "pages":[{"id":1,"number":1,"submit_button_name":"Send"}],
            "groups":[{"id":2,"number":1,"page_id":1}],
            "fields":[{"id":3,"type":"radiogroup","group_id":2,"choices":[
                {"id":1,"placeholder":"Man","type":"radio","selected":false,"value":"m"},
                {"id":2,"placeholder":"Woman","type":"radio","selected":true,"value":"w"}]}]}}""",
            FormResponse::class.java).validationForm()

        // allFields is keyed by field id; getValue throws if field 3 is missing.
        val field = form.allFields.getValue(3)
        assertEquals("w", field.value)
        assertFalse(field.hasChanged)
    }
}
