package ru.ralvodex.friendsclub.ui.core.picture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import timber.log.Timber

object PhotoHandler {
    /**
     * The file the last camera intent writes to; the caller reads it when the camera returns.
     */
    @Volatile
    var pendingPhotoFile: File? = null
        private set

    /**
     * Создает файл для фото
     *
     * @param context - [Context] приложения
     *
     * @return [File]
     */
    private fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // App-specific pictures directory, or internal files as a fallback.
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        // createTempFile inserts random digits between prefix and suffix, so two files created in
        // the same second do not collide. The call throws IOException, which the caller catches.
        val resultFile = File.createTempFile("image_${timeStamp}", ".jpg", directory)
        return resultFile
    }

    /**
     * Создает [Intent] для захвата изображения камерой
     *
     * @param context - [Context] от [Activity]
     *
     * @return [Intent] или null
     */
    fun createCameraIntent(context: Activity): Intent? {
        var result: Intent? = null
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without an app that handles image capture there is no intent, and no file is created.
        if (cameraIntent.resolveActivity(context.packageManager) != null) {
            // The file is kept in pendingPhotoFile because the camera app writes to it later.
            // @Volatile makes the write visible to other threads.
            pendingPhotoFile = try {
                createImageFile(context)
            } catch (ex: IOException) {
                Timber.e(ex)
                null
            }

            val photoFile = pendingPhotoFile
            if (photoFile != null) {
                val photoURI: Uri? = try {
                    val authority =
                        context.applicationContext.packageName + ".fileprovider"
                    // The authority must match the FileProvider declared for this package. A file
                    // outside its configured paths throws IllegalArgumentException.
                    FileProvider.getUriForFile(context, authority, photoFile)
                } catch (iae: IllegalArgumentException) {
                    Timber.w(iae)
                    null
                }
                if (photoURI != null) {
                    // With EXTRA_OUTPUT set, the camera writes the full image to this URI instead
                    // of returning a thumbnail.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    result = cameraIntent
                }
            }
        } else {
            Timber.d("Camera not found on device")
        }
        // This is null when there is no camera app, the file cannot be created, or no URI can be
        // made.
        return result
    }

    /**
     * Создает [Intent] для выбора изображения из галлереи
     *
     * @param context - [Context] от [Activity]
     * @param title - заголовок окна выбора
     *
     * @return [Intent] или null
     */
    fun createPickImageIntent(context: Activity, title: String): Intent? {
        var result: Intent? = null
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }
        val chooserIntent = Intent.createChooser(galleryIntent, title)
        // This is null when no app can supply images.
        if (chooserIntent.resolveActivity(context.packageManager) != null) {
            result = chooserIntent
        } else {
            Timber.d("Image sources not found on device")
        }
        return result
    }

    /**
     * Копирует URI в системный кеш и возвращает [File]
     *
     * @param intent - [Intent] с URI
     * @param context - [Activity]
     *
     * @return [File] или null
     */
    fun copyUriToCacheFile(intent: Intent, context: Activity): File? {
        var file: File? = null
        val uri = intent.data
        if (uri != null) {
            // A null suffix gives a ".tmp" file with a random UUID name. IOException from
            // createTempFile propagates to the caller.
            val cacheFile = File.createTempFile(UUID.randomUUID().toString(), null, context.cacheDir)
            // If openInputStream returns null, an empty cache file is still returned. Data is
            // copied through a 1024-byte buffer.
            context.contentResolver.openInputStream(uri)?.use { input ->
                cacheFile.outputStream().use { output -> input.copyTo(output, 1024) }
            }
            file = cacheFile
        }
        return file
    }
}
