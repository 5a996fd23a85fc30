/*
 * Base for the Robolectric UI tests: one local annual-report server shared by all test classes,
 * state reset before each test, and helpers that drive screens as a user would. Replies arrive on
 * network threads, so tests wait with waitFor rather than a single idle. next turns a started
 * intent into the real next screen, and launch and signIn chain these steps from the splash to the
 * report list.
 */
package beldelix.com.annualreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import annualreport.server.AnnualReportServer;
import beldelix.com.annualreport.activity.AnnualReportListActivity;
import beldelix.com.annualreport.activity.GuideActivity;
import beldelix.com.annualreport.activity.LoginActivity;
import beldelix.com.annualreport.app.App;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the stand-in annual-report server, started once on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String KEY = "92310000MA1K000001";
    public static final String PASSWORD = "123456";
    protected static AnnualReportServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The static field keeps one server across all test classes. Port 0 lets the system choose
        // a free port, and the URL is published as the server.url system property.
        if (server == null) {
            server = new AnnualReportServer(0);
            System.setProperty("server.url", server.url());
        }
    }

    @Before
    public void resetState() throws IOException {
        // The two update queues are static on App, so without this they would carry edits from one
        // test into the next.
        server.reset();
        App.licenseInfoBeanListUpdate.clear();
        App.webInfoBeanListUpdate.clear();
    }

    /** Idles the main looper until the condition holds: the replies come from the network threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second limit. Each round idles the main looper so posted replies run, then sleeps 20
        // ms to give the network threads time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that {@code from} starts, built from its intent as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later call to next sees only newer
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen is ready to use.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The splash, after 2 s the login screen. */
    public static LoginActivity launch() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The splash starts login after 2 s of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(guide, LoginActivity.class);
    }

    /** From the launcher through the login screen to the report list. */
    public static AnnualReportListActivity signIn(String key, String password) {
        LoginActivity login = launch();
        type(login, R.id.login_name, key);
        type(login, R.id.login_password, password);
        click(login, R.id.login_login);
        return next(login, AnnualReportListActivity.class);
    }
}
