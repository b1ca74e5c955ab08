/*
 * A Kotlin Function1 that holds a middleware server, one query string and an index. On invoke it
 * passes that string to one of eleven single-argument server requests and returns whatever the
 * server returns; the auth state argument is ignored.
 */
package app.mapping2;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

public final class MiddlewareQueryFunction implements Function1 {

    public MiddlewareQueryFunction(MiddlewareServerImpl server, String query, int index) {
        super();
        this.server = server;
        this.query = query;
        this.index = index;
    }

    @Override
    public final Object invoke(Object authState) {
        // Indexes 0 to 9 each name a request; any other value, such as 10, falls to
        // fetchIncomingInvitations with the stored query.
        switch (this.index) {
            case 0:
                return server.applyTicket(query);
            case 1:
                return server.fetchBanners(query);
            case 2:
                return server.getCheque(query);
            case 3:
                return server.fetchCoupon(query);
            case 4:
                return server.fetchGames(query);
            case 5:
                return server.fetchInvitation(query);
            case 6:
                return server.purchaseCoupon(query);
            case 7:
                return server.resendInvitation(query);
            case 8:
                return server.removeNofitication(query);
            case 9:
                // The stored query goes to getSettings as given, whereas MiddlewareAuthFunction
                // builds this argument from the default time zone.
                return server.getSettings(query);
            default:
                return server.fetchIncomingInvitations(query);
        }
    }

    public final MiddlewareServerImpl server;
    public final String query;
    public final int index;
}
