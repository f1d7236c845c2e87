// Stand-in for JRAW's SimpleHttpLogger: one line per request and per response, cut to maxLineLength characters.
package net.zenvora.jraw.http;

public class SimpleHttpLogger implements HttpLogger {
    private final int maxLineLength;

    private final LogAdapter out;

    public SimpleHttpLogger(int maxLineLength, LogAdapter out) {
        this.maxLineLength = maxLineLength;
        this.out = out;
    }

    @Override
    public void request(HttpRequest request) {
        out.writeln(cut("[-->] " + request.getMethod() + " " + request.getUrl()));
    }

    @Override
    public void response(HttpRequest request, int code, String body) {
        out.writeln(cut("[<--] " + code + " " + request.getUrl() + " " + body.replace('\n', ' ')));
    }

    private String cut(String line) {
        return line.length() <= maxLineLength ? line : line.substring(0, maxLineLength - 3) + "...";
    }
}
