package app.mapping2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.reactivex.Single;

import ru.ralvodex.friendsclub.data.network.servers.SparApiGateImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState;
import ru.ralvodex.friendsclub.domain.entities.common.GuestState;

/**
 * The step of the server's anyState (index 0) and onlyAuthorized (any other index): both run the
 * stored Function2 with the AuthState from the call and the server's SparApi; onlyAuthorized
 * first resets a state that is not authorized to the guest state and fails.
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
                return function.invoke(state, server.getSparApi());
            default:
                if (state instanceof AuthorizedState) {
                    return function.invoke(state, server.getSparApi());
                }
                server.getSessionPersistence().updateAuthState(new GuestState());
                return Single.error(new IllegalStateException("Only authorized user can do this"));
        }
    }

    public final int index;
    public final Function2 function;
    public final SparApiGateImpl server;
}
