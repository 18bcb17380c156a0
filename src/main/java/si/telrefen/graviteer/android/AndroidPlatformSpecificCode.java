/*
 * Connects the game's platform-neutral calls to Android services: AdMob banner and interstitial
 * ads, AdColony rewarded video, Google Analytics events, Google Play Game Services sign-in,
 * leaderboards, achievements and events, plus share, rate, feedback and link intents. The launcher
 * activity has to forward onCreate, onResume, onPause, onActivityResult and onDestroy. onCreate
 * builds each service, and the resume and pause hooks connect, pause and resume them. Most ad,
 * analytics and game-service methods first check an availability flag from the superclass and do
 * nothing when it is false. SDK callbacks can arrive off the UI thread, so view and dialog work is
 * posted with runOnUiThread.
 */
package si.telrefen.graviteer.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.MathUtils;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import org.robovm.pods.dialog.AlertDialog;
import org.robovm.pods.dialog.DialogButton;
import org.robovm.pods.dialog.DialogButtonClickListener;
import org.robovm.pods.dialog.DialogButtonStyle;

import si.telrefen.graviteer.GraviteerGame;
import si.telrefen.graviteer.PlatformSpecificCode;

/**
 * The class implements the Google API client callbacks and the AdColony listeners itself, so
 * `this` is what initializeGpgs, initializeAdColony and showAdColonyAd register to receive those
 * callbacks.
 */
public class AndroidPlatformSpecificCode extends PlatformSpecificCode implements GraviteerGame.PlatformSpecificCode,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        AdColonyAdAvailabilityListener, AdColonyV4VCListener, AdColonyAdListener {

    /**
     * Passed to AdColony.configure in initializeAdColony, together with an options string.
     */
    private static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    private static final String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

    /**
     * Set once by initializeAdColony so configure and listener registration run a single time. It
     * also gates AdColony.resume and AdColony.pause in the lifecycle hooks.
     */
    private boolean adColonyAdsInitialized = false;

    /**
     * Supplies the Context, the UI thread, the layout that hosts the banner, and the graviteerGame
     * that receives reward flags.
     */
    AndroidLauncher androidLauncher;
    private AdView adView = null;
    /**
     * Set by the banner's onAdLoaded and cleared by removeAdMobBaner. isAdMobDisplayed reports it.
     */
    private boolean adViewReceived = false;
    /**
     * Built lazily by whichever AdMob initializer runs first, then reused for every banner and
     * interstitial load.
     */
    private AdRequest adRequest = null;

    /**
     * True between the interstitial's onAdLoaded and its onAdClosed. interstitialAdAvailable reads
     * it from the game thread.
     */
    private boolean interstitailAdLoaded = false;
    public InterstitialAd adInterstitial = null;

    private Tracker mTracker = null;

    private GoogleApiClient gpgsClient = null;
    /**
     * Used to launch the sign-in resolution and the leaderboard and achievement screens. When any
     * of these returns, onActivityResult clears mResolvingConnectionFailure.
     */
    public static final int gpgsRequestCode = 9123;
    /**
     * True while a sign-in resolution is on screen, so onConnectionFailed doesn't start a second
     * one.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * Allows one automatic sign-in flow on the first connection failure. onConnectionFailed then
     * clears it for good.
     */
    private boolean mAutoStartSignInFlow = true;
    /**
     * Set by GPGSsignIn so the next connection failure opens the sign-in flow even after the
     * automatic one is used up.
     */
    private boolean mSignInClicked = false;
    /**
     * Time in milliseconds. Starting at 0 means the first GPGSisSignedIn check while disconnected
     * always retries, because currentTimeMillis minus 15000 is far above 0.
     */
    long lastSignInAtempt = 0;

    /**
     * Every construction reschedules the weekly notification alarm.
     */
    public AndroidPlatformSpecificCode(AndroidLauncher androidLauncher, boolean isDebug) {
        super(isDebug);
        this.androidLauncher = androidLauncher;
        GAME_SERVICES_NAME = "Google Play Game Services";
        GAME_STORE_URL = "https://play.google.com/store/apps/details?id=si.telrefen.graviteer.android";
        // set up automatic notification
        setUpWeeklyNotification();
    }

