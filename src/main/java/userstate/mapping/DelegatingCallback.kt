/*
 * Adapts one untyped delegate to four callback interfaces (activity results, RxJava Consumer,
 * one-argument Function and three-argument Function3) by casting the delegate to the type each
 * path needs at the moment it is called. The mode is fixed for the object's life, so one instance
 * works only on the paths whose casts match its delegate. A mismatched pairing fails with
 * ClassCastException only when that path is invoked.
 */
package userstate.mapping

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.card.listeners.ResultCombiner
import app.dispatch4.DispatchFunction
import app.domain.mappers.ModelMapper
import app.dispatch5.MappingFunction
import app.mvi.bridge.ActionMapper
import app.reactive.functions.ConfiguredFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.ScreenActions

// mode selects which kind of delegate is called and what is returned
class DelegatingCallback(val delegate: Any, val mode: Int): ActivityResultCallback<ActivityResult>, Consumer<Any>, Function<Any,Any>, Function3<Any,Any,Any,Any> {
    /**
     * Mode 2 expects a DispatchFunction and every other mode a ConfiguredFunction; any other
     * delegate type throws ClassCastException.
     */
    override fun accept(t: Any) {
        when (mode) {
            2 -> (delegate as DispatchFunction)(t)
            else -> (delegate as ConfiguredFunction)(t)
        }
    }

    override fun apply(t: Any): Any? {
        // Modes 0, 5, 7 to 9, 11 and 12 return the ActionMapper's result, while modes 4, 6 and 10
        // call it only for its side effects and return a fixed ScreenActions value.
        return when (mode) {
            0, 5, 7, 8, 9, 11, 12 -> (delegate as ActionMapper)(t)
            4 -> {
                (delegate as ActionMapper)(t)
                ScreenActions.PhoneConfirmedAction
            }
            6 -> {
                (delegate as ActionMapper)(t)
                ScreenActions.ClearError
            }
            10 -> {
                (delegate as ActionMapper)(t)
                ScreenActions.BackPressed
            }
            // Modes 17 to 26 discard the ModelMapper's result and return a fixed Int: 17 to 20
            // give 6 to 9, and 21 to 26 give 0 to 5, so mode 22 returns 1.
            17 -> {
                (delegate as ModelMapper)(t)
                6
            }
            18 -> {
                (delegate as ModelMapper)(t)
                7
            }
            19 -> {
                (delegate as ModelMapper)(t)
                8
            }
            20 -> {
                (delegate as ModelMapper)(t)
                9
            }
            21 -> {
                (delegate as ModelMapper)(t)
                0
            }
            22 -> {
                (delegate as ModelMapper)(t)
                1
            }
            23 -> {
                (delegate as ModelMapper)(t)
                2
            }
            24 -> {
                (delegate as ModelMapper)(t)
                3
            }
            25 -> {
                (delegate as ModelMapper)(t)
                4
            }
            26 -> {
                (delegate as ModelMapper)(t)
                5
            }
            // Mode 27 returns the MappingFunction's result, and every unlisted mode, such as 1 to
            // 3 or 13 to 16, falls back to ModelMapper and returns its result.
            27 -> (delegate as MappingFunction)(t)
            else -> (delegate as ModelMapper)(t)
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        // Ignores mode, so the delegate must be a ResultCombiner whenever this overload is used.
        return (delegate as ResultCombiner)(t1, t2, t3)
    }

    override fun onActivityResult(result: ActivityResult) {
        // Ignores mode and requires a GamingActivity delegate; with no pending file callback there
        // is nothing to answer, so the result is dropped.
        if ((delegate as GamingActivity).filePathCallback == null) {
            return
        }
        var results: Array<Uri>? = null

        if (result.resultCode == Activity.RESULT_OK) { //            getting uri and parsing it to the webview
            val data = result.data
            val dataString = data?.dataString
            // When dataString is set, the single Uri from data is wrapped in an array; otherwise
            // clipData supplies one Uri per item, so three picked files give a three-element
            // array.
            results = if (dataString != null) {
                data?.data?.let { arrayOf(it) }
            } else if (data?.clipData != null) {
                val dataClip = data?.clipData!!
                val numFiles = dataClip.itemCount
                Array(numFiles) { i ->
                    dataClip.getItemAt(i)
                        .uri
                }
            } else {
                // Neither form present, like a non-OK result code, leaves results null, and the
                // callback then receives null.
                null
            }
        }
        delegate.filePathCallback?.onReceiveValue(results)
        // Clearing the callback after delivery means it is answered at most once, and any later
        // result returns early at the null check.
        delegate.filePathCallback = null
    }
}
