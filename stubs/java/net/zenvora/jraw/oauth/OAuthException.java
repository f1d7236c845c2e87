// Stand-in for JRAW's OAuthException: the authorization or a token request failed.
package net.zenvora.jraw.oauth;

public class OAuthException extends RuntimeException {
    public OAuthException(String message) {
        super(message);
    }
}
