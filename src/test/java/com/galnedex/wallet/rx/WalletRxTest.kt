/*
 * Tests WalletRx over real HTTP against a JDK HttpServer on a free loopback port. Each request is
 * recorded as a Call in arrival order and answered by the lambda routed for its exact path, or by
 * a 404. Tests install routes before calling the client, then assert on both the client's result
 * and the recorded calls: retries, query, headers and bodies. The QR test plays both ends of the
 * key exchange: it hands the client a server key at confirmation, reads the client's key from the
 * confirm body, then decrypts and verifies every QR.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.TestAndroidKeyStore
import com.galnedex.wallet.domain.DeviceInfo
import com.galnedex.wallet.domain.VersionResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ErrorMessage

/**
 * Runs WalletRx against a local server whose answers each test sets per path, with the wallet's
 * base URL taken from the friendsclub.backend.url setting.
 */
@RunWith(RobolectricTestRunner::class)
class WalletRxTest {

    /**
     * Holds the raw query and only the first Cookie and X-Version header values of a request.
     */
    private class Call(val path: String, val query: String?, val cookie: String?, val sdkVersion: String?, val body: String)

    /**
     * Headers are added to the response before it is sent.
     */
    private class Answer(val code: Int, val body: String, val headers: Map<String, String> = emptyMap())

