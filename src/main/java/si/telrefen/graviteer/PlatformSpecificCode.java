/*
 * Abstract base that holds per-platform feature flags for the game and answers availability
 * queries from them, while subclasses supply the AdMob banner show and remove actions. The
 * constructor fixes the debug-build flag, which turns off analytics and Google Play game services
 * checks. Some flags are final and always true, while others are mutable for subclasses to change.
 * AdColony readiness is kept in a public field that the change callback updates.
 */
package si.telrefen.graviteer;

import com.badlogic.gdx.Gdx;

public abstract class PlatformSpecificCode {
	
	public abstract void showAdMobAd(boolean show);
	
	public abstract void removeAdMobBaner();

	protected String GAME_STORE_URL;
	protected final boolean GAME_ALLOW_NETWORK = true;
	protected final boolean GAME_INCLUDE_ADS = true;
	protected boolean GAME_INCLUDE_ADMOB_ADS = true;
	protected final boolean GAME_INCLUDE_ADCOLONY_ADS = true;
	protected final boolean GAME_ALLOW_GOOGLE_PLAY_SERVICES = true;
	protected final boolean GAME_ALLOW_ANALYTICS = true;
	protected boolean GAME_ALLOW_IAP = false;
	protected boolean GAME_ALLOW_LOG = false;
	protected boolean showExanimoSplashScreen = true;
	protected String GAME_SERVICES_NAME = "";

	// helper boolean that is true when adcolony ads are available
	public boolean ADCOLONY_ADS_AVAILABLE = false;

	/**
	 * Set only by the constructors; the no-argument constructor passes false.
	 */
	protected final boolean GAME_ANDROID_DEBUG_BUILD;

	public PlatformSpecificCode() {
		this(false);
	}
	
	public PlatformSpecificCode(boolean debug) {
		GAME_ANDROID_DEBUG_BUILD = debug;
	}
	 
	public void log(String what) {
		// Logging stays silent unless a subclass sets GAME_ALLOW_LOG to true.
		if (GAME_ALLOW_LOG)
			Gdx.app.log("Graviteer", what);
	}

	public boolean showExanimoSplashScreen() {
		return showExanimoSplashScreen;
	}

	public String getGamesServices() {
		return GAME_SERVICES_NAME;
	}

	public boolean isNetworkAvailable() {
		return GAME_ALLOW_NETWORK;
	}

	public boolean isAdMobAvailable() {
		// GAME_INCLUDE_ADS is final and true, so only GAME_INCLUDE_ADMOB_ADS decides the result.
		return GAME_INCLUDE_ADS && GAME_INCLUDE_ADMOB_ADS;
	}

	public boolean isAdColonyAvailable() {
		return GAME_INCLUDE_ADS && GAME_INCLUDE_ADCOLONY_ADS;
	}
	
	public boolean isAnalyticsAvailable() {
		return GAME_ALLOW_ANALYTICS && !GAME_ANDROID_DEBUG_BUILD;
	}

	public boolean isGpgsAvailable() {
		return GAME_ALLOW_GOOGLE_PLAY_SERVICES && !GAME_ANDROID_DEBUG_BUILD;
	}

	public boolean isIapAvailable() {
		return GAME_ALLOW_IAP;
	}

	// adColony "cached" logic
	// =============================================================================
	public void adColonyAdAvailabilityChange(boolean available) {
		// Both flags checked here are final and true, so this test always passes and the field
		// mirrors each reported value.
		if (isAdColonyAvailable()) {
			if (available)
				ADCOLONY_ADS_AVAILABLE = true;
			else
				ADCOLONY_ADS_AVAILABLE = false;
		}
	}

	public boolean getAdColonyAdAvalible() {
		return ADCOLONY_ADS_AVAILABLE;
	}
}
