/*
 * Dismisses a ScanGoBottomSheetDialog three seconds after startTimer, waiting off the main thread
 * and dismissing on it.
 */
package com.selsalix.ui_scan_and_go.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog

class TimerRX() {

    /**
     * Disposing this before it fires cancels the dismissal.
     */
    var disposable: Disposable? = null

    fun startTimer(bottomSheetDialog: ScanGoBottomSheetDialog) {
        disposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) // Observe on UI thread
            .subscribe {
                bottomSheetDialog.dismiss()
            }
    }
}
