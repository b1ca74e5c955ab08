package ru.ralvodex.friendsclub.data.network.servers

import android.webkit.MimeTypeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Locale

private const val EVENT_TYPE_LOGGED_IN = 1
private const val EVENT_TYPE_LOGGED_OUT = 2
private const val EVENT_TYPE_MAIN_OPENED = 3


internal fun preparePictureFilePart(file: File): MultipartBody.Part {
    val mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.toLowerCase(Locale.ROOT)) ?: "image/*"
    // create RequestBody instance from file
    val requestFile = file.asRequestBody(mimetype.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData("photos[]", file.name, requestFile)
}
