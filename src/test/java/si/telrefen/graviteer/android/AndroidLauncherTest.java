/*
 * Each test drives AndroidLauncher under Robolectric and checks what its platform code does,
 * through shadows for started intents, dialogs, toasts, alarms, notifications and logs. setUp
 * gives every test a fresh activity: it runs queued main-looper work and waits for the first Play
 * Games connection attempt to end. Private state such as gpgsClient is read by reflection, so
 * renaming those fields breaks the tests. The tests that add ShadowGooglePlayServices expect a
 * connected client; the others expect sign-in to fail.
 */
package si.telrefen.graviteer.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.facebook.FacebookActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import shadows.ShadowGooglePlayServices;
import si.telrefen.graviteer.PlatformSpecificCode;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * The rate and share tests expect this address, built from the app's package name.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=si.telrefen.graviteer.android";

    private Application app;
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;
    private AndroidPlatformSpecificCode platform;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Any bind to this action now fails, so the ad library cannot bind to the advertising-id
        // service during the test.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // setup() runs create, start, resume and makes the activity visible.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        platform = launcher.platformSpecificCode;
        // Runs the work that onCreate and onResume posted, then waits for the connection attempt
        // they started.
        idle();
        settle(gpgsClient());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Each call removes and returns the next started intent, or null when none is left, so an
        // assertNull here means nothing was started.
        return shadowOf(launcher).getNextStartedActivity();
    }

    private AdView banner() {
        // The banner is found by type because the GL view is always child 0. Null means no banner
        // was added.
        for (int i = 0; i < launcher.relativeLayout.getChildCount(); i++) {
            if (launcher.relativeLayout.getChildAt(i) instanceof AdView) {
                return (AdView) launcher.relativeLayout.getChildAt(i);
            }
        }
        return null;
    }

    private GoogleApiClient gpgsClient() throws Exception {
        // gpgsClient is private, so it is read by reflection.
        Field field = AndroidPlatformSpecificCode.class.getDeclaredField("gpgsClient");
        field.setAccessible(true);
        return (GoogleApiClient) field.get(platform);
    }

    // the client connects, or fails, from an executor thread, then answers on the main looper
    private static void settle(GoogleApiClient client) throws InterruptedException {
        // The wait ends as soon as the client stops connecting, or after 250 rounds of 20 ms,
        // which is about 5 seconds. A client still connecting by then does not fail this helper.
        for (int i = 0; i < 250 && client.isConnecting(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private void goOffline() {
        // With no active network, isNetworkAvailable answers false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void startsTheGameInsideItsLayout() {
        assertSame(launcher, Gdx.app);
        assertSame(platform, launcher.graviteerGame.platformSpecificCode);
        ViewGroup content = launcher.findViewById(android.R.id.content);
        assertSame(launcher.relativeLayout, content.getChildAt(0));
        // The GL view is child 0 because it was added before the platform code's onCreate ran.
        assertTrue(launcher.relativeLayout.getChildAt(0) instanceof GLSurfaceView);
        assertNotNull("the platform code's onCreate added the banner", banner());
    }

    @Test
    public void everyStartSetsOneWeeklyReminderThatOpensTheGame() throws Exception {
        // Two starts have now happened (setUp and this line), yet one alarm is expected, so each
        // start must replace the earlier alarm, not add another.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // 7 × 86,400,000 ms is 604,800,000 ms. The 60,000 ms delta allows for the time between
        // scheduling and this check.
        assertEquals(System.currentTimeMillis() + 7 * AlarmManager.INTERVAL_DAY, alarm.triggerAtTime, 60000);

        // Firing the alarm's PendingIntent delivers the broadcast to Receiver; idle() lets it run.
        alarm.operation.send();
        idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Graviteer", shadowOf(reminder).getContentTitle().toString());
        assertEquals(app.getString(R.string.notification_text), shadowOf(reminder).getContentText().toString());
        // The saved intent is the one the content PendingIntent wraps.
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(AndroidLauncher.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        assertTrue(platform.isNetworkAvailable());
        goOffline();
        assertFalse(platform.isNetworkAvailable());
    }

    @Test
    public void toastShowsItsText() {
        platform.toast("Level cleared");
        idle();
        assertEquals("Level cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackMailStartsOnlyWhenAnAppTakesMailto() {
        // No app resolves mailto: yet, so nothing is started.
        platform.feedbackApp();
        assertNull(nextStarted());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Resolve info is registered for exactly the intent feedbackApp builds, so it now
        // resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        platform.feedbackApp();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Here is my Graviteer feedback!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateDialogOpensTheStore() {
        platform.rateApp();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enjoying Graviteer?", shadowOf(dialog).getTitle().toString());
        assertEquals("Not now", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        Button rate = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Rate Graviteer", rate.getText().toString());
        // Showing the dialog starts nothing; only the positive button opens the store.
        assertNull(nextStarted());

        rate.performClick();
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_URL, store.getDataString());
    }

    @Test
    public void linkOpensInAViewer() {
        platform.goToLink("https://example.org/news");
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/news", link.getDataString());
    }

    @Test
    public void facebookPageOpensInTheAppWhenInstalledElseOnTheWeb() {
        platform.goToFacebook();
        assertEquals("https://www.facebook.com/ExampleGamePage", nextStarted().getDataString());

        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebookApp);
        platform.goToFacebook();
        assertEquals("fb://page/000000000000000", nextStarted().getDataString());
    }

    @Test
    public void shareOffersAChooserWithTheStoreLink() {
        platform.shareLink();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_URL));
    }

    @Test
    public void facebookBonusShareOpensTheShareDialog() {
        platform.facebookBonusShare();
        // The share dialog runs inside FacebookActivity.
        assertEquals(FacebookActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rewardedVideoGrantsTheBonusAndBringsTheBannerBack() {
        // The AdColony stub reports its zone available as soon as it is configured.
        assertTrue("availability reached the game", platform.getAdColonyAdAvalible());
        assertFalse(launcher.graviteerGame.GAME_POINTS_BONUS_ADD_FINISHED);
        // The stub plays nothing: show() reports start, reward and finish at once. The posted work
        // then sets the bonus flag and shows the banner again.
        platform.showAdColonyAd();
        idle();
        assertTrue(launcher.graviteerGame.GAME_POINTS_BONUS_ADD_FINISHED);
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void bannerStartsHiddenShowsHidesAndIsHiddenForGoodOnceRemoved() {
        AdView banner = banner();
        // No real ad loads under the test, so onAdLoaded is called by hand before isAdMobDisplayed
        // can turn true.
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(platform.isAdMobDisplayed());
        platform.showAdMobAd(true);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.getAdListener().onAdLoaded();
        assertTrue(platform.isAdMobDisplayed());
        platform.showAdMobAd(false);
        idle();
        assertEquals(View.GONE, banner.getVisibility());

        // After removeAdMobBaner, the later calls must change nothing. The banner stays GONE and
        // is the same view, not a new one, and no interstitial is created.
        platform.showAdMobAd(true);
        platform.removeAdMobBaner();
        platform.showAdMobAd(true);
        platform.initializeAdMobAds();
        platform.initalizeAdMobInterstitialAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertSame(banner, banner());
        assertFalse(platform.isAdMobDisplayed());
        assertNull(platform.adInterstitial);
    }

    @Test
    public void interstitialIsAvailableFromLoadUntilClosed() {
        platform.initalizeAdMobInterstitialAd();
        idle();
        // An interstitial counts as available only between onAdLoaded and onAdClosed.
        assertFalse(platform.interstitialAdAvailable());
        AdListener listener = platform.adInterstitial.getAdListener();
        listener.onAdLoaded();
        assertTrue(platform.interstitialAdAvailable());
        platform.showAdMobInterstitialAd();
        idle();
        listener.onAdClosed();
        idle();
        assertFalse(platform.interstitialAdAvailable());
    }

    @Test
    public void analyticsSendsEventsWithAndWithoutValue() {
        // Nothing is asserted about the events; this passes as long as neither call throws.
        assertTrue(platform.isAnalyticsAvailable());
        platform.trackerRegisterEvent("Menu", "play");
        platform.trackerRegisterEvent("Level", "finished", 3);
    }

    @Test
    public void debugBuildTurnsAnalyticsAndPlayGamesOff() {
        // The flag is set on the shared ApplicationInfo before the next activity is built, so that
        // activity's onCreate sees a debug build. Resetting the dialogs clears the one left by
        // setUp's failed sign-in.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowAlertDialog.reset();
        AndroidPlatformSpecificCode debug = Robolectric.buildActivity(AndroidLauncher.class).setup().get().platformSpecificCode;
        idle();
        assertFalse(debug.isAnalyticsAvailable());
        assertFalse(debug.isGpgsAvailable());
        assertTrue(debug.isAdMobAvailable() && debug.isAdColonyAvailable());
        // With Play Games off, a score submit must neither throw nor start a sign-in.
        debug.GPGSsubmitScoreToLeaderboard("board", 10);
        assertFalse(debug.GPGSisSignedIn());
        assertNull("no sign-in was tried", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void logGoesThroughTheGameOnlyWhenAllowed() throws Exception {
        ShadowLog.clear();
        platform.log("quiet");
        assertTrue(ShadowLog.getLogsForTag("Graviteer").isEmpty());
        // Logging stays silent until the GAME_ALLOW_LOG field, declared on PlatformSpecificCode,
        // is true; it is set here by reflection.
        Field allowLog = PlatformSpecificCode.class.getDeclaredField("GAME_ALLOW_LOG");
        allowLog.setAccessible(true);
        allowLog.setBoolean(platform, true);
        platform.log("loud");
        assertEquals("loud", ShadowLog.getLogsForTag("Graviteer").get(0).msg);
    }

    @Test
    public void signInWithoutPlayServicesEndsInTheErrorDialog() {
        // Without the Play Games shadow, the sign-in started by setUp fails with no resolution,
        // which shows the signin_other_error dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.signin_other_error), shadowOf(dialog).getMessage().toString());
        assertFalse(platform.GPGSisSignedIn());
    }

    @Test
    public void connectionFailureIsResolvedOnlyWhenAskedAndOneAtATime() {
        ShadowActivity activity = shadowOf(launcher);
        // SIGN_IN_REQUIRED with a PendingIntent makes hasResolution() true.
        ConnectionResult resolvable = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                PendingIntent.getActivity(launcher, 0, new Intent("sign-in"), 0));
        // the automatic sign-in was used up at start, and no sign-in was asked for since
        platform.onConnectionFailed(resolvable);
        // No resolution was started.
        assertNull(activity.getLastIntentSenderRequest());

        platform.GPGSsignIn();
        platform.onConnectionFailed(resolvable);
        ShadowActivity.IntentSenderRequest resolution = activity.getLastIntentSenderRequest();
        // After GPGSsignIn, the failure is resolved with gpgsRequestCode.
        assertEquals(AndroidPlatformSpecificCode.gpgsRequestCode, resolution.requestCode);

        platform.GPGSsignIn();
        platform.onConnectionFailed(resolvable);
        // A second resolution is not started while the first is pending, so the last request is
        // still the same object.
        assertSame(resolution, activity.getLastIntentSenderRequest());

        // A result for gpgsRequestCode ends the pending resolution even when it was canceled, so
        // the next sign-in can start a new one.
        activity.callOnActivityResult(AndroidPlatformSpecificCode.gpgsRequestCode, Activity.RESULT_CANCELED, null);
        platform.GPGSsignIn();
        platform.onConnectionFailed(resolvable);
        assertNotSame(resolution, activity.getLastIntentSenderRequest());
    }

    @Test
    public void signedInCheckRetriesAtMostOnceIn15Seconds() throws Exception {
        GoogleApiClient client = gpgsClient();
        assertFalse(platform.GPGSisSignedIn());
        // The first check reconnects at once.
        assertTrue(client.isConnecting());
        settle(client);
        // A second check within the window starts no new attempt.
        assertFalse(platform.GPGSisSignedIn());
        assertFalse(client.isConnecting());
        // Moving the last attempt 15,001 ms back puts it past the 15-second window, so the next
        // check reconnects.
        platform.lastSignInAtempt -= 15001;
        assertFalse(platform.GPGSisSignedIn());
        assertTrue(client.isConnecting());
    }

    @Test
    public void listsAskToSignInWhenOnlineAndToConnectWhenOffline() {
        platform.GPGSgetLeaderboard();
        idle();
        // Online but signed out, the list asks the player to sign in. Offline, it asks them to
        // connect. Neither case opens a list.
        assertEquals("Ouch! You should sign into Google Play Game Services.", ShadowToast.getTextOfLatestToast());
        goOffline();
        platform.GPGSgetAchievements();
        idle();
        assertEquals("Ouch! You should connect to the internet.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    @Config(shadows = ShadowGooglePlayServices.class)
    public void signedInPlayerReachesLeaderboardsAchievementsAndEvents() throws Exception {
        assertTrue(platform.GPGSisSignedIn());
        // The stub Play Games client records what it is sent.
        Games.Client games = Games.client(gpgsClient());
        platform.GPGSsubmitScoreToLeaderboard("board", 120);
        platform.GPGSunlockAchievement("first-orbit");
        platform.GPGSregisterEvent("jump");
        platform.GPGSregisterEvent("jump");
        // The int score reaches the map as a Long. Two registerEvent calls give 2, so each call
        // adds one step.
        assertEquals(Long.valueOf(120), games.scores.get("board"));
        assertTrue(games.unlockedAchievements.contains("first-orbit"));
        assertEquals(Integer.valueOf(2), games.eventCounts.get("jump"));

        platform.GPGSgetLeaderboard();
        // Both lists are started for a result with gpgsRequestCode.
        ShadowActivity.IntentForResult leaderboards = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_LEADERBOARDS, leaderboards.intent.getAction());
        assertEquals(AndroidPlatformSpecificCode.gpgsRequestCode, leaderboards.requestCode);
        platform.GPGSgetAchievements();
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    @Config(shadows = ShadowGooglePlayServices.class)
    public void pauseAndResumeAreHandedOnAndASuspendedConnectionComesBack() throws Exception {
        GoogleApiClient client = gpgsClient();
        assertTrue(client.isConnected());
        controller.pause();
        // Pausing disconnects; resuming reconnects, and settle() waits for that.
        assertFalse(client.isConnected());
        controller.resume();
        settle(client);
        assertTrue(client.isConnected());

        client.disconnect();
        // A suspended connection is started again by onConnectionSuspended.
        platform.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST);
        settle(client);
        assertTrue(client.isConnected());
        // Runs the rest of the lifecycle so onDestroy reaches the platform code.
        controller.pause().stop().destroy();
    }
}
