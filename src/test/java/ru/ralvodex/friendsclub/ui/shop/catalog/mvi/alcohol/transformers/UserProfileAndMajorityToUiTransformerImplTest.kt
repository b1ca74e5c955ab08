/*
 * Calls transform with a profile, the stored majority answer and a flag, and checks the resulting
 * state. Birthdays are computed from LocalDate.now(), so each age counts from the day the tests
 * run.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

/**
 * The age gate of the catalog, category and subcategory screens: which alcohol dialog (if any) a
 * tap on an age-limited category leads to.
 */
class UserProfileAndMajorityToUiTransformerImplTest {

    private val transformer: UserProfileAndMajorityToUiTransformer = UserProfileAndMajorityToUiTransformerImpl()

    @Test
    fun `the profile birthday wins over the stored majority answer`() {
        // Being exactly 17 gives Minor even though ADULT was stored.
        val seventeenToday = Profile(birthday = LocalDate.now().minusYears(17))
        assertEquals(
            UserAgeValidationState.Minor,
            transformer.transform(seventeenToday, UserMajority.ADULT, true)
        )
        // Turning 18 today already counts as adult, and it overrides a stored MINOR.
        val eighteenToday = Profile(birthday = LocalDate.now().minusYears(18))
        assertEquals(
            UserAgeValidationState.Adult,
            transformer.transform(eighteenToday, UserMajority.MINOR, true)
        )
    }

    @Test
    fun `a birthday still ahead this year counts one year less`() {
        // One day short of 18, the age is still 17, so the result is Minor.
        val eighteenTomorrow = Profile(birthday = LocalDate.now().minusYears(18).plusDays(1))
        assertEquals(
            UserAgeValidationState.Minor,
            transformer.transform(eighteenTomorrow, UserMajority.EMPTY, true)
        )
    }

    @Test
    fun `without a birthday or an answer the flag picks the dialog`() {
        // With no birthday and no answer, a true flag asks for the birthday in the profile and a
        // false flag asks for age verification.
        assertEquals(
            UserAgeValidationState.ProfileBirthdayUpdateRequired,
            transformer.transform(Profile(), UserMajority.EMPTY, true)
        )
        assertEquals(
            UserAgeValidationState.AgeVerificationRequired,
            transformer.transform(null, UserMajority.EMPTY, false)
        )
        // Without a profile, a stored ADULT answer decides.
        assertEquals(
            UserAgeValidationState.Adult,
            transformer.transform(null, UserMajority.ADULT, false)
        )
    }
}
