/*
 * Adapts a Kotlin Function1 to RxJava's Function and Predicate interfaces, so the same wrapper can
 * sit in a mapping step or in a filter. apply forwards its argument to the wrapped function and
 * returns the result; test forwards to it and unboxes the returned Boolean. The index picks which
 * concrete type the wrapped function is cast to, so the constructor must get an object of the type
 * that index expects, or the cast throws ClassCastException.
 */
package app.mapping2;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import app.dispatch2.SwitchFunction;
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;

public final class MiddlewareFunctionPredicate implements Function, Predicate {

    public MiddlewareFunctionPredicate(Function1 function, int index) {
        super();
        this.function = function;
        this.index = index;
    }

    @Override
    public Object apply(Object authState) {
        // Expected types by index: 0 is MiddlewareTicketFunction; 1, 2, 16, 18, 21, 26 and 27 are
        // MiddlewareQueryFunction; 3, 20 and 25 are SwitchFunction; 13 is any Function1, with no
        // cast. Every other index is MiddlewareAuthFunction, and that includes the predicate
        // indexes 4, 9, 11, 15, 17 and 22 if apply is called with them.
        switch (this.index) {
            case 0:
                return ((MiddlewareTicketFunction) function).invoke(authState);
            case 1:
                return ((MiddlewareQueryFunction) function).invoke(authState);
            case 2:
                return ((MiddlewareQueryFunction) function).invoke(authState);
            case 3:
                return ((SwitchFunction) function).invoke(authState);
            case 5:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 6:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 7:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 8:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 10:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 12:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 13:
                return function.invoke(authState);
            case 14:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 16:
                return ((MiddlewareQueryFunction) function).invoke(authState);
            case 18:
                return ((MiddlewareQueryFunction) function).invoke(authState);
            case 19:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 20:
                return ((SwitchFunction) function).invoke(authState);
            case 21:
                return ((MiddlewareQueryFunction) function).invoke(authState);
            case 23:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 24:
                return ((MiddlewareAuthFunction) function).invoke(authState);
            case 25:
                return ((SwitchFunction) function).invoke(authState);
            case 26:
                return ((MiddlewareQueryFunction) function).invoke(authState);
            case 27:
                return ((MiddlewareQueryFunction) function).invoke(authState);
            default:
                return ((MiddlewareAuthFunction) function).invoke(authState);
        }
    }

    @Override
    public boolean test(Object item) {
        // Every index, listed or not, casts to ResultMapper and invokes it. The result must be a
        // non-null Boolean: null fails with a NullPointerException on unboxing, and any other type
        // fails the cast.
        switch (this.index) {
            case 4:
                return (Boolean) ((ResultMapper) function).invoke(item);
            case 9:
                return (Boolean) ((ResultMapper) function).invoke(item);
            case 11:
                return (Boolean) ((ResultMapper) function).invoke(item);
            case 15:
                return (Boolean) ((ResultMapper) function).invoke(item);
            case 17:
                return (Boolean) ((ResultMapper) function).invoke(item);
            case 22:
                return (Boolean) ((ResultMapper) function).invoke(item);
            default:
                return (Boolean) ((ResultMapper) function).invoke(item);
        }
    }

    public final int index;
    public final Function1 function;
}
