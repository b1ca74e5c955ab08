/*
 * Derives a short, stable fingerprint from the app's package name and its first signing
 * certificate. It hashes them with SHA-256 and Base64-encodes part of the digest. It returns null
 * whenever the digest algorithm or the signature cannot be obtained.
 */
package ru.ralvodex.friendsclub.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.app.AppHashGenerator

class AppHashGeneratorImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : AppHashGenerator {

    override fun generateAppHash(): String? {
        val appInfo = context.packageName
        val pm: PackageManager = context.packageManager
        var messageDigest: MessageDigest?
        var signatures: Array<Signature>? = null
        try {
            // A missing algorithm is not fatal. The null digest makes the method return null
            // later.
            messageDigest = MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            messageDigest = null
        }
        try {
            // Below Android P the legacy signatures flag is used. From P on, the signers of the
            // current APK contents are read from `signingInfo`.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                signatures = pm.getPackageInfo(appInfo, PackageManager.GET_SIGNATURES).signatures
            } else {
                val packageInfo = pm.getPackageInfo(appInfo, PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo = packageInfo.signingInfo
                signatures = signingInfo?.apkContentsSigners
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Only the first signer is hashed, as its hex character form.
        val signature = signatures?.let { it.firstOrNull()?.toCharsString() }

        if (messageDigest != null && signature != null) {
            val rawHash = messageDigest.let {
                // The package name and signature are joined with a single space before hashing, so
                // both parts affect the result.
                val hashString = "$appInfo $signature"
                it.update(hashString.toByteArray(Charsets.UTF_8))
                it.digest()
            }
            // Nine digest bytes, being a multiple of three, encode to exactly 12 Base64 characters
            // with no padding. The next line keeps the first 11 of them.
            val bytesAsB64Chars =
                Base64.encodeToString(rawHash.copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP)
            return bytesAsB64Chars.substring(0, 11 /*number of chars*/)
        }
        return null
    }
}
