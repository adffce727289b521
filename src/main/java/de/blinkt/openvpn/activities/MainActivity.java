/*
 * Main VPN screen. It builds a sorted server list from the profile manager, shows the selected
 * server's name and flag, and starts or stops the VPN through separate launch and disconnect
 * screens. From resume until stop it listens to VPN status updates and turns the status message
 * text into button states. When a connection stalls, it retries with a random other server. It
 * also initializes the ads SDK, polls until an adapter is ready, then loads a native ad into the
 * layout and two interstitials. A remote ad config fetch can trigger the whole ad load again.
 */
package de.blinkt.openvpn.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.gartal.vpn.org.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import de.blinkt.openvpn.AppKeys;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.ServerListUpdater;
import de.blinkt.openvpn.api.ApiCallback;
import de.blinkt.openvpn.api.ApiClient;
import de.blinkt.openvpn.binding.MainActivityBinding;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatusManager;
import de.blinkt.openvpn.database.AdConfig;
import de.blinkt.openvpn.model.ApiError;
import de.blinkt.openvpn.model.response.ConfigResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import retrofit2.Response;
import timber.log.Timber;

/**
 * Implements the status listener so the VPN core can push connection changes into updateState and
 * setConnectedVpn.
 */
public class MainActivity extends AppCompatActivity implements VpnStatusManager.StateListener {
    /**
     * Set by onConnectClicked only when no VPN is active. The first "Connected" status after that
     * clears it, reloads the exit interstitial and shows the wait dialog, so the ad path runs once
     * per connect tap.
     */
    private boolean showAdOnConnect = false;
    /**
     * Becomes true on a "Connected" status and false again on "No process running.".
     */
    private boolean connected = false;

    /**
     * Maps a two-letter code to a flag drawable. "uk" and "en" share one flag. Any other code
     * returns null, so callers must handle null. A null code throws NullPointerException, because
     * a switch on a null String does.
     */
    public static Drawable getFlag(String code, Context context) {
        switch (code) {
            case "ca":
                return context.getResources().getDrawable(R.drawable.ic_ca);
            case "us":
                return context.getResources().getDrawable(R.drawable.ic_us);
            case "uk":
            case "en":
                return context.getResources().getDrawable(R.drawable.ic_uk);
            case "jp":
                return context.getResources().getDrawable(R.drawable.ic_jp);
            case "de":
                return context.getResources().getDrawable(R.drawable.ic_de);
            case "it":
                return context.getResources().getDrawable(R.drawable.ic_it);
            case "fr":
                return context.getResources().getDrawable(R.drawable.ic_fr);
            case "ru":
                return context.getResources().getDrawable(R.drawable.ic_ru);
            case "fi":
                return context.getResources().getDrawable(R.drawable.ic_fi);
            case "nl":
                return context.getResources().getDrawable(R.drawable.ic_nl);
        }

        return null;
    }

    /**
     * Both fields are assigned this in onCreate, so any method that reaches them must not run
     * before onCreate.
     */
    private Context context;
    private MainActivity activity;

    /**
     * Looks up the manager on every call instead of caching it, which needs context to be set
     * first.
     */
    private ProfileManager getProfileManager() {
        return ProfileManager.getInstance(context);
    }

    /**
     * Creates a new dialog on each call and stores it in the field. The delayed check reads the
     * field when it runs 3.5 s later, so it dismisses whichever dialog is current at that time.
     */
    private void showConnectingDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait.");

