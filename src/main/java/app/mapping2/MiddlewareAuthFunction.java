/*
 * A Kotlin Function1 that, given a middleware server and an index fixed at construction, runs one
 * of the server's parameterless requests when invoked and returns the server's result. Callers can
 * therefore chain a request after an auth-state value without writing a class for each request. No
 * branch reads the auth state passed to invoke.
 */
package app.mapping2;

import kotlin.jvm.functions.Function1;

import java.util.TimeZone;
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;
import ru.ralvodex.friendsclub.repository.datamappers.timezone.MapperKtKt;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

public final class MiddlewareAuthFunction implements Function1 {

    public MiddlewareAuthFunction(MiddlewareServerImpl server, int index) {
        super();
        this.server = server;
        this.index = index;
    }

    @Override
    public final Object invoke(Object authState) {
        // Indexes 0 to 17 each map to a specific request; any other value falls through to
        // getTransfers.
        switch (this.index) {
            case 0:
                return server.fetchBenefits();
            case 1:
                // This branch passes null as the argument, while MiddlewareQueryFunction's default
                // branch calls the same method with its stored query.
                return server.fetchIncomingInvitations(null);
            case 2:
                return server.fetchMembers();
            case 3:
                return server.getNotifications();
            case 4:
                return server.fetchOutgoingInvitations();
            case 5:
                return server.fetchCouponInfo();
            case 6:
                return server.fetchProfileLevels();
            case 7:
                return server.fetchProfileStatus();
            case 8:
                return server.getPurchaseHistory();
            case 9:
                return server.getPurchaseHistoryOffline();
            case 10:
                return server.getPurchases();
            case 11:
                throw new UnsupportedOperationException("the server has no coupon purchase without a coupon id");
            case 12:
                return server.fetchSeflLimits();
            case 13:
                return server.getUser();
            case 14:
                return server.fetchSales();
            case 15:
                // The argument is the JVM default time zone run through toOffsetHoursString. It is
                // computed on every invoke, so a changed default zone is used on the next call.
                return server.getSettings(MapperKtKt.toOffsetHoursString(TimeZone.getDefault()));
            case 16:
                return server.fetchShowcaseShort();
            case 17:
                return server.fetchTemplates();
            default:
                return server.getTransfers();
        }
    }

    public final MiddlewareServerImpl server;
    public final int index;
}
