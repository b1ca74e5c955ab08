package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

/**
 * The alcohol age gate: the profile birthday decides when it is known, otherwise the stored
 * answer, otherwise the user is asked.
 */
class UserProfileAndMajorityToUiTransformerImplTest {

    private val transformer = UserProfileAndMajorityToUiTransformerImpl()

    private fun bornYearsAgo(years: Long, plusDays: Long) =
        Profile(birthday = LocalDate.now().minusYears(years).plusDays(plusDays))

    @Test
    fun `an adult birthday lets a user who answered minor through`() {
        val state = transformer.resolveAgeValidationState(bornYearsAgo(18, -1), UserMajority.MINOR, true)

        assertEquals(UserAgeValidationState.Adult, state)
    }

    @Test
    fun `the day before the eighteenth birthday the user is still a minor`() {
        val state = transformer.resolveAgeValidationState(bornYearsAgo(18, 1), UserMajority.ADULT, true)

        assertEquals(UserAgeValidationState.Minor, state)
    }

    @Test
    fun `without a birthday the stored answer decides`() {
        assertEquals(
            UserAgeValidationState.Adult,
            transformer.resolveAgeValidationState(Profile(), UserMajority.ADULT, true)
        )
        assertEquals(
            UserAgeValidationState.Minor,
            transformer.resolveAgeValidationState(null, UserMajority.MINOR, false)
        )
    }

    @Test
    fun `an unknown age asks for the birthday or for a confirmation`() {
        assertEquals(
            UserAgeValidationState.ProfileBirthdayUpdateRequired,
            transformer.resolveAgeValidationState(Profile(), UserMajority.EMPTY, true)
        )
        assertEquals(
            UserAgeValidationState.AgeVerificationRequired,
            transformer.resolveAgeValidationState(null, UserMajority.EMPTY, false)
        )
    }
}