    void setUpWeeklyNotification() {
        Intent intent = new Intent(androidLauncher, Receiver.class);
        // The fixed request code 12413 and the same intent make this PendingIntent match the
        // earlier one. AlarmManager.set then replaces the pending alarm, so repeated launches push
        // it forward instead of stacking alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(androidLauncher, 12413, intent, 0);
        AlarmManager am = (AlarmManager) androidLauncher.getSystemService(Context.ALARM_SERVICE);
        // A one-shot RTC alarm, which does not wake the device, set for now plus 7 × 86,400,000 =
        // 604,800,000 ms.
        am.set(AlarmManager.RTC, System.currentTimeMillis()+AlarmManager.INTERVAL_DAY*7, pendingIntent);
    }


    /**
     * Builds the AdColony setup, the banner, the game-services client and the tracker in that
     * order. The client is only built here; onResume does the connecting.
     */
    public void onCreate() {
        initializeAdColony();
        initializeAdMobAds();
        initializeGpgs();
        initializeTracker();

        // The deferred app-link result is fetched, but the handler ignores it.
        AppLinkData.fetchDeferredAppLinkData(androidLauncher,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                    }
                });
    }

    public void onResume() {
        // Resume AdColony to return to your app
        if (isAdColonyAvailable() && adColonyAdsInitialized) {
            AdColony.resume(androidLauncher);
        }
        if (isAdMobAvailable() && adView != null) {
            adView.resume();
        }
        // Connecting needs a network here, while onPause disconnects whenever a client exists.
        if (isGpgsAvailable() && isNetworkAvailable() && gpgsClient != null) {
            gpgsClient.connect();
        }
        // Pairs with deactivateApp in onPause for Facebook app-event session tracking.
        AppEventsLogger.activateApp(androidLauncher);
    }

    public void onPause() {
        // Pause AdColony to stop playback of your app
        if (isAdColonyAvailable() && adColonyAdsInitialized) {
            AdColony.pause();
        }
        if (isAdMobAvailable() && adView != null) {
            adView.pause();
        }
        if (isGpgsAvailable() && gpgsClient != null) {
            gpgsClient.disconnect();
        }
        AppEventsLogger.deactivateApp(androidLauncher);
    }


    public void onActivityResult(int requestCode) {
        // The sign-in resolution has ended, completed or cancelled, so a later failure may be
        // resolved again; onResume connects once more.
        if (requestCode == gpgsRequestCode) {
            mResolvingConnectionFailure = false;
        }
    }

    /**
     * Only the banner is destroyed. The interstitial, tracker and client are left alone.
     */
    public void onDestroy () {
        if (isAdMobAvailable() && adView != null) {
            adView.destroy();
        }
    }



    @Override
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null with no active network, and that case yields false.
        // The superclass check must also pass.
        ConnectivityManager cm = (ConnectivityManager) androidLauncher.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        return super.isNetworkAvailable() && activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void toast(final String toastVal) {
        // Toasts must be created on the UI thread. toastVal is final so the Runnable can capture
        // it.
        androidLauncher.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(androidLauncher.getApplicationContext(), toastVal, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void feedbackApp() {

        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The recipient
        // goes in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@studio.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here is my Graviteer feedback!");
        intent.putExtra(Intent.EXTRA_TEXT, "Hello gamer, \n\n" +
                "Thank you for rating Graviteer. We understand that you had a bad experience so far. " +
                "Would you mind telling us the reason?\n" +
                "Your feedback is highly appreciated. We will be able to improve our game with it.\n\n " +
                "Thank you for your feedback.\n\n" +
                "Graviteer Dev Team"
        );

        // resolveActivity returns null when no app handles the intent. Calling startActivity in
        // that case would throw ActivityNotFoundException, so the request is silently dropped.
        if (intent.resolveActivity(androidLauncher.getPackageManager()) != null) {
            androidLauncher.startActivity(intent);
        }


    }

    @Override
    public void rateApp() {
        // runOnUiThread runs the Runnable at once when already on the UI thread, so the catch
        // covers dialog-building failures only in that case. Otherwise it covers failures in
        // posting alone. Either way, it falls back to opening the store.
        try {
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder alert = new AlertDialog.Builder();
                    alert.setTitle("Enjoying Graviteer?");
                    alert.setMessage("Please take a moment to rate us on Google Play Store, it helps us provide better experience for you.");
                    alert.addButton(new DialogButton("Not now", DialogButtonStyle.Cancel));
                    alert.addButton(new DialogButton("Rate Graviteer", DialogButtonStyle.Default, new DialogButtonClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, DialogButton button) {
                            goToStore();
                        }
                    }));
                    alert.build().show();
                }
            });
        } catch (Exception e) {
            goToStore();
        }

    }

    private void goToStore() {
        goToLink(GAME_STORE_URL);
    }


    @Override
    public void goToLink(String link) {
        Intent goToLinkIntent = new Intent(Intent.ACTION_VIEW);
        goToLinkIntent.setData(Uri.parse(link));
        // The link is parsed into a Uri and handed to whatever app claims its scheme through
        // ACTION_VIEW.
        androidLauncher.startActivity(goToLinkIntent);
    }

    @Override
    public void goToFacebook () {
        try {
            // throws if the Facebook app is not installed
            androidLauncher.getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0 );
            // The package lookup succeeded, so the page is opened through the Facebook app's own
            // URI scheme.
            androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")));
        } catch( Exception e ) {
            // Any exception, including the missing-package one, falls back to opening the page in
            // a browser.
            androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage")));
        }

    }

    @Override
    public void shareLink() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Graviteer: Cosmic Expedition");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\n Awesome game on GooglePlay. \n\n " + GAME_STORE_URL);
        sendIntent.setType("text/plain");
        // createChooser always shows the picker, with its title taken from R.string.send_to.
        androidLauncher.startActivity(Intent.createChooser(sendIntent, androidLauncher.getResources().getText(R.string.send_to)));
    }

    @Override
    public void facebookBonusShare() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(GAME_STORE_URL))
                .setImageUrl(Uri.parse("https://images.example/share_image.jpg"))
                .setContentTitle("Graviteer: Cosmic Expedition")
                .setContentDescription("Travel through galaxies into deep space and manipulate gravity in this one tap game!")
                .build();
        // No callback is registered, so whether the user finished the share is not observed here.
        ShareDialog.show(androidLauncher, content);
    }

    /**
     * Ad colony integration
     */
    public void initializeAdColony() {
        // The guard makes repeated calls from onCreate and showAdColonyAd configure AdColony only
        // once.
        if (! adColonyAdsInitialized && isAdColonyAvailable() ) {
            adColonyAdsInitialized = true;
            String app_version = "version:1.0,store:google";
            AdColony.configure(androidLauncher, app_version, ADCOLONY_APP_ID, ADCOLONY_ZONE_ID);
            AdColony.addAdAvailabilityListener(this);
            AdColony.addV4VCListener(this);
        }
    }

    @Override
    public void showAdColonyAd() {
        // Hides the banner before the video plays. onAdColonyAdAttemptFinished shows it again.
        if (isAdColonyAvailable()) {
            initializeAdColony();
            showAdMobAd(false);
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new rewarded ad is created for each show, with this object as listener, so
                    // reward and finish callbacks come back here.
                    AdColonyV4VCAd ad = new AdColonyV4VCAd().withListener(AndroidPlatformSpecificCode.this);
                    ad.show();
                }
            });
        }
    }

    @Override
    public void onAdColonyAdAvailabilityChange(final boolean available, String zone_id) {
        androidLauncher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adColonyAdAvailabilityChange(available);
            }
        });
    }

    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
        if (isAdColonyAvailable()) {
            if (reward.success()) {
                // Only a successful reward raises the game's bonus flag. A failed reward leaves it
                // untouched.
                androidLauncher.graviteerGame.GAME_POINTS_BONUS_ADD_FINISHED = true;
            }
        }
    }

    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
        // The banner comes back after every attempt, whatever the outcome. showAdMobAd does
        // nothing if AdMob is off.
        showAdMobAd(true);
        if (isAdColonyAvailable()) {
            // The outcomes are checked with separate ifs rather than else-if, so every flag that
            // is true logs its own event.
            if (ad.shown()) {
                trackerRegisterEvent("adColonyAd", "shown");
            }
            if (ad.notShown()) {
                trackerRegisterEvent("adColonyAd", "notShown");
            }
            if (ad.canceled()) {
                trackerRegisterEvent("adColonyAd", "canceled");
            }
            if (ad.noFill()) {
                trackerRegisterEvent("adColonyAd", "noFill");
            }
            if (ad.skipped()) {
                trackerRegisterEvent("adColonyAd", "skipped");
            }
        }
    }

    @Override
    public void onAdColonyAdStarted(AdColonyAd ad) {

    }


    /**
     * AdMob Integration
     **/
    public void initializeAdMobAds() {
        // The null check keeps one banner per instance. After removeAdMobBaner the availability
        // flag is false, so the banner is never rebuilt.
        if (adView == null && isAdMobAvailable() ) {
            // Create an ad.
            adView = new AdView(androidLauncher);
            adView.setAdSize(AdSize.SMART_BANNER);
            // MathUtils.random() is uniform in [0,1), so each banner unit id is chosen about half
            // the time. For example, 0.3 picks the first one.
            if (MathUtils.random() < .5f) {
                adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID_1");
            } else {
                adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID_2");
            }

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Once set, this stays true until removeAdMobBaner, even if later loads fail.
                    adViewReceived = true;
                    androidLauncher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Relayout happens on the UI thread so the layout makes room for the
                            // now-sized banner.
                            androidLauncher.relativeLayout.requestLayout();
                        }
                    });
                }
            });

            // Add the AdView to the view hierarchy. The view will have no size
            // until the ad is loaded.

            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the banner to the bottom edge, centred.
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            androidLauncher.relativeLayout.addView(adView, adParams);

            // Create an ad request. Check logcat output for the hashed device ID to
            // get test ads on a physical device.
            if (adRequest == null) {
                // The emulator and the listed hashed device ids receive test ads instead of live
                // ones.
                adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("DF134CCA9248227942853B7946EAB833")
                        .addTestDevice("4298918110DAC53C6326BE07BF97A93D")
                        .addTestDevice("14C974E14CDFFAA3B754A48489B9AC90")
                        .addTestDevice("577300D68BB69A0967DDA189EC912DA2")
                        .build();
            }
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
            // The banner starts hidden. It appears only when showAdMobAd(true) is called, for
            // example after an AdColony attempt.
            showAdMobAd(false);

        }
    }

    @Override
    public void removeAdMobBaner() {
        adViewReceived = false;
        if (adView != null) {
            showAdMobAd(false);
            adView.pause();
            // Destroy releases the view. Setting the field to null then makes every later null
            // check treat the banner as absent.
            adView.destroy();
            adView = null;
        }
        // Clearing the flag after the banner is hidden makes isAdMobAvailable() false, so later
        // show/init calls are no-ops and the banner is not recreated.
        GAME_INCLUDE_ADMOB_ADS = false;
    }

    @Override
    public void showAdMobAd(final boolean show) {
        // The check runs on the caller's thread and the Runnable may run later, so it keeps the
        // view it was posted for even if removeAdMobBaner clears adView in between.
        if ( isAdMobAvailable() && adView != null ) {
            final AdView bannerView = adView;
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Visibility is paired with resume and pause, so a hidden banner is also
                    // paused.
                    if (show) {
                        bannerView.setVisibility(View.VISIBLE);
                        bannerView.resume();
                    }
                    else {
                        bannerView.setVisibility(View.GONE);
                        bannerView.pause();
                    }
                }
            });
        }
    }

    @Override
    public boolean isAdMobDisplayed() {
        // Reports false once the banner has been removed, even though adViewReceived was already
        // cleared there.
        if (!isAdMobAvailable() || adView == null) return false;
        return adViewReceived;
    }

    @Override
    public void initalizeAdMobInterstitialAd() {
        // Creates one interstitial per instance. Later calls return early.
        if (isAdMobAvailable() && adInterstitial == null ) {
            adInterstitial = new InterstitialAd(androidLauncher);
            adInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            adInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Clears the flag at once so no stale ad is offered. A fresh ad is then loaded
                    // on the UI thread, ready for the next show.
                    interstitailAdLoaded = false;
                    androidLauncher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adInterstitial.loadAd(adRequest);
                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                    interstitailAdLoaded = true;
                }
            });
            // Whichever initializer runs first builds the shared request, so the banner and the
            // interstitial use identical test-device settings.
            if (adRequest == null) {
                adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("DF134CCA9248227942853B7946EAB833")
                        .addTestDevice("4298918110DAC53C6326BE07BF97A93D")
                        .addTestDevice("14C974E14CDFFAA3B754A48489B9AC90")
                        .addTestDevice("577300D68BB69A0967DDA189EC912DA2")
                        .build();
            }

            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adInterstitial.loadAd(adRequest);
                }
            });
        }
    }

    @Override
    public void showAdMobInterstitialAd() {
        if (interstitialAdAvailable()) {
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The loaded flag was checked on the caller's thread. isLoaded is checked
                    // again on the UI thread right before show.
                    if (adInterstitial.isLoaded()) {
                        adInterstitial.show();
                    }
                }
            });
        }
    }

    @Override
    public boolean interstitialAdAvailable() {
        // True only while a loaded interstitial is waiting to be shown.
        if (! isAdMobAvailable() || adInterstitial == null) return false;
        return interstitailAdLoaded;
    }

    /**
     * google analytics
     */
    private void initializeTracker() {
        // Lazy so that trackerRegisterEvent can call it again. An event sent before onCreate still
        // creates the tracker first.
        if (mTracker == null && isAnalyticsAvailable()) {
            mTracker = GoogleAnalytics.getInstance(androidLauncher).newTracker("UA-XXXXXXXX-X");
            // Lets the tracker collect the advertising id with its hits.
            mTracker.enableAdvertisingIdCollection(true);
        }
    }

    @Override
    public void trackerRegisterEvent(String category, String action) {
        // Events without a value are sent with value 0.
        trackerRegisterEvent(category, action, 0);
    }
    @Override
    public void trackerRegisterEvent(String category, String action, long value) {
        if (isAnalyticsAvailable()) {
            initializeTracker();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setValue(value)
                    .build());
        }
    }


    /**
     * Google play game services
     */
    public void initializeGpgs() {
        // Only builds the client. onResume, onConnectionSuspended and GPGSsignIn call connect.
        if (gpgsClient == null && isGpgsAvailable()) {
            gpgsClient = new GoogleApiClient.Builder(androidLauncher)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Games.API)
                    .addScope(Games.SCOPE_GAMES)
                    .setViewForPopups(androidLauncher.findViewById(android.R.id.content))
                    .build();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (isGpgsAvailable()) {
            // A resolution is already on screen. onActivityResult clears this flag when it
            // returns.
            if (mResolvingConnectionFailure) {
                // Already resolving
                return;
            }

            // If the sign in button was clicked or if auto sign-in is enabled,
            // launch the sign-in flow
            if (mSignInClicked || mAutoStartSignInFlow) {
                // Both triggers are used up before resolving. Later failures open the sign-in flow
                // only after GPGSsignIn sets mSignInClicked again, so repeated failures don't loop
                // into the sign-in screen.
                mAutoStartSignInFlow = false;
                mSignInClicked = false;
                mResolvingConnectionFailure = true;

                // Attempt to resolve the connection failure using BaseGameUtils.
                // The R.string.signin_other_error value should reference a generic
                // error string in your strings.xml file, such as "There was
                // an issue with sign-in, please try again later."
                if (!BaseGameUtils.resolveConnectionFailure(androidLauncher,
                        gpgsClient, connectionResult,
                        gpgsRequestCode, androidLauncher.getResources().getText(R.string.signin_other_error).toString())) {
                    // The resolver returns false when it could not start a resolution and showed
                    // the error string instead. Clearing the flag lets a later failure try again.
                    mResolvingConnectionFailure = false;
                }
            }
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (isGpgsAvailable() && isNetworkAvailable()) {
            // Reconnects after a suspension, but only when a network is present.
            gpgsClient.connect();
        }
    }

    @Override
    public boolean GPGSisSignedIn() {
        if (isGpgsAvailable() && isNetworkAvailable()) {
            if (gpgsClient.isConnected()) {
                return true;
            }
            // retry signing in at most once every 15 seconds
            if (lastSignInAtempt < System.currentTimeMillis() - 15000) {
                lastSignInAtempt = System.currentTimeMillis();
                GPGSsignIn();
                // The recursion is at most one level deep. For example, with lastSignInAtempt 0
                // and now 100,000, the check 0 < 85,000 passes and the field becomes 100,000. The
                // nested call then returns true only if connect finished at once; otherwise
                // 100,000 < 85,000 fails and it returns false.
                return GPGSisSignedIn();
            }
        }
        return false;
    }

    @Override
    public void GPGSsignIn() {
        if (isGpgsAvailable() && isNetworkAvailable()) {
            mSignInClicked = true;
            gpgsClient.connect();
        }
    }

    @Override
    public void GPGSsubmitScoreToLeaderboard(String leaderboardId, int score) {
        // The analytics event is sent before the sign-in check, so the score is recorded even when
        // it can't reach the leaderboard.
        trackerRegisterEvent("Leaderboard", leaderboardId, score);
        if (GPGSisSignedIn()) {
            Games.Leaderboards.submitScore(gpgsClient, leaderboardId, score);
        }
        // don't report if user is not logged in
    }

    @Override
    public void GPGSunlockAchievement(String achievementId) {
        trackerRegisterEvent("Achievement", achievementId);
        if (GPGSisSignedIn()) {
            // Reached only when signed in, so unlocks made while signed out are tracked but not
            // sent to the service.
            Games.Achievements.unlock(gpgsClient, achievementId);
        }
    }

    @Override
    public void GPGSregisterEvent(String eventId) {
        trackerRegisterEvent("Event", eventId);
        if (GPGSisSignedIn()) {
            // Each call adds exactly 1 to the game-service event counter.
            Games.Events.increment(gpgsClient, eventId, 1);
        }
    }

    @Override
    public void GPGSgetLeaderboard() {
        if (GPGSisSignedIn()) {
            // Show list of leaderboards
            androidLauncher.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gpgsClient),
                    gpgsRequestCode);
        } else {
            GPGSreportError();
        }
    }

    /**
     * With a network, the problem is assumed to be sign-in. Without one, the toast asks the user
     * to go online.
     */
    private void GPGSreportError() {
        if (isNetworkAvailable()) {
            toast("Ouch! You should sign into " + getGamesServices() + ".");
        }
        else toast("Ouch! You should connect to the internet.");
    }
    @Override
    public void GPGSgetAchievements() {
        if (GPGSisSignedIn()) {
            // Show list of achievements
            androidLauncher.startActivityForResult(Games.Achievements.getAchievementsIntent(gpgsClient),
                    gpgsRequestCode);
        } else {
            GPGSreportError();
        }
    }
}
