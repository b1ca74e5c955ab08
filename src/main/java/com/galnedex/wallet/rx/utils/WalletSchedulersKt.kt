/*
 * Names each io thread from one counter shared by every factory instance, so names stay distinct,
 * e.g. WalletIoTask-#0, then WalletIoTask-#1.
 */
package com.galnedex.wallet.rx.utils

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

private val threadNumeration = AtomicInteger()

internal class IoThreadFactory : ThreadFactory {
  override fun newThread(runnable: Runnable): Thread {
    return Thread(runnable, "WalletIoTask-#" + threadNumeration.getAndIncrement())
  }
}
