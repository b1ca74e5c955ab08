/*
 * Adapts a CallErrorHandler to RxJava's Function interface. apply passes the held handler and its
 * input to AdapterWrapper.b and returns whatever b returns.
 */
package ru.ralvodex.friendsclub.data.network.adapters;

import io.reactivex.functions.Function;

public final class ErrorHandlerFunction implements Function {
    public final CallErrorHandler handler;

    public ErrorHandlerFunction(CallErrorHandler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return RxJava2CallAdapterFactory.AdapterWrapper.b(this.handler, obj);
    }
}
