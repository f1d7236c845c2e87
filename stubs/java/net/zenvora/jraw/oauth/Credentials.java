// Stand-in for JRAW's Credentials of an installed app: its client id (no secret) and redirect URL.
package net.zenvora.jraw.oauth;

public final class Credentials {
    private final String clientId;

    private final String redirectUrl;

    private Credentials(String clientId, String redirectUrl) {
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
    }

    public static Credentials installedApp(String clientId, String redirectUrl) {
        return new Credentials(clientId, redirectUrl);
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
