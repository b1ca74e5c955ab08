/*
 * An error callback that pairs a wrapper with a call. On invoke it passes both, together with the
 * received Throwable, to one of four static methods on AdapterWrapper chosen by variant, and
 * returns that method's result. ErrorHandlerFunction wraps an instance of it for use as an RxJava
 * Function.
 */
package ru.ralvodex.friendsclub.data.network.adapters;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;

// Maps a call's error through the wrapper, picking the handler by variant
public final class CallErrorHandler implements Function1 {
    public final int variant;
    public final RxJava2CallAdapterFactory.AdapterWrapper wrapper;
    public final Call call;

    public CallErrorHandler(RxJava2CallAdapterFactory.AdapterWrapper adapterWrapper, Call call, int i) {
        this.variant = i;
        this.wrapper = adapterWrapper;
        this.call = call;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variants map to methods out of alphabetical order: 0 to c, 1 to d, 2 to a and any other
        // value to e.
        switch (this.variant) {
            case 0:
                return RxJava2CallAdapterFactory.AdapterWrapper.c(this.wrapper, this.call, (Throwable) obj);
            case 1:
                return RxJava2CallAdapterFactory.AdapterWrapper.d(this.wrapper, this.call, (Throwable) obj);
            case 2:
                return RxJava2CallAdapterFactory.AdapterWrapper.a(this.wrapper, this.call, (Throwable) obj);
            default:
                return RxJava2CallAdapterFactory.AdapterWrapper.e(this.wrapper, this.call, (Throwable) obj);
        }
    }
}