    private lateinit var server: HttpServer
    /**
     * Concurrent collections, because the server's handler writes them on its own thread while the
     * test thread reads them.
     */
    private val routes = ConcurrentHashMap<String, (Call) -> Answer>()
    private val calls = CopyOnWriteArrayList<Call>()

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The "/" context receives every path, so routing happens through the routes map keyed by
        // exact path.
        server.createContext("/") { exchange ->
            val call = Call(
                exchange.requestURI.path,
                exchange.requestURI.query,
                exchange.requestHeaders.getFirst("Cookie"),
                exchange.requestHeaders.getFirst("X-Version"),
                exchange.requestBody.use { String(it.readBytes()) }
            )
            // Recorded before the route runs, so even requests answered with 404 appear in calls.
            calls += call
            val answer = routes[call.path]?.invoke(call) ?: Answer(404, "")
            answer.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = answer.body.toByteArray()
            // Per HttpExchange, -1 means no body, while 0 would mean a chunked body of unknown
            // length.
            exchange.sendResponseHeaders(answer.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Must be set before walletRx() builds a client, because that is where the base URL is
        // taken from.
        System.setProperty("friendsclub.backend.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        // Cleared so the URL does not carry over into other tests.
        System.clearProperty("friendsclub.backend.url")
        server.stop(0)
    }

    private fun walletRx() = WalletRx.Builder(RuntimeEnvironment.getApplication())
        .setBuyerId(1)
        .setPlatform("android")
        .setAppVersion("5.0")
        .build()

    @Test
    fun libraryCheckRetriesServerErrorsAndReadsTheVersionFromTheWalletServer() {
        // Counts requests: the first gets a 503, the second a 502 and any later one the version,
        // so the client must retry server errors at least twice.
        val hits = AtomicInteger()
        routes["/wallet/version/info"] = {
            when (hits.incrementAndGet()) {
                1 -> Answer(503, "")
                2 -> Answer(502, "")
                else -> Answer(200, """{"status":"ok","data":{"version":{
                    "current":{"status":"critical","description":"too old"},
                    "actual":{"value":"2.0.0","description":"new one","store_link":"https://store/app"}}}}""")
            }
        }

        val result = walletRx().checkLibraryVersion().blockingGet()

        // CRITICAL carries the actual version's value and description, then the current status
        // description, then the store link.
        assertEquals(VersionResult.CRITICAL("2.0.0", "new one", "too old", "https://store/app"), result)
        // Three calls means exactly two retries.
        assertEquals(3, calls.size)
        assertTrue(calls.last().query!!, "buyer_id=1" in calls.last().query!! && "platform=android" in calls.last().query!!)
        // The X-Version header carries the SDK version.
        assertEquals("1.6.0", calls.last().sdkVersion)
    }

    @Test
    fun unauthorizedAnswerReachesTheCallerAsNotAuthorizedWithTheServerMessage() {
        routes["/wallet/ping"] = {
            Answer(401, """{"status":"error","error":{"code":"SessionExpired","user_message":"Session expired"}}""")
        }

        // The 401's error block must surface as NotAuthorized carrying user_message as its
        // message.
        walletRx().ping().test().await()
            .assertError { it is ErrorMessage.Client.NotAuthorized && it.message == "Session expired" }
        // client errors are not retried
        assertEquals(listOf("/wallet/ping"), calls.map { it.path })
    }

    @Test
    fun qrCodeCarriesAnUnusedCodeEncryptedForTheServerAndSignedWithTheClientKey() {
        // Only the public half goes to the client, as a PKCS#1 PEM; the private half decrypts the
        // QRs below.
        val serverKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val serverPem = "-----BEGIN RSA PUBLIC KEY-----\n" +
            Base64.getEncoder().encodeToString(SubjectPublicKeyInfo.getInstance(serverKeys.public.encoded).parsePublicKey().encoded) +
            "\n-----END RSA PUBLIC KEY-----\n"
        // Every code the server handed out, so QR codes can be traced back to it.
        val issued = CopyOnWriteArrayList<String>()
        // The session cookie set here must come back on the confirm request.
        routes["/wallet/login"] = {
            Answer(200, """{"status":"ok","data":{"user_id":42}}""", mapOf("Set-Cookie" to "session_id=s-1; Path=/"))
        }
        routes["/wallet/user/confirm"] = {
            Answer(200, Gson().toJson(mapOf("status" to "ok", "data" to mapOf(
                "public_key" to serverPem,
                "server_key_id" to 7,
                "user" to mapOf("account" to listOf(mapOf(
                    "id" to 5, "status" to "active", "balance" to mapOf("sum" to "0", "currency" to "RUB"), "updated_at" to 0
                )))
            ))))
        }
        // Issues as many codes as the body asks for, numbered on from those already issued: asking
        // for 3 yields code1 to code3, and a later request for 2 yields code4 and code5. expire_at
        // is in seconds, ten minutes ahead.
        routes["/wallet/purchase/code/drafts"] = { call ->
            val count = Gson().fromJson(call.body, JsonObject::class.java)["data"].asJsonObject["number_of_codes"].asInt
            val codes = (1..count).map { "code${issued.size + it}" }
            issued += codes
            Answer(200, Gson().toJson(mapOf("status" to "ok", "data" to mapOf(
                "code" to codes, "expire_at" to System.currentTimeMillis() / 1000.0 + 600
            ))))
        }
        val walletRx = walletRx()

        // The formatted phone must reach the server normalized to +79000000000, and login returns
        // the server's user_id.
        assertEquals(42, walletRx.login("+7 (900) 000-00-00", deviceInfo = DeviceInfo(
            "device-1", "android", "vendor", "store", "model", "push-token", null
        )).blockingGet())
        // The confirm route accepts any code.
        walletRx.confirmCode("1234", "fcm-token", null).blockingGet()
        // asked for at once, as the QR tab does
        val qrCodes = Single.merge((1..4).map { walletRx.generateQRString("L-1").subscribeOn(Schedulers.io()) })
            .toList().blockingGet().map { Gson().fromJson(it, JsonObject::class.java) }

        val login = calls.first { it.path == "/wallet/login" }
        assertTrue(login.body, "\"phone\":\"+79000000000\"" in login.body)
        val confirm = calls.first { it.path == "/wallet/user/confirm" }
        assertEquals("session_id=s-1", confirm.cookie)
        // The client sends its key as an X.509 "PUBLIC KEY" PEM; after the header lines are
        // stripped, the MIME decoder skips the line breaks.
        val clientPem = Gson().fromJson(confirm.body, JsonObject::class.java)["data"].asJsonObject["public_key"].asString
        val clientKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getMimeDecoder().decode(
            clientPem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
        )))
        // For each QR, the code is decrypted with the server's private key using PKCS#1 padding,
        // and the SHA-256 RSA signature is checked over that plaintext with the client's key.
        val plainTexts = qrCodes.map { qr ->
            assertEquals("L-1", qr["id_loyalty"].asString)
            val plainText = String(Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                init(Cipher.DECRYPT_MODE, serverKeys.private)
                doFinal(Base64.getDecoder().decode(qr["encrypted"].asString))
            })
            assertTrue(Signature.getInstance("SHA256withRSA").run {
                initVerify(clientKey)
                update(plainText.toByteArray())
                verify(Base64.getDecoder().decode(qr["sign"].asString))
            })
            plainText
        }
        // code.timestamp.user.loyalty, and a code goes into one QR only
        assertTrue(plainTexts[0], Regex("code\\d+\\.\\d+\\.42\\.L-1").matches(plainTexts[0]))
        // Four distinct codes across four concurrent QRs means no code was handed out twice.
        assertEquals(4, plainTexts.map { it.substringBefore('.') }.toSet().size)
        // Each code must be one the drafts route actually issued.
        assertTrue(issued.containsAll(plainTexts.map { it.substringBefore('.') }))
    }
}
