/*
 * Building this class creates an OkHttp client with 3000 ms connect, read and write timeouts, and
 * takes a Context through injection.
 */
package ru.ralvodex.friendsclub.network

import android.content.Context
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient

class NetworkInspectorImpl
@Inject constructor(context: Context) {

    init {
        OkHttpClient.Builder()
            .connectTimeout(3000, TimeUnit.MILLISECONDS)
            .readTimeout(3000, TimeUnit.MILLISECONDS)
            .writeTimeout(3000, TimeUnit.MILLISECONDS)
            .build()
    }


}
