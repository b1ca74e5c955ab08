/*
 * Extracts the encrypted and sign fields from a flat JSON-like QR string. Each field comes back as
 * null when it is absent.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import javax.inject.Inject

class QrToEncryptedSignTransformerImpl @Inject constructor() : QrToEncryptedSign {
    override operator fun invoke(qr: String): Pair<String?, String?> {
        val map = buildMap {
            val regex = "[\"{}]".toRegex()
            qr.replace(regex, "").split(",").forEach {
                val splitted = it.split(":")
                // Only the text between the first and second colon is kept, so {"sign":"b"} gives
                // sign=b.
                if (splitted.size > 1) put(splitted[0], splitted[1])
            }

        }
        val encrypted = map["encrypted"]
        val sign = map["sign"]
        return encrypted to sign
    }
}
