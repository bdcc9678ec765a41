/* Stand-in for the app's REST backend: restoring a suspended account at sign-in (POST user/unsuspend). */
package stubs.backend;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

final class SuspensionHandler {

    void register(BackendServer server) {
        server.route("POST", "user/unsuspend", true, this::unsuspend);
    }

    /** → 204: a suspended account is registered again (its profile was kept); any other is refused. */
    private Reply unsuspend(Request request) {
        UserRecord user = request.user;
        if (!UserRecord.SUSPENDED.equals(user.status)) {
            throw new BackendServer.Failure(409, "the account is not suspended");
        }
        user.status = UserRecord.REGISTERED;
        user.touch();
        return Reply.noContent();
    }
}
