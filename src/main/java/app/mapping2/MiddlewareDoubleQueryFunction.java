/*
 * A Kotlin Function1 that holds a middleware server, two query strings and an index. When invoked,
 * it sends both strings, in stored order, to one of four two-argument server requests and returns
 * the result; the auth state argument is not read.
 */
package app.mapping2;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

public final class MiddlewareDoubleQueryFunction implements Function1 {

    public MiddlewareDoubleQueryFunction(MiddlewareServerImpl server, String firstQuery, String secondQuery, int index) {
        super();
        this.server = server;
        this.firstQuery = firstQuery;
        this.secondQuery = secondQuery;
        this.index = index;
    }

    @Override
    public final Object invoke(Object authState) {
        // Only 0, 1 and 2 are named; any other index, 3 or not, runs checkContact.
        switch (this.index) {
            case 0:
                return server.checkMember(firstQuery, secondQuery);
            case 1:
                return server.acceptInvitation(firstQuery, secondQuery);
            case 2:
                return server.sendInvite(firstQuery, secondQuery);
            default:
                return server.checkContact(firstQuery, secondQuery);
        }
    }

    public final MiddlewareServerImpl server;
    public final String firstQuery;
    public final String secondQuery;
    public final int index;
}
