// Stand-in for JRAW-android's SimpleAndroidLogAdapter: writes lines to the Android log at one priority.
package net.zenvora.jraw.android;

import android.util.Log;

import net.zenvora.jraw.http.LogAdapter;

public class SimpleAndroidLogAdapter implements LogAdapter {
    private final int level;

    public SimpleAndroidLogAdapter(int level) {
        this.level = level;
    }

    @Override
    public void writeln(String data) {
        Log.println(level, "JRAW", data);
    }
}
