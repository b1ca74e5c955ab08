/*
 * Computes short hashes that identify this app's signing certificates. getAppHashes reads the
 * package's signers and passes each one, with the package name, to computeHash. computeHash takes
 * a SHA-256 digest, keeps a prefix, Base64-encodes it and trims it to 11 characters. A missing
 * package yields an empty list, and a missing digest algorithm drops that one hash.
 */
package ru.ralvodex.friendsclub.repository.authentication

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.nio.charset.StandardCharsets
import java.util.Arrays

import javax.inject.Inject

import ru.ralvodex.base.core.annotations.ApplicationContext

import timber.log.Timber

/**
 * Extending ContextWrapper supplies packageName and packageManager from the injected context.
 */
class SignatureHelperImpl @Inject constructor(@ApplicationContext context: Context) : ContextWrapper(context), SignatureHelper {

    fun getAppHashes(): List<String> {
        val results: MutableList<String> = ArrayList()
        try {
            val packageName = packageName
            val signatures: Array<Signature>?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // new way
                val packageInfo = packageManager.getPackageInfo(
                        packageName, PackageManager.GET_SIGNING_CERTIFICATES)

                // signingInfo can be null, which leaves signatures null and the result empty.
                signatures = packageInfo.signingInfo?.apkContentsSigners
            } else {
                // old way
                val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                signatures = packageInfo.signatures
            }
            if (signatures != null) {
                // mapNotNull drops entries for which computeHash returned null.
                results.addAll(signatures.mapNotNull {
                    val signatureString = it.toCharsString()
                    computeHash(packageName, signatureString)
                })
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "Unable to find package to obtain hash.")
            // When the package lookup fails, an empty list is returned, so callers never see the
            // exception.
            return emptyList()
        }
        return results
    }



    companion object {

        @JvmStatic
        fun computeHash(packageName: String, signature: String): String? {
            // The hash input is the package name, one space, and the signature's character string.
            val appKey = "$packageName $signature"
            try {
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(appKey.toByteArray(StandardCharsets.UTF_8))
                var hashSignature = messageDigest.digest()
                // Keeping 9 bytes gives exactly 12 Base64 characters with no padding (9 / 3 × 4),
                // and the next step cuts that to 11.
                hashSignature = Arrays.copyOfRange(hashSignature, 0, 9)
                var base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
                base64Hash = base64Hash.substring(0, 11)
                Timber.d("pkg: $packageName -- hash: $base64Hash")
                return base64Hash
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(e, "hash:NoSuchAlgorithm")
            }
            // Reached only when SHA-256 is unavailable.
            return null
        }
    }

}
