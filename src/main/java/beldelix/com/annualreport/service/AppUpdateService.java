/*
 * Downloads an APK from the start intent's updateUrl extra when mobile data is neither connected
 * nor connecting and Wi-Fi is, then opens the installer if the file's package name and signatures
 * match the running app. onStartCommand starts a worker thread running downLoadAppUpdateFile,
 * which streams the file to a fixed path and posts messages to the handler: what 2 after each
 * chunk, what 1 when done. The handler refreshes a custom progress notification and, on
 * completion, calls updateApp. The isUpdating flag, shared between threads, keeps a second
 * download from starting while one runs.
 */
package beldelix.com.annualreport.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import beldelix.com.annualreport.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Date;

public class AppUpdateService extends Service {
    ConnectivityManager manager;
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    Notification notification;
    /**
     * Content length from the server, set by the worker; the handler divides by it for the
     * percentage and uses it as the progress bar's maximum.
     */
    int fileSize = 0;
    int downLoadSize;
    /**
     * Last percentage drawn in the notification, used to throttle redraws.
     */
    int lastResult = 0;
    /**
     * Set in onStartCommand before the worker starts and cleared by the completion message or an
     * IOException, so repeated start commands do not launch parallel downloads.
     */
    volatile boolean isUpdating;
    /**
     * downLoadAppUpdateFile and updateApp both build the target path from this and fileName, so
     * the two must stay in step.
     */
    String appFilePath = "/sdcard/";
    String fileName = "annualReport.apk";
    String appUrl = "";
    /**
     * One id is used to create, update and cancel, so the progress notification is replaced in
     * place rather than stacked.
     */
    short notificationId = 111;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            downLoadAppUpdateFile(appUrl);
        }
    };
    /**
     * With no Looper argument the handler binds to the thread constructing the service, so
     * notification updates and the installer start run there, not on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("handleMessage " + fileSize+ "downLoadSize " + downLoadSize + "msg " + msg.what);
            switch (msg.what) {
                case 1:
                    // Cleared before updateApp so a later start command is accepted even if the
                    // APK is rejected.
                    isUpdating = false;
                    updateApp();
                    break;
                case 2:
                    // Long arithmetic avoids int overflow: 30,000,000 of 60,000,000 bytes gives
                    // 3,000,000,000 / 60,000,000 = 50; fileSize is positive here because the
                    // worker posts only when the length was above 0.
                    int result = (int) (downLoadSize * 100L / fileSize);
                    // Redraw only after a jump of more than 5 points or at the last byte; after
                    // drawing 10, a result of 15 is skipped and 16 is drawn.
                    if (result - lastResult > 5 || downLoadSize == fileSize) {
                        lastResult = result;
                        updateNotificationProcess(downLoadSize, result);
                    }
                    break;
                default:
                    break;

            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart brings no intent
        appUrl = intent == null ? null : intent.getStringExtra("updateUrl");
        if(checkIsWifi()) {
            // A missing or empty URL, or a download already running, makes the command do nothing.
            if(appUrl != null && !"".equals(appUrl) && !isUpdating) {
                isUpdating = true;
                // Counters are reset before the notification is built so it starts at zero and the
                // first redraw threshold is measured from 0.
                downLoadSize = 0;
                lastResult = 0;
                createNotification(downLoadSize);
                // Network I/O runs off the handler's thread; each accepted command starts one new
                // thread.
                new Thread(runnable).start();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void downLoadAppUpdateFile(String url) {
        InputStream is = null;
        FileOutputStream outputStream = null;
        try {
            URL urlFile = new URL(url);
            URLConnection urlConnection = urlFile.openConnection();
            urlConnection.connect();
            is = urlConnection.getInputStream();
            // getContentLength gives -1 when no length is sent; then nothing is written and no
            // message is posted.
            fileSize = urlConnection.getContentLength();
            if(fileSize > 0 && is != null) {
                outputStream = new FileOutputStream(appFilePath + fileName);
                byte[] buff = new byte[1024];
               int readSize = 0;
                while (readSize != -1) {
                    readSize = is.read(buff);
                    System.out.println("readSize " + readSize);
                    // Stops on end of stream or once the count reaches the announced length; with
                    // fileSize 2048, the third pass after two full 1024-byte chunks sees 2048 and
                    // posts completion.
                    if(readSize == -1 || downLoadSize == fileSize ) {
                        handler.sendEmptyMessage(1);
                        break;
                    }
                    // Only readSize bytes are written, since a read may fill the buffer partly.
                    outputStream.write(buff,0,readSize);
                    downLoadSize += readSize;
                    handler.sendEmptyMessage(2);
                }

                outputStream.flush();
            }
            } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // a failed download ends the update, so a later one can start
            notificationManager.cancel(notificationId);
            isUpdating = false;
        } finally {
            // Closes whichever streams were opened, whether the download ended normally or by
            // exception.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    private void updateApp() {
        notificationManager.cancel(notificationId);
        File apkFile = new File(appFilePath, fileName);
        // A file that fails the check is deleted and no installer is shown.
        if (!isSignedAsThisApp(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed to start an activity from a Service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The package-archive MIME type routes the intent to the system installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private boolean isSignedAsThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        // Parses the archive without installing it; null means it is not a readable package.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Accepts only when the archive has at least one signature and its signature array
            // equals the installed app's element by element, in order.
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && installedInfo.signatures != null
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean checkIsWifi() {
        // Fetched once and cached for later checks.
        if (manager == null) {
            manager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // a device without a mobile or Wi-Fi radio has no info for it
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State gprs = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

        // Mobile connected or connecting refuses even when Wi-Fi is up; otherwise Wi-Fi connected
        // or connecting allows it, and any other state, null included, refuses.
        if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
            return false;
        } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
            return true;
        return false;
    }

    private void createNotification(int process) {
        // Stored in fields because updateNotificationProcess and updateApp reuse them, so this
        // must run before any message arrives.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        notification = builder.build();
        // The custom layout must contain the appUpdateProcess progress bar and the appUpdateText
        // view that updates write to.
        notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_app_update_process);
        notification.when = new Date().getTime();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The worker has not yet set fileSize for this download, so later updates supply the real
        // maximum.
        notification.contentView.setProgressBar(R.id.appUpdateProcess, fileSize, process, false);
        notificationManager.notify(notificationId, notification);
    }

    private void updateNotificationProcess(int process, int result) {
        // The label shows the percentage while the bar shows raw bytes against fileSize;
        // re-notifying under the same id redraws it.
        notification.contentView.setTextViewText(R.id.appUpdateText, "个体年报正在更新:" + result + "%");
        notification.contentView.setProgressBar(R.id.appUpdateProcess, fileSize, process, false);
        notificationManager.notify(notificationId, notification);
    }
}
