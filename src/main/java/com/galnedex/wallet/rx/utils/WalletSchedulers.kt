/*
 * Shared RxJava schedulers. io runs on an unbounded cached pool with numbered threads; computation
 * and ui reuse the stock schedulers.
 */
package com.galnedex.wallet.rx.utils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

object WalletSchedulers {

  val io: Scheduler = Schedulers.from(Executors.newCachedThreadPool(IoThreadFactory()))

  val computation: Scheduler = Schedulers.computation()

  val ui: Scheduler = AndroidSchedulers.mainThread()
}
