/*
 * Keeps the engine's latest state and connected uuid in static fields and passes each update on to
 * the registered listeners. addStateListener replays the stored state, so a screen that registers
 * during a connection starts from the current level; the connected uuid is not replayed. The
 * listener list copies itself on every write, so a listener may add or remove listeners from
 * inside a callback without disturbing a running loop.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import com.app.gartal.vpn.org.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the VPN engine's state to the screens. A new listener is told the current state at once.
 */
public class VpnStatusManager {
    public interface StateListener {
        void updateState(String state, String logMessage, int resId, ConnectionStatus level, Intent intent);

        void setConnectedVpn(String uuid);
    }

    private static final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Until the engine reports, the state reads as no process, not connected, with an empty log
     * and no intent.
     */
    private static String lastState = "NOPROCESS";
    private static String lastLogMessage = "";
    private static int lastResId = R.string.state_noprocess;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static Intent lastIntent;
    private static String lastConnectedVpn;

    public static void addStateListener(StateListener listener) {
        // An equal listener is kept once and gets no second replay.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.updateState(lastState, lastLogMessage, lastResId, lastLevel, lastIntent);
        }
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static void updateState(String state, String logMessage, int resId, ConnectionStatus level, Intent intent) {
        // Stored before the loop, so a listener that registers while the loop runs is replayed
        // this new state rather than the old one.
        lastState = state;
        lastLogMessage = logMessage;
        lastResId = resId;
        lastLevel = level;
        lastIntent = intent;
        for (StateListener listener : listeners) {
            listener.updateState(state, logMessage, resId, level, intent);
        }
    }

    public static void setConnectedVpn(String uuid) {
        lastConnectedVpn = uuid;
        for (StateListener listener : listeners) {
            listener.setConnectedVpn(uuid);
        }
    }

    public static boolean isVpnActive() {
        // Any level other than not connected counts as active, including start and waiting for
        // user input.
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static String getLastConnectedVpn() {
        return lastConnectedVpn;
    }

    // The state's text, followed by ": " and the log message where there is one.
    public static String getLastStatusMessage(Context context) {
        String status = context.getString(lastResId);
        return lastLogMessage.isEmpty() ? status : status + ": " + lastLogMessage;
    }
}
