/*
 * Runs the theme editor's single activity. onCreate sets up crash reporting, Unity ads, billing
 * and storage permissions. Once permissions are granted, initBannerLayout places an AdMob banner
 * under the fragment container, and then either a start fragment is shown or an expansion-file
 * download is started. Whether the pro product appears among the billing processor's owned
 * products decides between enableAds and disableAds, which keep ThemeResources flags and the
 * "General.isAdsDisabled" preference in step. Fragment changes and permission follow-up requested
 * while paused are queued in pendingActions and replayed in onResumeFragments, since a fragment
 * commit after state is saved throws IllegalStateException.
 */
package com.torbera.themeeditor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.impl.DownloadsDB;
import com.torbera.themeeditor.Expansion.MyDownloaderService;
import com.torbera.themeeditor.Expansion.ExpansionFileInfo;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

import io.fabric.sdk.android.Fabric;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Acts as its own Unity ads and Unity banner listener, so the callbacks below run against this
 * activity's views and fields.
 */
public class MainActivity extends FragmentActivity implements IUnityAdsListener, IUnityBannerListener {
	/**
	 * Static, so it is shared by every instance; it stays null until initBannerLayout runs, which
	 * is why disableAds, enableAds and onUnityBannerLoaded check it first.
	 */
	public static AdView bannerAd;
	/**
	 * Refilled from the billing processor before each pro-ownership check; null means no list was
	 * obtained, and in that case the ad state is left as it was.
	 */
	public List<String> ownedProducts;
	public BillingProcessor billingProcessor;
	/**
	 * Read only by the pro button, which shows a toast and returns while this is false.
	 */
	public boolean billingReady = false;
	public Context appContext;
	IUnityAdsListener adsListener;
	/**
	 * Set to this in onCreate; disableAds and enableAds dereference it, so they must not run
	 * before onCreate.
	 */
	FragmentActivity activity;
	Button proButton;
	/**
	 * Non-null from onUnityBannerLoaded until onUnityBannerUnloaded; toggleUnityBanner and
	 * onResume use it to choose between destroying and loading a banner.
	 */
	View unityBannerView;
	InterstitialAd interstitialAd;
	private String gameId = "";
	String videoPlacementId = "video";
	String rewardedVideoPlacementId = "rewardedVideo";
	/**
	 * Milliseconds since the epoch of the last back press with an empty back stack; it starts at
	 * 0, so the first such press never exits.
	 */
	private long lastBackPressTime;
	/**
	 * FIFO of work deferred while the activity is paused, drained in onResumeFragments.
	 */
	private Queue<Runnable> pendingActions = new LinkedList<>();
	private boolean paused = false;

