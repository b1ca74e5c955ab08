package app.mapping2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.ralvodex.friendsclub.data.network.models.authentification.LoginResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoverySmsResponseNM
import ru.ralvodex.friendsclub.domain.entities.authentication.LoginResult
import ru.ralvodex.friendsclub.domain.entities.authentication.RestorePasswordResult
import ru.ralvodex.friendsclub.repository.datamappers.exception.DataMappingException

class ResultMapperTest {

    /**
     * The password recovery step maps the SMS answer to the token the next step stores.
     */
    @Test
    fun recoverySmsAnswerBecomesTheRestoreToken() {
        val mapped = ResultMapper(15).invoke(PasswordRecoverySmsResponseNM("recovery-token"))

        assertEquals(RestorePasswordResult("recovery-token"), mapped)
    }

    /**
     * An answer without its token fails the step and names the missing field.
     */
    @Test
    fun recoverySmsAnswerWithoutTokenFailsNamingTheField() {
        val error = assertThrows(DataMappingException::class.java) {
            ResultMapper(15).invoke(PasswordRecoverySmsResponseNM(null))
        }

        assertEquals("value (token) is required", error.message)
    }

    /**
     * The login answer needs its session id before its user id: with both missing, the session id
     * is the one reported.
     */
    @Test
    fun loginAnswerChecksSessionIdFirst() {
        assertEquals(LoginResult("session-7", "user-3"), ResultMapper(16).invoke(LoginResponseNM("session-7", "user-3")))

        val error = assertThrows(DataMappingException::class.java) {
            ResultMapper(16).invoke(LoginResponseNM(null, null))
        }
        assertEquals("SessionId is required", error.message)
    }
}
