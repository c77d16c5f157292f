/*
 * Tests the update check against a local HTTP server. Each check sets the JSON the server returns,
 * calls UpdateChecker.checkUpdate, waits until that request has been answered, then pumps the
 * Robolectric main looper until a notification shows up or a time limit runs out. It then reads
 * what the shadow NotificationManager recorded. The tests rely on versionCode 2 counting as newer
 * and 1 or 0 as not. A newer version must post exactly one auto-cancelling notification whose tap
 * opens the download URL. Any other answer, including one that is not JSON, must post nothing.
 */
package com.obmebex.flashcard.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private VersionServer server;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        FreshProcess.reset();
        // The constructor also points UpdateChecker.baseUrl at this server, so it must run before
        // any checkUpdate call; the empty body is always replaced in check before a request is
        // made.
        server = new VersionServer("");
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        // Frees the port; baseUrl still names it until the next setUp replaces it.
        server.close();
    }

    /** Checks for an update and lets the answer reach the main looper. */
    private List<Notification> check(String body) throws Exception {
        server.serve(body);
        UpdateChecker.checkUpdate();
        // Waits up to 10 seconds for one served response, so a false here means the check never
        // fetched /version.json.
        assertTrue(server.awaitServed());
        // A served response does not mean a posted notification, since the result goes through the
        // main looper. The loop therefore polls up to 100 times at 20 ms (about 2 s), idling the
        // looper each round. When nothing is posted, every check waits the full time before
        // returning the empty list.
        for (int i = 0; i < 100 && notifications.getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return notifications.getAllNotifications();
    }

    @Test
    public void aHigherVersionPostsTheDownloadNotification() throws Exception {
        List<Notification> posted = check(
                "{\"versionCode\":2,\"versionName\":\"2.0\",\"downloadUrl\":\"http://127.0.0.1/app.apk\"}");
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.notification_download_title), shadowOf(notification).getContentTitle());
        // The content string uses "%" as the place for the versionName, so "2.0" must appear in
        // its place.
        assertEquals(context.getString(R.string.notification_download_content).replace("%", "2.0"),
                shadowOf(notification).getContentText());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The PendingIntent wraps an ACTION_VIEW intent on downloadUrl, so a tap hands the URL to
        // whatever handles it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("http://127.0.0.1/app.apk", tap.getDataString());
    }

    @Test
    public void anEqualOrLowerVersionOrAnAnswerThatIsNotJsonPostsNothing() throws Exception {
        // Notifications are never cleared between checks, so each check is asserted empty before
        // the next one runs.
        assertTrue(check("{\"versionCode\":1,\"versionName\":\"1.0\",\"downloadUrl\":\"http://127.0.0.1/\"}").isEmpty());
        assertTrue(check("{\"versionCode\":0,\"versionName\":\"0.9\",\"downloadUrl\":\"http://127.0.0.1/\"}").isEmpty());
        // A body that fails to parse must post nothing, like an old version.
        assertTrue(check("<html>not json</html>").isEmpty());
        // The app goes on.
        Robolectric.buildActivity(HomeActivity.class).setup();
    }
}
