/*
 * Robolectric tests that drive the VPN screens: MainActivity, LaunchVPN with its VPN-permission
 * request, ConnectedActivity, DisconnectVPN and CredentialsPopup. Each test starts from startMain,
 * which waits for the server list and fixes the selected server, or from a stopped backend. The
 * tests then tap views or call handlers, and answer permission requests through launch. They check
 * the outcome in VpnStatusManager, ProfileManager, the screen's observable labels and the next
 * activity each screen started. Started intents are consumed in order, so each check reads the
 * activity started by the step before it.
 */
package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.gartal.vpn.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.blinkt.openvpn.AppKeys;
import de.blinkt.openvpn.AppTest;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.ServerListUpdater;
import de.blinkt.openvpn.binding.ConnectedActivityBinding;
import de.blinkt.openvpn.binding.MainActivityBindingImpl;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnEngine;
import de.blinkt.openvpn.core.VpnStatusManager;
import de.blinkt.openvpn.database.AdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class VpnTest extends AppTest {
    /**
     * Profile UUIDs from the served server list; startMain selects CANADA, and GERMANY is a
     * profile whose connect stops at "Waiting for user input" until credentials are given.
     */
    private static final String CANADA = "00000000-0000-0000-0000-000000001000";
    private static final String GERMANY = "00000000-0000-0000-0000-000000001004";

    // The main screen once the server list came, with Canada selected.
    private MainActivity startMain() {
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        // A non-empty selected country means the server list has arrived, so the selection is set
        // only after that, and every test starts from the same server.
        waitUntil(() -> !main.selectedCountry.get().isEmpty());
        ProfileManager.setSelectedProfile(main, CANADA);
        return main;
    }

    // Starts the LaunchVPN that the activity sent, which asks for the VPN permission, and answers.
    private Activity launch(Activity from, int answer) {
        // startNext opens the activity that from started; the status check proves LaunchVPN
        // reached the permission request before it is answered.
        Activity launch = startNext(from);
        assertEquals("Waiting for user permission to use VPN API", VpnStatusManager.getLastStatusMessage(launch));
        // Feeds answer back as the result of the system permission intent; RESULT_OK lets
        // LaunchVPN go on to connect, RESULT_CANCELED leaves the VPN down.
        shadowOf(launch).receiveResult(shadowOf(launch).getNextStartedActivity(), answer, null);
        return launch;
    }

    private static String started(Activity from) {
        // Consumes the next started intent; there must be one, or getComponent is called on null.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutBackendConnectAsksToWaitAndConfigStays() {
        // With the backend down the list never comes, so a fixed one-second wait replaces
        // waitUntil, which would never end here.
        backend.stop(0);
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);

        ((MainActivityBindingImpl) binding(main)).actionIcon.performClick();

        assertEquals("Please wait to fetch server list!", ShadowToast.getTextOfLatestToast());
        // The stored app id still equals the bundled resource, so no config from the backend
        // overwrote it.
        assertEquals(main.getString(R.string.admob_app_id), AdConfig.getAppId(AppKeys.storage, main));
    }

    @Test
    public void connectGoesThroughLaunchVpnAndTheEngine() {
        MainActivity main = startMain();
        MainActivityBindingImpl binding = binding(main);

        binding.actionIcon.performClick();
        Activity launch = launch(main, Activity.RESULT_OK);

        assertEquals(CANADA, launch.getIntent().getStringExtra(LaunchVPN.EXTRA_KEY));
        assertTrue(launch.isFinishing());
        // Label and icon must both show the connected state once the permission is granted.
        assertEquals("DISCONNECT", main.connectLabel.get());
        assertEquals(R.drawable.btns3, shadowOf(binding.actionIcon.getDrawable()).getCreatedFromResId());
        assertEquals(CANADA, VpnStatusManager.getLastConnectedVpn());
        // With the VPN up on the selected server, a tap opens the state's screen.
        binding.serverSelector.performClick();
        assertEquals(ConnectedActivity.class.getName(), started(main));
    }

    @Test
    public void refusedPermissionLeavesVpnDown() {
        MainActivity main = startMain();
        main.onConnectClicked();
        launch(main, Activity.RESULT_CANCELED);

        assertFalse(VpnStatusManager.isVpnActive());
        assertEquals("CONNECT", main.connectLabel.get());
    }

    @Test
    public void stalledStateRetriesWithAnotherServer() {
        MainActivity main = startMain();
        main.onConnectClicked();
        launch(main, Activity.RESULT_OK);

        // Reports a reconnect with no server reply yet, the state that should make the screen try
        // another server.
        VpnStatusManager.updateState("RECONNECTING", "tls-error", R.string.state_reconnecting, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET, null);
        assertEquals("Reconnecting: tls-error", VpnStatusManager.getLastStatusMessage(main));
        assertEquals("CONNECTING", main.connectLabel.get());
        // The retry must not start by 2400 ms but must have started by 2500 ms.
        idle(2400);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(100);

        Intent retry = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), retry.getComponent().getClassName());
        assertNotEquals(CANADA, retry.getStringExtra(LaunchVPN.EXTRA_KEY));
        // The retried server also becomes the selected profile.
        assertEquals(retry.getStringExtra(LaunchVPN.EXTRA_KEY), ProfileManager.getSelectedProfile(main).getUuidString());
    }

    @Test
    public void refetchedServerListKeepsGivenCredentials() {
        MainActivity main = startMain();
        ServerItem germany = ProfileManager.get(main, GERMANY);
        germany.username = "alice";
        germany.password = "secret";
        // Credentials are stored on GERMANY before the refetch, so the check below shows that the
        // merge keeps them.
        ProfileManager.getInstance(main).saveProfile(main, germany);
        AtomicBoolean fetched = new AtomicBoolean();

        // The constructor starts the fetch; the callback marks when it is done.
        new ServerListUpdater(main, () -> fetched.set(true));

        waitUntil(fetched::get);
        assertEquals("alice", ProfileManager.get(main, GERMANY).username);
        assertEquals("secret", ProfileManager.get(main, GERMANY).password);
        // After the refetch there are still 10 profiles, so merging added no duplicates.
        assertEquals(10, ProfileManager.getInstance(main).getProfiles().size());
    }

    @Test
    public void flagIconConnectsToAServerOfTheList() {
        MainActivity main = startMain();

        ((MainActivityBindingImpl) binding(main)).onClick(1, null);

        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());
        assertEquals(ProfileManager.getSelectedProfile(main).getUuidString(), launch.getStringExtra(LaunchVPN.EXTRA_KEY));
    }

    @Test
    public void connectedScreenShowsServerAndTogglesConnection() {
        MainActivity main = startMain();
        main.onConnectClicked();
        launch(main, Activity.RESULT_OK);
        // A second connect while connected opens ConnectedActivity instead of reconnecting.
        main.onConnectClicked();
        ConnectedActivity connected = (ConnectedActivity) startNext(main);
        ConnectedActivityBinding binding = binding(connected);

        assertEquals("Canada", binding.proposalLabel.getText().toString());
        assertEquals("Connected", binding.statusText.getText().toString());
        // While connected, the toggle starts DisconnectVPN; after the stop below the same toggle
        // starts LaunchVPN.
        binding.onClick(1, null);
        assertEquals(DisconnectVPN.class.getName(), started(connected));

        VpnEngine.stop();
        assertEquals("No process running.", binding.statusText.getText().toString());
        binding.onClick(1, null);
        assertEquals(LaunchVPN.class.getName(), started(connected));
    }

    @Test
    public void disconnectScreenAsksFirst() {
        MainActivity main = startMain();
        main.onConnectClicked();
        launch(main, Activity.RESULT_OK);

        DisconnectVPN cancelled = start(DisconnectVPN.class, new Intent(context(), DisconnectVPN.class));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the posted main-looper work so that the dialog's handler and finish take effect
        // before the checks.
        idle(0);
        assertTrue(cancelled.isFinishing());
        assertTrue(VpnStatusManager.isVpnActive());

        DisconnectVPN confirmed = start(DisconnectVPN.class, new Intent(context(), DisconnectVPN.class));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(confirmed.isFinishing());
        assertFalse(VpnStatusManager.isVpnActive());
        assertEquals("No process running.", VpnStatusManager.getLastStatusMessage(main));
        assertEquals("CONNECT", main.connectLabel.get());
    }

    @Test
    public void credentialsPromptSavesAnswerAndConnects() {
        MainActivity main = startMain();
        // Overrides the CANADA selection from startMain, so the connect needs credentials.
        ProfileManager.setSelectedProfile(main, GERMANY);
        main.onConnectClicked();
        Activity launch = launch(main, Activity.RESULT_OK);
        assertEquals("Waiting for user input", VpnStatusManager.getLastStatusMessage(main));
        // The credentials popup is started by LaunchVPN, not by the main screen.
        Activity popup = startNext(launch);

        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        collectEditTexts(dialog.getWindow().getDecorView(), fields);
        // The dialog's edit texts are found in view order, the first for the user name and the
        // second for the password.
        fields.get(0).setText("alice");
        fields.get(1).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        ServerItem saved = ProfileManager.get(main, GERMANY);
        assertEquals("alice", saved.username);
        assertEquals("secret", saved.password);
        assertTrue(popup.isFinishing());
        // After saving, the popup starts LaunchVPN again, which has to be granted before the
        // tunnel comes up.
        launch(popup, Activity.RESULT_OK);
        assertEquals("DISCONNECT", main.connectLabel.get());
        assertEquals(GERMANY, VpnStatusManager.getLastConnectedVpn());

        // Started with no profile key, the popup has nothing to ask and finishes at once.
        Activity nothingToAsk = start(CredentialsPopup.class, new Intent(context(), CredentialsPopup.class));
        assertTrue(nothingToAsk.isFinishing());
    }

    /**
     * Depth-first walk that adds every EditText under view in child order, and does not look
     * inside an EditText.
     */
    private static void collectEditTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectEditTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
