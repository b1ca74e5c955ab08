/*
 * Reports whether the device has a usable network connection for the shared `ConnectivityService`
 * contract. On Android Q and newer it inspects the capabilities of the active network. On older
 * versions it falls back to the legacy network-info flag. Each read of `isNetworkConnected`
 * queries the system again, and nothing is cached between calls.
 */
package ru.ralvodex.friendsclub.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import ru.ralvodex.base.core.util.ConnectivityService
import timber.log.Timber

class AndroidConnectivityService(
    context: Context
) : ConnectivityService {

    /**
     * Resolved once at construction. The cast assumes the system always returns a
     * `ConnectivityManager` for this service name.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val isNetworkConnected: Boolean
    @SuppressLint("MissingPermission")
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // When there is no active network, `activeNetwork` is null, `getNetworkCapabilities` then
        // yields null, and the result is false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            // Only cellular or Wi-Fi transports count as connected. A network reachable only over
            // ethernet, VPN or Bluetooth therefore reports false here.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                else -> false
            }
        } else false
    } else {
        var isConnected = false
        // Any exception from the legacy API is logged through Timber and swallowed, so the
        // property reports false instead of throwing.
        try {
            isConnected = connectivityManager.activeNetworkInfo?.isConnected ?: false
        } catch (e: Exception) {
            Timber.e(e)
        }
        isConnected
    }
}
