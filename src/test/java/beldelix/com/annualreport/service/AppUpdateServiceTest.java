/*
 * Tests the update download: signing in shows the update dialog, and its confirm button starts
 * AppUpdateService. The test then builds that service with Robolectric from the same intent and
 * runs its start command under faked network states. The network helper sets Wi-Fi and mobile
 * states before each start. Outcomes are read from the service's isUpdating, fileSize and
 * downLoadSize fields, the notification list and the file under /sdcard.
 */
package beldelix.com.annualreport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import beldelix.com.annualreport.AppTest;
import beldelix.com.annualreport.R;
import beldelix.com.annualreport.activity.AnnualReportListActivity;
import beldelix.com.annualreport.app.App;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The update dialog's confirm starts the service, which downloads only on Wi-Fi and installs only this app's signature. */
public class AppUpdateServiceTest extends AppTest {
    // The service writes /sdcard/ as on a device
    static final File APK = new File("/sdcard/annualReport.apk");

    /**
     * Checks that the intent the confirm button started targets the service; the tests reuse that
     * intent to build it.
     */
    static Intent confirmUpdate() {
        AnnualReportListActivity list = signIn(KEY, PASSWORD);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirm).performClick();
        Intent intent = shadowOf(list).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds an available NetworkInfo for one connection type. A CONNECTED state gets the
     * CONNECTED detailed state, and any other state gets DISCONNECTED.
     */
    static void network(int type, NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
    }

    @Test
    public void onWifiTheFileIsDownloadedAndAFileNotSignedAsThisAppIsDeleted() {
        // The directory must exist before the service can write the file into it.
        new File("/sdcard").mkdirs();
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        Intent intent = confirmUpdate();
        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, intent).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is shown while the download runs, and none is left once it ends.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        waitFor(() -> !service.isUpdating);
        assertTrue(service.fileSize > 0);
        // Equal sizes show the whole file arrived before it was checked.
        assertEquals(service.fileSize, service.downLoadSize);
        assertFalse(APK.exists());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // No install screen is started for the rejected file.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
    }

    @Test
    public void onMobileDataNothingIsDownloaded() {
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, confirmUpdate()).create().startCommand(0, 1).get();
        // On mobile data the start is refused at once: no download and no notification.
        assertFalse(service.isUpdating);
        NotificationManager notifications = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // the system restarts the sticky service with no intent
        service.onStartCommand(null, Service.START_FLAG_RETRY, 2);
        assertFalse(service.isUpdating);
    }

    @Test
    public void onAWifiOnlyDeviceAFailedDownloadEndsAndEachLaterOneIsWhole() throws InterruptedException {
        new File("/sdcard").mkdirs();
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry stands for a device with no mobile network at all.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        Intent intent = confirmUpdate();
        // A copy of the good intent whose file name the server does not serve, so the first
        // download fails.
        Intent missing = new Intent(intent).putExtra("updateUrl", server.url() + "missing.apk");
        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, missing).create().startCommand(0, 1).get();
        waitFor(() -> !service.isUpdating);
        NotificationManager notifications = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Start ids 2 and 3 rerun the good intent on the same service, showing a failed run leaves
        // it able to download again, each time in full.
        for (int start = 2; start <= 3; start++) {
            service.onStartCommand(intent, 0, start);
            assertTrue(service.isUpdating);
            // the whole file is written before the service checks and deletes it
            long end = System.currentTimeMillis() + 10000;
            // File.length gives 0 while the file is absent, so the loop also waits for it to be
            // created. After 10 seconds the loop fails with an assertion instead of hanging.
            while (!(APK.length() > 0 && APK.length() == service.fileSize)) {
                assertTrue(System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
            waitFor(() -> !service.isUpdating);
            assertFalse(APK.exists());
        }
    }
}
