// Starts and stops together the stand-ins of the vendor servers the app reaches over the internet and which
// can't be had (registration, OOBE, app update, firmware update), each on its own port of 127.0.0.1.
package com.selnobex.stubs.servers;

import java.io.File;
import java.io.IOException;

/**
 * {@link #startAll} starts the four stand-ins; each sets the system property that points the app at it
 * ({@value RegistrationServerStandIn#URL_PROPERTY}, {@value OobeServerStandIn#URL_PROPERTY},
 * {@value AppUpdateServerStandIn#URL_PROPERTY}, {@value FirmwareServerStandIn#URL_PROPERTY}).
 */
public final class ServerStandIns {

    private ServerStandIns() {
    }

    /**
     * Starts all four: the firmware server over {@code firmwareFolder}, the app update server answering
     * {@code appVersionCode}/{@code appVersionName} with {@code apk} (may be null) as the download.
     */
    public static synchronized void startAll(File firmwareFolder, int appVersionCode, String appVersionName, File apk)
            throws IOException {
        try {
            RegistrationServerStandIn.start();
            OobeServerStandIn.start();
            AppUpdateServerStandIn.start(appVersionCode, appVersionName, apk);
            FirmwareServerStandIn.start(firmwareFolder);
        } catch (IOException | RuntimeException e) {
            stopAll();
            throw e;
        }
    }

    public static synchronized void stopAll() {
        FirmwareServerStandIn.stop();
        AppUpdateServerStandIn.stop();
        OobeServerStandIn.stop();
        RegistrationServerStandIn.stop();
    }

    /**
     * Usage: {@code ServerStandIns <firmware folder> [<app version code> <app version name> [<apk>]]}; prints
     * each server's setting and runs until killed. Without a version, the app update server answers 0 / "0".
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 1 && args.length != 3 && args.length != 4) {
            System.err.println("Usage: ServerStandIns <firmware folder> [<app version code> <app version name> [<apk>]]");
            System.exit(2);
        }
        int versionCode = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        String versionName = args.length > 2 ? args[2] : "0";
        File apk = args.length > 3 ? new File(args[3]) : null;
        startAll(new File(args[0]), versionCode, versionName, apk);
        for (String property : new String[]{RegistrationServerStandIn.URL_PROPERTY, OobeServerStandIn.URL_PROPERTY,
                AppUpdateServerStandIn.URL_PROPERTY, FirmwareServerStandIn.URL_PROPERTY}) {
            System.out.println("-D" + property + "=" + System.getProperty(property));
        }
        Runtime.getRuntime().addShutdownHook(new Thread(ServerStandIns::stopAll));
        Thread.currentThread().join();
    }
}
