// Stand-in for JRAW's HttpLogger: told of every request the client sends and of its answer.
package net.zenvora.jraw.http;

public interface HttpLogger {
    void request(HttpRequest request);

    void response(HttpRequest request, int code, String body);
}
