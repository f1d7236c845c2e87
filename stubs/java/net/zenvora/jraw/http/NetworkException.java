// Stand-in for JRAW's NetworkException: reddit could not be reached or answered with an error status.
package net.zenvora.jraw.http;

public class NetworkException extends RuntimeException {
    private final int code;

    public NetworkException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
