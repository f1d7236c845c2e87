/*
 * ServiceConnection that only logs connect and disconnect with the component name, ignoring the
 * binder; subclasses can override and call super to keep the log lines.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.listener;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleServiceConnection implements ServiceConnection {

    //region [Constants]
    protected final Logger log = LoggerFactory.getLogger("SimpleServiceConnection");

    //endregion

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is not kept, so a subclass has to store it to use the service.
        log.debug("onServiceConnected: {}", name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        log.debug("onServiceDisconnected: {}", name);
    }

}
