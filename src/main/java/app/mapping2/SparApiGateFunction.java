package app.mapping2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.ralvodex.friendsclub.data.network.servers.SparApiGateImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

/**
 * Index 0 forwards to invokeAnyState, and any other index to invokeOnlyAuthorized. Both receive
 * the stored Function2, the server and the AuthState from the call.
 */
public final class SparApiGateFunction implements Function1 {

    public SparApiGateFunction(Function2 function, SparApiGateImpl server, int index) {
        super();
        this.function = function;
        this.server = server;
        this.index = index;
    }

    @Override
    public final Object invoke(Object authState) {
        AuthState state = (AuthState) authState;
        switch (this.index) {
            case 0:
                return server.anyState(function);
            default:
                return server.onlyAuthorized(function);
        }
    }

    public final int index;
    public final Function2 function;
    public final SparApiGateImpl server;
}
