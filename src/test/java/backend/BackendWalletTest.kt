/*
 * Runs the wallet client end to end against an in-process BackendServer. Each test gets an emptied
 * in-memory key store and a newly started server, and logs a user in through WalletRx using the
 * SMS code the server recorded. It then checks the client's results against the server's own
 * state: the purchase codes it issued, its user records and its bank links. The server's state
 * object also plays the outside party, for example by confirming a bank link between two status
 * reads.
 */
package backend

import com.galnedex.wallet.TestAndroidKeyStore
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.domain.BankLinkageStatus
import com.galnedex.wallet.domain.DeviceInfo
import com.galnedex.wallet.rx.WalletRx
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Base64
import javax.crypto.Cipher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Drives the wallet module (WalletRx) against the backend stand-in's wallet server. */
@RunWith(RobolectricTestRunner::class)
class BackendWalletTest {

    /**
     * A new server for each test; it is started in setUp and stopped in tearDown.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // Empties the key store and registers it before any WalletRx is built, so each test's
        // client keys are generated fresh.
        TestAndroidKeyStore.install()
        backend = BackendServer().start()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Completes the two-step login: login sends the phone, then confirmCode sends the code the
     * server recorded for that phone. blockingGet makes each step finish before the next, and the
     * !! fails the test if no code was issued.
     */
    private fun loggedIn(phone: String = "+79001112233"): WalletRx {
        val walletRx = WalletRx.Builder(RuntimeEnvironment.getApplication())
            .setBuyerId(1)
            .setPlatform("android")
            .setAppVersion("5.0")
            .build()
        walletRx.login(phone, deviceInfo = DeviceInfo("device-1", "android", "vendor", "store", "model", "push-token", null)).blockingGet()
        walletRx.confirmCode(backend.state.lastCode(phone)!!, "fcm-token", null).blockingGet()
        return walletRx
    }

    @Test
    fun qrCodeCarriesACodeTheServerIssuedEncryptedWithItsKey() {
        val walletRx = loggedIn()

        // generateQRString yields JSON; its encrypted field is decrypted below with the server's
        // own private key.
        val qr = Gson().fromJson(walletRx.generateQRString("L-1").blockingGet(), JsonObject::class.java)

        val wallet = backend.wallet
        val plainText = String(Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.DECRYPT_MODE, wallet.serverKeys.private)
            doFinal(Base64.getDecoder().decode(qr["encrypted"].asString))
        })
        // single() also asserts that exactly one user exists on the server. The text before the
        // first dot must be one of that user's issued codes, and the text must end with the user
        // id and loyalty id.
        val user = wallet.users.single()
        assertTrue(plainText, plainText.substringBefore('.') in user.purchaseCodes)
        assertTrue(plainText, plainText.endsWith(".${user.id}.L-1"))
    }

    @Test
    fun aWrongSmsCodeDoesNotLogIn() {
        val walletRx = WalletRx.Builder(RuntimeEnvironment.getApplication()).setBuyerId(1).setPlatform("android").setAppVersion("5.0").build()
        walletRx.login("+79004445566", deviceInfo = DeviceInfo("device-2", "android", "vendor", "store", "model", "push-token", null)).blockingGet()
        // Builds a code that cannot match: the issued code plus one, zero-padded to four digits,
        // so "0041" becomes "0042".
        val wrong = (backend.state.lastCode("+79004445566")!!.toInt() + 1).toString().padStart(4, '0')

        // The predicate accepts any error; the test only requires that confirmation fails.
        walletRx.confirmCode(wrong, "fcm-token", null).test().await().assertError { true }

        assertFalse(backend.wallet.users.single { it.phone == "+79004445566" }.confirmed)
    }

    @Test
    fun aBankLinkStaysPendingUntilTheBankConfirmsIt() {
        val walletRx = loggedIn()

        val link = walletRx.addNewBank(1, bankLinkType = BankLinkType.ME_2_ME).blockingGet().get().link!!
        val pending = walletRx.getBankLinkageStatus(link.id).blockingGet()
        // Acts as the bank, confirming the link between the two status reads.
        backend.state.confirmBankLink(link.id)
        val confirmed = walletRx.getBankLinkageStatus(link.id).blockingGet()

        assertEquals(BankLinkageStatus.PENDING, pending.status)
        assertEquals(BankLinkageStatus.SUCCESS, confirmed.status)
        // After confirmation, bank 1 is the only linked ME_2_ME bank.
        assertEquals(listOf(1), walletRx.getBanks(BankLinkType.ME_2_ME).blockingGet().filter { it.isLinked }.map { it.id })
    }
}
