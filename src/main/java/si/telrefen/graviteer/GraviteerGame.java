package si.telrefen.graviteer;

import com.badlogic.gdx.ApplicationAdapter;

/**
 * The libGDX game. It is handed the platform code when it is created and reaches everything
 * outside gameplay through it.
 */
public class GraviteerGame extends ApplicationAdapter {

	/** What the game asks of the platform beyond the abstract base class. */
	public interface PlatformSpecificCode {
		void toast(String text);

		void feedbackApp();

		void rateApp();

		void goToLink(String link);

		void goToFacebook();

		void shareLink();

		void facebookBonusShare();

		void showAdColonyAd();

		boolean isAdMobDisplayed();

		void initalizeAdMobInterstitialAd();

		void showAdMobInterstitialAd();

		boolean interstitialAdAvailable();

		void trackerRegisterEvent(String category, String action);

		void trackerRegisterEvent(String category, String action, long value);

		boolean GPGSisSignedIn();

		void GPGSsignIn();

		void GPGSsubmitScoreToLeaderboard(String leaderboardId, int score);

		void GPGSunlockAchievement(String achievementId);

		void GPGSregisterEvent(String eventId);

		void GPGSgetLeaderboard();

		void GPGSgetAchievements();
	}

	// set by the platform when a rewarded video has paid out its bonus
	public boolean GAME_POINTS_BONUS_ADD_FINISHED = false;

	/**
	 * Set once, in the constructor; the launcher test expects this very object to be the one the
	 * launcher built.
	 */
	public final PlatformSpecificCode platformSpecificCode;

	/**
	 * A null platformSpecificCode is stored as given and fails only when the game first calls
	 * through it.
	 */
	public GraviteerGame(PlatformSpecificCode platformSpecificCode) {
		this.platformSpecificCode = platformSpecificCode;
	}
}