        progressDialog.show();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 3500);
    }

    /**
     * interstitialAd is created once in loadAds and shown either on load after the startup window
     * or by the startup timer. exitInterstitialAd is built by loadInterstitial, requested only by
     * reloadInterstitial, and shown as soon as it loads.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd, exitInterstitialAd;
    /**
     * Public and static, so the latest native ad is reachable without this instance. Each native
     * load replaces it.
     */
    public static com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    /**
     * Returns true as soon as any one adapter reports READY; it does not wait for all of them. A
     * null status or an empty adapter map gives false. Each adapter checked before the match is
     * logged with its description, state and latency.
     */
    private boolean hasReadyAd(com.google.android.gms.ads.initialization.InitializationStatus adStatus) {
        if (null == adStatus) {
            return false;
        }

        for (Map.Entry<String, com.google.android.gms.ads.initialization.AdapterStatus> entry : adStatus.getAdapterStatusMap().entrySet()) {
            Timber.d("testtest " + entry.getKey() + " " + entry.getValue().getDescription() + " " + entry.getValue().getInitializationState() + " " + entry.getValue().getLatency());
            if (entry.getValue().getInitializationState().equals(com.google.android.gms.ads.initialization.AdapterStatus.State.READY)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only builds the exit interstitial and its listener; no request is sent here.
     * reloadInterstitial sends it later, and the listener shows the ad the moment it loads.
     * Calling again replaces the previous instance and listener.
     */
    private void loadInterstitial() {
        exitInterstitialAd = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
        exitInterstitialAd.setAdUnitId(AdConfig.getExitInterstitialId(AppKeys.storage, context));
        exitInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void f() {
            }

            @Override
            public void i() {
            }

            @Override
            public void onAdLoaded() {
                if (MainActivity.this.exitInterstitialAd != null) {
                    if (exitInterstitialAd.isLoaded()) {
                        exitInterstitialAd.show();
                    }
                }
            }

            @Override
            public void k() {
                Log.e("mInterstitialAd", "mInterstitialAd1");
            }

            @Override
            public void m() {
            }
        });
    }

    /**
     * Does nothing until loadAds has run loadInterstitial. Any exception thrown while the request
     * starts is printed and swallowed.
     */
    private void reloadInterstitial() {
        if (exitInterstitialAd != null) {
            try {
                exitInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Assigned from the binding in onCreate; the open and close helpers and the navigation
     * handlers need it set.
     */
    public DrawerLayout drawerLayout;

    private void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Looks up every asset view by id inside the given view, so the inflated layout must contain
     * all nine ids. setNativeAd is called only after every asset has been filled.
     */
    public static void populateNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd ad, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        // Set other ad assets.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.native_btn_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(ad.getHeadline());
        unifiedNativeAdView.getMediaView().setMediaContent(ad.getMediaContent());
        // Optional assets are hidden when the ad does not provide them.
        if (ad.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }
        // A missing icon uses GONE and gives up its space, while the other missing assets use
        // INVISIBLE and keep theirs.
        if (ad.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(ad.getPrice());
        }
        if (ad.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(ad.getStore());
        }
        if (ad.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        unifiedNativeAdView.setNativeAd(ad);
    }

    /**
     * Observable so the data-bound layout updates when updateConnectButton or refreshStatus sets
     * these values.
     */
    public ObservableField<String> connectLabel = new ObservableField<>("CONNECT");
    public ObservableField<String> insecureLabel = new ObservableField<>("INSECURE");
    public ObservableField<String> selectedCountry = new ObservableField<>("");
    private MainActivityBinding binding;
    /**
     * Null until onCreate calls refreshServers. connectRandomServer, connectToBestServer and
     * getSelectedServer index or size it, so they assume it is loaded.
     */
    private ArrayList<ServerItem> servers;
    /**
     * Sorts through a TreeSet with ServerComparator, so profiles with equal non-null names
     * collapse into one entry. For example, two servers both named "US 1" leave a single item. The
     * ArrayList keeps the sorted order for random picks.
     */
    private void loadServerList() {
        Collection<ServerItem> profiles = getProfileManager().getProfiles();

        TreeSet<ServerItem> treeSet = new TreeSet<ServerItem>(new ServerComparator());
        treeSet.addAll(profiles);

        servers = new ArrayList<ServerItem>(treeSet);
    }

    private ProgressDialog progressDialog;

    private void refreshServers() {
        loadServerList();
    }

    /**
     * Stays 1 for the first 7.5 s after onCreate, then becomes 0. The main interstitial shows on
     * load only at 0, so an early load waits for the startup timer.
     */
    public ObservableInt loading = new ObservableInt(1);

    /**
     * 0 means idle, 1 in progress and 2 connected. Any other value leaves the labels and icon
     * unchanged.
     */
    private void updateConnectButton(int status) {
        switch (status) {
            case 0: {
                connectLabel.set("CONNECT");
                insecureLabel.set("INSECURE");
                binding.actionIcon.setImageResource(R.drawable.btns1);
                break;
            }
            case 1: {
                connectLabel.set("CONNECTING");
                insecureLabel.set("INSECURE");
                binding.actionIcon.setImageResource(R.drawable.btns2);
                break;
            }
            case 2: {
                connectLabel.set("DISCONNECT");
                insecureLabel.set("SECURE");
                binding.actionIcon.setImageResource(R.drawable.btns3);
                break;
            }
        }
    }

    // Polls the ads SDK until an adapter reports ready, then loads the ads; stops with the screen.
    private void waitForAdsThenLoad() {
        // Initializes with the app id currently stored in AdConfig. It runs again after a config
        // fetch brings a different app id.
        MobileAds.initialize(MainActivity.this, AdConfig.getAppId(AppKeys.storage, context));
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                com.google.android.gms.ads.initialization.InitializationStatus adStatus = MobileAds.getInitializationStatus();
                boolean hasReadyAd = hasReadyAd(adStatus);
                Timber.d("testtest ----------------------------------------------");
                Timber.d("testtest " + hasReadyAd);
                Timber.d("testtest ----------------------------------------------");
                if (hasReadyAd) {
                    // Once some adapter is ready, the ads are loaded on the UI thread, since
                    // loadAds touches views through the binding.
                    runOnUiThread(() -> MainActivity.this.loadAds());
                } else if (!isDestroyed()) {
                    // Re-posts itself every 200 ms after the first check at 100 ms. There is no
                    // retry limit; polling stops when some adapter reports READY or the screen is
                    // destroyed.
                    handler.postDelayed(this, 200);
                }
            }
        }, 100);
    }

    /**
     * Logs the stored ad unit ids, prepares the exit interstitial, requests one native ad for
     * binding.adWrapper, and creates the main interstitial. A second call repeats the first three
     * steps but returns before creating another main interstitial.
     */
    private void loadAds() {
        Log.e("AdsAds1", " " + AdConfig.getAppId(AppKeys.storage, context));
        Log.e("AdsAds2", " " + AdConfig.getInterstitialId(AppKeys.storage, context));
        Log.e("AdsAds3", " " + AdConfig.getExitInterstitialId(AppKeys.storage, context));
        Log.e("AdsAds4", " " + AdConfig.getBannerId(AppKeys.storage, context));
        Log.e("AdsAds5", " " + AdConfig.getNativeId(AppKeys.storage, context));
        Log.e("AdsAds6", " " + AdConfig.getRewardedId(AppKeys.storage, context));

        loadInterstitial();

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, AdConfig.getNativeId(AppKeys.storage, context));
        // Each loaded native ad replaces the static nativeAd and any earlier view in the wrapper,
        // so only one native ad is shown.
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            nativeAd = unifiedNativeAd;
            LinearLayout adWrapper = binding.adWrapper;

            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified2, null);
            Timber.d("Ads " + "load ");
            populateNativeAd(unifiedNativeAd, adView);
            adWrapper.removeAllViews();
            adWrapper.addView(adView);
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Timber.d("Ads " + "failed to load " + errorCode);
            }
        }).withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build()).build();
        try {
            adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Keeps a single main interstitial across repeated loadAds calls, such as after a config
        // reload.
        if (interstitialAd != null) {
            return;
        }

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(AdConfig.getInterstitialId(AppKeys.storage, context));

        try {
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void f() {
            }

            @Override
            public void i() {
            }

            @Override
            public void onAdLoaded() {
                if (MainActivity.this.interstitialAd != null) {
                    // Shows on load only after the startup window, when loading is 0. A load
                    // inside the window is left for the 7.5 s timer in onCreate.
                    if (interstitialAd.isLoaded() && loading.get() == 0) {
                        interstitialAd.show();
                    }
                }
            }

            @Override
            public void k() {
                Log.e("mInterstitialAd", "mInterstitialAd");
            }

            @Override
            public void m() {
            }
        });
    }

    /**
     * Orders a null item first, then an item with a null name, then compares names with
     * String.compareTo, which is case-sensitive. For example, "Zeta" sorts before "alpha". It
     * returns 0 only for the same reference or two equal names.
     */
    static class ServerComparator implements Comparator<ServerItem> {
        @Override
        public int compare(ServerItem first, ServerItem second) {
            if (first == second) {
                return 0;
            }
            if (first == null) {
                return -1;
            }
            if (second == null) {
                return 1;
            }
            if (first.name == null) {
                return -1;
            }
            if (second.name == null) {
                return 1;
            }
            return first.name.compareTo(second.name);
        }
    }

    /**
     * The Intent from the latest status update. When present, it is started in place of the
     * DisconnectVPN screen if the server chosen is the one already connected.
     */
    private Intent pendingIntent;

    /**
     * If the chosen server is the one the active VPN last connected to, this opens the disconnect
     * path. Otherwise it launches that server, which also covers switching away from another
     * active server. A null server only shows the wait toast.
     */
    private void toggleConnection(ServerItem serverItem) {
        if (serverItem == null) {
            Toast.makeText(context, "Please wait to fetch server list!", Toast.LENGTH_SHORT).show();
        } else {
            if (VpnStatusManager.isVpnActive() && serverItem.getUuidString().equals(VpnStatusManager.getLastConnectedVpn())) {
                startActivity(pendingIntent == null ? new Intent(context, DisconnectVPN.class) : pendingIntent);
            } else {
                launchVpn(serverItem);
            }
        }
    }

    /**
     * Saves the profile before passing its UUID to LaunchVPN in the shortcut-profile extra.
     */
    private void launchVpn(ServerItem serverItem) {
        getProfileManager().saveProfile(context, serverItem);

        Intent intent = new Intent(context, LaunchVPN.class);
        intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", serverItem.getUuid().toString());
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
    }

    /**
     * The first getSelectedServer call may pick and store a random server. The second call inside
     * the UI runnable then reads that stored profile. An unknown country code gives a null flag,
     * which clears the image.
     */
    private void refreshStatus() {
        Log.e("latest", " " + getProfileManager().getSelectedProfile(context));
        Log.e("latest", " " + getProfileManager().getLastConnectedProfile(context));
        Log.e("latest", " " + VpnStatusManager.getLastConnectedVpn());
        if (getSelectedServer() == null)
            return;
        runOnUiThread(() -> {
            ServerItem serverItem = getSelectedServer();
            selectedCountry.set(serverItem.getName());
            binding.countryName.setText(serverItem.getName());
            binding.countryFlag.setImageDrawable(getFlag(serverItem.country, context));
        });

        VpnStatusManager.isVpnActive();
    }

    /**
     * Passes this activity and a callback that reloads the list and refreshes the shown server.
     */
    private void startStatusWatcher() {
        new ServerListUpdater(this, () -> {
            refreshServers();
            refreshStatus();
        });
    }

    public void openServerList() {
        startActivity(new Intent(context, ServerListActivity.class));
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    public void openNavigation() {
        openDrawer();
    }

    /**
     * Each tool screen closes the drawer before starting, so the drawer is shut when the user
     * comes back.
     */
    public void openBatterySaver() {
        closeDrawer();
        startActivity(new Intent(this, BatterySaverActivity.class));
    }

    public void openCleaner() {
        closeDrawer();
        startActivity(new Intent(this, CleanerActivity.class));
    }

    public void openCooler() {
        closeDrawer();
        startActivity(new Intent(this, CoolerActivity.class));
    }

    public void openOptimizer() {
        closeDrawer();
        startActivity(new Intent(this, OptimizerActivity.class));
    }

    // Connects to a random server, as the stalled-state retries do.
    public void connectToBestServer() {
        // An empty list goes to toggleConnection(null), which only shows the wait toast.
        // connectRandomServer cannot take an empty list, because Random.nextInt(0) throws.
        if (servers.isEmpty()) {
            toggleConnection(null);
        } else {
            connectRandomServer();
        }
    }

    /**
     * Arms the post-connect ad only when no VPN is active. A tap that disconnects or switches
     * servers does not arm it.
     */
    public void onConnectClicked() {
        if (!VpnStatusManager.isVpnActive()) {
            showAdOnConnect = true;
        }
        toggleConnection(getSelectedServer());
    }

    // Returns the stored profile, or picks and stores a random one from the list.
    private ServerItem getSelectedServer() {
        if (getProfileManager().getSelectedProfile(context) != null) {
            return getProfileManager().getSelectedProfile(context);
        } else if (servers.size() > 0) {
            // With no stored profile, picks one at random and stores it, so later calls return the
            // same server.
            ServerItem serverItem = servers.get(new Random().nextInt(servers.size()));
            ProfileManager.setSelectedProfile(context, serverItem.getUuid().toString());
            return serverItem;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        binding.setActivity(this);
        context = this;
        activity = this;

        // context must be assigned before this call, since loading the list reaches ProfileManager
        // through it.
        refreshServers();

        drawerLayout = binding.drawerLayout;

        // Startup window. For 7.5 s, loading stays 1. At the end, the timer shows the main
        // interstitial if it has already loaded, then sets loading to 0.
        loading.set(1);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
            loading.set(0);
        }, 7500);

        waitForAdsThenLoad();

        refreshStatus();
        startStatusWatcher();

        // Sends two asynchronous config requests, one with onlyVerify false and one with true.
        // Each saves its own response when it arrives, in whatever order they return.
        fetchConfig(false);
        fetchConfig(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshServers();
        // Added on each resume and removed on stop, so status updates reach this screen from
        // resume until stop.
        VpnStatusManager.addStateListener(this);
        refreshStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        VpnStatusManager.removeStateListener(this);
    }

    @Override
    public void setConnectedVpn(String state) {
        refreshStatus();
    }

    /**
     * Holds the latest status message. The delayed retry checks read this field when they run, so
     * they see the status at that later time, not the one that scheduled them.
     */
    private String lastStatus;

    /**
     * Starts at 0. The server-reply and tls-error retries set it to 100, and connectRandomServer
     * takes one off each time it draws the current server again. While it is 0, the other three
     * delayed checks do nothing.
     */
    private int retryCount = 0;

    // Stalled connection states retry with another random server after a delay.
    @Override
    public void updateState(String state, String logMessage, int resId, ConnectionStatus level, Intent intent) {
        runOnUiThread(() -> {
            lastStatus = VpnStatusManager.getLastStatusMessage(context);
            Log.e("mLastStatusMessage", lastStatus);
            // The contains checks run in order, so a message matching several phrases takes only
            // the first matching branch.
            if (lastStatus.contains("Waiting for user permission to use VPN API") || lastStatus.contains("Authenticating") || lastStatus.contains("Getting client configuration")) {
                updateConnectButton(1);
            } else if (lastStatus.contains("Connected")) {
                updateConnectButton(2);
                connected = true;

                if (showAdOnConnect) {
                    showAdOnConnect = false;
                    reloadInterstitial();
                    showConnectingDialog();
                }

            } else if (lastStatus.contains("No process running.")) {
                updateConnectButton(0);

                if (connected) {
                    connected = false;
                }
            } else if (lastStatus.contains("Assigning IP addresses")) {
                updateConnectButton(1);
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // Switches server only if, one second later, the status has become "No process
                    // running" and retries remain.
                    if (lastStatus.contains("No process running") && retryCount > 0) {
                        connectRandomServer();
                    }
                }, 1000);
            } else if (lastStatus.contains("Waiting for server reply")) {
                updateConnectButton(1);
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // If after 3 s the status is still a server-reply wait or has become a
                    // tls-error, it refills the budget to 100 and switches to a random other
                    // server.
                    if (lastStatus.contains("Reconnecting: tls-error") || lastStatus.contains("Waiting for server reply")) {
                        retryCount = 100;
                        connectRandomServer();
                    }
                }, 3000);
            } else if (lastStatus.contains("Reconnecting: tls-error")) {
                updateConnectButton(1);
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // Same check as the server-reply case, but after 2.5 s. For example, a
                    // "Reconnecting: tls-error" still shown then sets retryCount to 100 and calls
                    // connectRandomServer.
                    if (lastStatus.contains("Reconnecting: tls-error") || lastStatus.contains("Waiting for server reply")) {
                        retryCount = 100;
                        connectRandomServer();
                    }
                }, 2500);
            } else if (lastStatus.contains("Building configuration…")) {
                updateConnectButton(1);
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (lastStatus.contains("Building configuration…") && retryCount > 0) {
                        connectRandomServer();
                    }
                }, 3500);
            } else if (lastStatus.contains("seconds between connection attempt")) {
                updateConnectButton(1);
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (lastStatus.contains("seconds between connection attempt") && retryCount > 0) {
                        connectRandomServer();
                    }
                }, 2500);
            }

            // Stored after the branches, so the disconnect path always uses the intent from the
            // newest update.
            pendingIntent = intent;

            refreshStatus();
        });
    }

    /**
     * Draws a random server. While retryCount is above 0 and the draw equals the stored selection,
     * it spends one retry and draws again by recursion. For example, with three servers,
     * retryCount 100 and B selected, drawing B twice then C leaves retryCount at 98 and selects C.
     * At 0 the current server can be drawn, and if it is active the disconnect path runs. The list
     * must not be empty.
     */
    private void connectRandomServer() {
        ServerItem serverItem = servers.get(new Random().nextInt(servers.size()));
        if (retryCount > 0 && ProfileManager.getSelectedProfile(context) != null && serverItem.getUuid().equals(ProfileManager.getSelectedProfile(context).getUuid())) {
            retryCount--;
            connectRandomServer();
        } else {
            // Stores the new selection before launching, so refreshStatus shows the new server.
            ProfileManager.setSelectedProfile(context, serverItem.getUuid().toString());
            if (VpnStatusManager.isVpnActive() && serverItem.getUuidString().equals(VpnStatusManager.getLastConnectedVpn())) {
                startActivity(pendingIntent == null ? new Intent(context, DisconnectVPN.class) : pendingIntent);
            } else {
                launchVpn(serverItem);
            }
        }
    }

    // Stores the fetched ad config and reloads ads when the app id changed.
    private void fetchConfig(boolean onlyVerify) {
        ApiClient.getInstance().getConfig(AdConfig.getConfigRequest(AppKeys.storage, onlyVerify)).enqueue(new ApiCallback<ConfigResponse>() {
            @Override
            public void onSuccess(Response<ConfigResponse> response) {
                boolean reloadAds = false;
                if (response.isSuccessful()) {
                    // Compares with the stored app id before saving, because after saving the two
                    // would always match and ads would never reload.
                    if (!response.body().appId.equals(AdConfig.getAppId(AppKeys.storage, context))) {
                        reloadAds = true;
                    }
                }
                AdConfig.saveConfig(AppKeys.storage, response.body());
                if (reloadAds) {
                    waitForAdsThenLoad();
                }
            }

            // All failure callbacks are empty, so a failed fetch leaves the stored config and the
            // loaded ads as they were.
            @Override
            public void onUnexpectedError(Throwable throwable) {
            }

            @Override
            public void onNetworkError(IOException exception) {

            }

            @Override
            public void onUnauthenticated(Response<?> response) {

            }

            @Override
            public void onClientError(Response<?> response, ApiError error) {
            }

            @Override
            public void onServerError(Response<?> response) {

            }
        });

    }
}
