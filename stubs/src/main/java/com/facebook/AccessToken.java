// Stand-in for the Facebook SDK's AccessToken (com.facebook): a token and the process-wide current one.
package com.facebook;

import java.util.Collection;
import java.util.Date;

public final class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String accessToken, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions,
            AccessTokenSource accessTokenSource, Date expirationTime, Date lastRefreshTime,
            Date dataAccessExpirationTime) {
        // Permissions, source and dates are dropped here; the SDK's token keeps them and can
        // expire.
        this.token = accessToken;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }
}
