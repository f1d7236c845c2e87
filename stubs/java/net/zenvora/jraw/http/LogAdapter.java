// Stand-in for JRAW's LogAdapter: where SimpleHttpLogger writes its lines.
package net.zenvora.jraw.http;

public interface LogAdapter {
    void writeln(String data);
}