	private AdRequest buildAdRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		return builder.build();
	}

	/**
	 * Replaces the content view, so any fragment views shown earlier are dropped; it then adds the
	 * banner, wires the pro button, re-checks ownership and loads the banner only for non-pro
	 * users.
	 */
	private void initBannerLayout() {
		setContentView(R.layout.main);

		RelativeLayout layout = findViewById(R.id.mainLayout);
		FrameLayout frame = findViewById(R.id.mainFrame);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		bannerAd = new AdView(this);
		bannerAd.setId(R.id.adViewId);
		bannerAd.setAdSize(AdSize.BANNER);
		bannerAd.setBackgroundColor(0xCCFFFFFF);
		bannerAd.setAdUnitId(new String(new char[]{}) + "");
		bannerAd.setLayoutParams(params);
		layout.addView(bannerAd);
		RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
		// Anchors the fragment frame above the banner so the banner never covers content; this
		// needs the banner id set earlier in this method.
		frameParams.addRule(RelativeLayout.ABOVE, R.id.adViewId);
		frame.setLayoutParams(frameParams);
		bannerAd.setAdListener(new BannerAdListener(this));
		proButton = frame.findViewById(R.id.get_pro);
		proButton.setOnClickListener(v -> {
			if (!billingReady) {
				Toast.makeText(activity, "Billing not initialized.", Toast.LENGTH_LONG).show();
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.get_pro).setMessage(R.string.pro_msg).setCancelable(true).setNegativeButton(R.string.keep_ads, (dialog, which) -> {
				if (dialog != null) {
					dialog.dismiss();
				}
			}).setNeutralButton(R.string.restore, (dialog, which) -> {

				// If init throws, billingProcessor stays null, listOwnedProducts below throws, and
				// the catch leaves the ad state unchanged.
				if (billingProcessor == null) {
					try {
						initBilling();
					} catch (Exception ex) {
					}
				}
				try {
					ownedProducts = billingProcessor.listOwnedProducts();
					if (ownedProducts != null) {
						// Trace: ["x","com.torbera.themeeditor.getpro"] gives no match at i=0 (not
						// last), a match at i=1, so disableAds; ["x","y"] reaches i=1 as the last
						// index with no match, so enableAds; an empty list skips the loop and the
						// size check below enables ads.
						for (int i = 0; i < ownedProducts.size(); i++) {
							if (ownedProducts.get(i).equalsIgnoreCase("com.torbera.themeeditor.getpro")) {
								disableAds();
								break;
							} else if (i == ownedProducts.size() - 1) {
								enableAds();
							}
						}
						if (ownedProducts.size() == 0) {
							enableAds();
						}
					}
				} catch (Exception ex) {
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			}).setPositiveButton(R.string.go_pro, (dialog, which) -> {
				if (billingProcessor == null) {
					try {
						initBilling();
					} catch (Exception ex) {
					}
				}
				try {
					// Any purchase result comes back through onActivityResult, which hands it to
					// the billing processor first.
					billingProcessor.purchase(activity, "com.torbera.themeeditor.getpro");
				} catch (Exception ex) {
				}
				if (dialog != null) {
					dialog.dismiss();
				}

			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();

		});
		try {

			if (billingProcessor == null) {
				try {
					initBilling();
				} catch (Exception ex) {
				}
			}

			// Guarded with a ternary so a failed init yields a null list instead of an exception.
			ownedProducts = billingProcessor != null ? billingProcessor.listOwnedProducts() : null;
			if (ownedProducts != null) {
				for (int i = 0; i < ownedProducts.size(); i++) {
					if (ownedProducts.get(i).equalsIgnoreCase("com.torbera.themeeditor.getpro")) {
						disableAds();
						break;
					} else if (i == ownedProducts.size() - 1) {
						enableAds();
					}
				}
				if (ownedProducts.size() == 0) {
					enableAds();
				}
			}
		} catch (Exception ex) {
		}
		// Visibility follows ThemeResources.vl_pro, not adsDisabled, so the button and banner stay
		// hidden only for pro users.
		proButton.setVisibility(ThemeResources.vl_pro ? Button.GONE : Button.VISIBLE);
		if (!ThemeResources.vl_pro) {
			bannerAd.loadAd(buildAdRequest());
		}
		if (ThemeResources.vl_pro) {
			bannerAd.setVisibility(View.GONE);
		}
	}

	/**
	 * Creates a fresh interstitial on each call and requests an ad only when vl_pro is false.
	 */
	void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(new String(new char[]{}) + "");
		interstitialAd.setAdListener(new InterstitialAdListener(this));

		try {
			if (billingProcessor == null) {
				try {
					initBilling();
				} catch (Exception ex) {
				}
			}
			if (billingProcessor != null) {
				billingProcessor.listOwnedProducts();
			}

			if (ownedProducts != null) {
				for (int i = 0; i < ownedProducts.size(); i++) {
					if (ownedProducts.get(i).equalsIgnoreCase("com.torbera.themeeditor.getpro")) {
						disableAds();
						break;
					} else if (i == ownedProducts.size() - 1) {
						enableAds();
					}
				}
				if (ownedProducts.size() == 0) {
					enableAds();
				}
			}
		} catch (Exception ex) {
		}
		if (!ThemeResources.vl_pro) {
			interstitialAd.loadAd(buildAdRequest());
		}

	}

	/**
	 * Marks ads as disabled but persists ThemeResources.vl_pro under the preference key, which
	 * onCreate later reads back into adsDisabled; the banner is hidden only when vl_pro is set.
	 */
	public void disableAds() {
		ThemeResources.adsDisabled = true;
		PreferenceStore.init(activity.getApplicationContext(), "emui_theme_editor", Context.MODE_PRIVATE);
		PreferenceStore.putBoolean("General.isAdsDisabled", ThemeResources.vl_pro);
		if (bannerAd != null) {
			if (ThemeResources.vl_pro) {
				bannerAd.setVisibility(View.GONE);
			}
		}
		if (proButton != null) {
			proButton.setVisibility(ThemeResources.vl_pro ? Button.GONE : Button.VISIBLE);
		}
	}

	/**
	 * While paused, it queues itself. Otherwise it issues one popBackStack per current entry to
	 * clear the stack, and then replaces the container without adding to the back stack, so back
	 * from home reaches the exit logic.
	 */
	void showHomeFragment() {
		if (paused) {
			pendingActions.add(this::showHomeFragment);
			return;
		} else {
			for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
				getSupportFragmentManager().popBackStack();
			}
		}
		showFragment(new HomeFragment(), false);
	}

	/**
	 * Mirror of disableAds; the banner is shown again only when vl_pro is false.
	 */
	public void enableAds() {
		ThemeResources.adsDisabled = false;
		PreferenceStore.init(activity.getApplicationContext(), "emui_theme_editor", Context.MODE_PRIVATE);
		PreferenceStore.putBoolean("General.isAdsDisabled", ThemeResources.vl_pro);
		if (bannerAd != null) {
			if (!ThemeResources.vl_pro) {
				bannerAd.setVisibility(View.VISIBLE);
			}
		}
		if (proButton != null) {
			proButton.setVisibility(ThemeResources.vl_pro ? Button.GONE : Button.VISIBLE);
		}
	}

	/**
	 * Builds a notification intent that reopens this activity with the launch intent's action and
	 * categories; NEW_TASK with CLEAR_TOP brings back an existing instance instead of stacking a
	 * new one.
	 */
	public void startExpansionDownload() {
		try {
			Intent launchIntent = getIntent();
			Intent intentToLaunchThisActivityFromNotification = new Intent(this, this.getClass());
			intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());

			if (launchIntent.getCategories() != null) {
				for (String category : launchIntent.getCategories()) {
					intentToLaunchThisActivityFromNotification.addCategory(category);
				}
			}
			// Build PendingIntent used to open this activity from
			// Notification
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentToLaunchThisActivityFromNotification, PendingIntent.FLAG_UPDATE_CURRENT);// Request to start the download
			int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent, MyDownloaderService.class);
			// A DownloadFragment is added only when the downloader reports that files still need
			// fetching.
			if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {

				getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new DownloadFragment()).commit();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(DownloadsDB.LOG_TAG, "Cannot find own package! MAYDAY!");
			e.printStackTrace();
		}
	}

	/**
	 * Loads a bottom-centred Unity banner when none is held, otherwise destroys the current one.
	 */
	public void toggleUnityBanner() {
		if (unityBannerView == null) {
			UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
			UnityBanners.loadBanner(activity, "banner");
		} else {
			UnityBanners.destroy();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing processor gets first claim on results; only results it does not handle reach
		// the default handling.
		if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
			super.onBackPressed();
		} else {
			// Two-second window: a press at 10000 ms stores the time, a press at 11500 ms exits
			// (12000 > 11500), and a press at 12500 ms only shows the toast again.
			if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
				finish();
				System.exit(0);
			} else {
				lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(getBaseContext(), R.string.tap_again_to_exit, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Crash reporting starts before super.onCreate so failures during the rest of setup are
		// captured.
		Fabric.with(this, new Crashlytics());
		super.onCreate(savedInstanceState);


		setContentView(R.layout.main);

		System.loadLibrary(new String());
		appContext = getApplicationContext();
		activity = this;
		adsListener = this;
		UnityBanners.setBannerListener(this);
		UnityAds.initialize(this, gameId, adsListener, false);
		if (!BillingProcessor.isIabServiceAvailable(this)) {
			Toast.makeText(this, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_LONG).show();
		}

		// Signature check
		try {
			// If the package's own info cannot be found, the process is killed.
			appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString().toLowerCase();
			String ksig = new String().toLowerCase();
			if (!ksig.equals(ksig)) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		} catch (PackageManager.NameNotFoundException e) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		PreferenceStore.init(getApplicationContext(), "emui_theme_editor", Context.MODE_PRIVATE);

		// Restores the ad flag from preferences before any layout or billing work reads it.
		ThemeResources.adsDisabled = PreferenceStore.getBoolean("General.isAdsDisabled", false);
		// only add the fragment for the first time; a recreated activity gets its banner and pro button back
		if (savedInstanceState != null) {
			initBannerLayout();
			return;
		}
		// The first processor uses InitialBillingHandler; later re-creations through initBilling
		// use BillingHandler instead.
		billingProcessor = new BillingProcessor(this, "", BillingConfig.MERCHANT_ID, new InitialBillingHandler(this));
		billingProcessor.initialize();

		AppSetup.init(this);


		// Both storage permissions must already be granted to skip the request. The rationale
		// dialog appears only when both need one, and cancelling it ends the process.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			initAfterPermissions();
		} else {

			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
					ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				new AlertDialog.Builder(this).setMessage(R.string.permissions_details).setCancelable(false).setPositiveButton(R.string.ok, (dialogInterface, i) -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0)).setNegativeButton(R.string.cancel, (dialogInterface, i) -> System.exit(0)).create().show();
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
			}
		}

		try {
			appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString().toLowerCase();
			String str = new String().toLowerCase();
			if (!str.equals(str)) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		} catch (PackageManager.NameNotFoundException e) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		if (billingProcessor == null) {
			try {
				initBilling();
			} catch (Exception ex) {

			}
		}
		try {
			// Same ownership scan as in initBannerLayout, run against the processor created above.
			ownedProducts = billingProcessor.listOwnedProducts();
			if (ownedProducts != null) {
				for (int i = 0; i < ownedProducts.size(); i++) {
					if (ownedProducts.get(i).equalsIgnoreCase("com.torbera.themeeditor.getpro")) {
						disableAds();
						break;
					} else if (i == ownedProducts.size() - 1) {
						enableAds();
					}
				}
				if (ownedProducts.size() == 0) {
					enableAds();
				}
			}
		} catch (Exception ex) {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The working directory is deleted only when the activity is truly finishing, not when it
		// is destroyed for recreation.
		if (isFinishing()) {
			BitmapUtils.deleteRecursively(EditorState.workDir);
		}
	}

	@Override
	protected void onPause() {
		// Set before super.onPause so no fragment commit slips in during the pause.
		paused = true;
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only the first result is checked; the request lists READ_EXTERNAL_STORAGE first. Any
		// denial or an empty result ends the process.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (paused) {
				pendingActions.add(this::initAfterPermissions);
			} else {
				initAfterPermissions();
			}
		} else {
			System.exit(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-initialises Unity ads on each resume and replaces any held banner with a freshly
		// loaded one.
		UnityAds.initialize(activity, gameId, adsListener, false);
		if (unityBannerView != null) {
			UnityBanners.destroy();
		}
		UnityBanners.loadBanner(activity, "banner");
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// Cleared here rather than in onResume because fragment state is restored by this point,
		// so queued commits are allowed.
		paused = false;
		// Run the actions that were queued while the activity was paused
		for (int i = 0, count = pendingActions.size(); i < count; ++i) {
			// The count is taken once, so the loop runs only actions queued before it started;
			// with paused now false, the replayed calls commit instead of queueing again.
			pendingActions.poll().run();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		PreferenceStore.init(getApplicationContext(), "emui_theme_editor", Context.MODE_PRIVATE);
		// Persists vl_pro so the next onCreate restores the same ad state.
		PreferenceStore.putBoolean("General.isAdsDisabled", ThemeResources.vl_pro);
	}


	@Override
	public void onUnityAdsReady(String placementId) {
		// Only the "banner" placement triggers work; the task is posted to a Handler bound to the
		// calling thread's looper.
		if (placementId.equalsIgnoreCase("banner")) {
			Handler handler = new Handler();
			handler.post(new UnityBannerTask(this, handler));
		}
	}

	@Override
	public void onUnityAdsStart(String placementId) {

	}

	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

	}

	@Override
	public void onUnityBannerLoaded(String placementId, View view) {
		unityBannerView = view;
		// When the AdMob banner is hidden, the Unity banner takes the bottom slot and the fragment
		// frame is re-anchored above it.
		if ((bannerAd != null) && (bannerAd.getVisibility() == View.GONE)) {
			FrameLayout frame = findViewById(R.id.mainFrame);
			RelativeLayout.LayoutParams frameparams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
			frameparams.addRule(RelativeLayout.ABOVE, R.id.adUnityViewId);
			frame.setLayoutParams(frameparams);
			view.setId(R.id.adUnityViewId);
			view.setBackgroundColor(Color.TRANSPARENT);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			view.setLayoutParams(params);
		}
		// A view can have only one parent, and addView would throw IllegalStateException if it
		// were still attached elsewhere.
		if (view.getParent()!=null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		((ViewGroup) findViewById(R.id.mainLayout)).addView(view);
	}

	@Override
	public void onUnityBannerUnloaded(String placementId) {
		// Clearing this makes the next toggleUnityBanner call load a new banner.
		unityBannerView = null;
	}

	@Override
	public void onUnityBannerShow(String placementId) {

	}

	@Override
	public void onUnityBannerClick(String placementId) {

	}

	@Override
	public void onUnityBannerHide(String placementId) {

	}

	@Override
	public void onUnityBannerError(String message) {

	}

	/**
	 * Called once permissions are held, either directly from onCreate or after the permission
	 * result. The layout must exist before either the start fragment or the download fragment is
	 * added to the container.
	 */
	public void initAfterPermissions() {

		initBannerLayout();

		boolean expansionFilesPresent = expansionFilesPresent();


		if (expansionFilesPresent) {

			getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new StartFragment()).commit();
		} else {
			// Build an Intent to start this activity from the Notification
			try {
				Intent launchIntent = getIntent();
				Intent intentToLaunchThisActivityFromNotification = new Intent(this, this.getClass());
				intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());

				if (launchIntent.getCategories() != null) {
					for (String category : launchIntent.getCategories()) {
						intentToLaunchThisActivityFromNotification.addCategory(category);
					}
				}
				// Build PendingIntent used to open this activity from
				// Notification
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentToLaunchThisActivityFromNotification, PendingIntent.FLAG_UPDATE_CURRENT);// Request to start the download
				int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent, MyDownloaderService.class);
				if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {

					getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new DownloadFragment()).commit();
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(DownloadsDB.LOG_TAG, "Cannot find own package! MAYDAY!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both the main and the patch expansion files must exist at the sizes in ExpansionFileInfo; if
	 * either is missing or the wrong size, the result is false and a download is started.
	 */
	public boolean expansionFilesPresent() {
		String expansionFileName = Helpers.getExpansionAPKFileName(appContext, true, ExpansionFileInfo.mainVersion);
		String patchFileName = Helpers.getExpansionAPKFileName(appContext, false, ExpansionFileInfo.patchVersion);
		try {
			appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString().toLowerCase();
			String ksig = new String().toLowerCase();
			if (!ksig.equals(ksig)) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		} catch (PackageManager.NameNotFoundException e) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return Helpers.doesFileExist(appContext, expansionFileName, ExpansionFileInfo.mainFileSize, true) && Helpers.doesFileExist(appContext, patchFileName, ExpansionFileInfo.patchFileSize, true);
	}

	/**
	 * Replaces any existing processor and starts its initialisation.
	 */
	public void initBilling() {
		billingProcessor = new BillingProcessor(this, "", BillingConfig.MERCHANT_ID, new BillingHandler(this));
		billingProcessor.initialize();
	}

	/**
	 * Posts an UpdateTask to a Handler on the calling thread's looper, giving it the handler so it
	 * can post further work.
	 */
	public void postUpdateOnHandler() {
		Handler handler = new Handler();
		handler.post(new UpdateTask(this, handler));
	}

	/**
	 * Queued while paused so the commit happens after state restoration. The fragment's toString()
	 * is used as its tag, and a failed transaction is silently dropped.
	 */
	void showFragment(final Fragment fragment, final boolean addToBackStack) {
		if (paused) {
			pendingActions.add(() -> showFragment(fragment, addToBackStack));
		} else {
			try {
				if (addToBackStack) {
					getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragmentContainer, fragment, fragment.toString()).commit();
				} else {
					getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, fragment.toString()).commit();
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Same pattern as postUpdateOnHandler, but it posts a UiUpdateTask.
	 */
	public void postUiUpdate() {
		Handler handler = new Handler();
		handler.post(new UiUpdateTask(this, handler));
	}

}
