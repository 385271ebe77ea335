// Stand-in for the cloud storage client (com.baidubce): temporary access key, secret key and session token.
package com.baidubce.auth;

public class DefaultBceSessionCredentials {
    final String accessKeyId;
    final String secretKey;
    final String sessionToken;

    public DefaultBceSessionCredentials(String accessKeyId, String secretKey, String sessionToken) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
