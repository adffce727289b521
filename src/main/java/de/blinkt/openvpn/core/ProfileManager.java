/*
 * Stores each server profile as Gson JSON in the private "profiles" preferences, under "profile:"
 * plus its uuid, next to a "selected" key that holds the chosen uuid. getInstance makes a fresh
 * wrapper on every call, and the static lookups open the same preferences, so all of them read and
 * write one store. setServers rebuilds the profile entries from a fetched list while carrying the
 * saved credentials across. The selected and last-connected lookups both turn a uuid into a
 * profile through get.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.blinkt.openvpn.ServerItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The stored VPN profiles, one per server, and the selected one, kept in preferences.
 */
public class ProfileManager {
    private static final String PROFILE = "profile:";
    private static final String SELECTED = "selected";
    private static final Gson gson = new Gson();

    private final SharedPreferences prefs;

    private ProfileManager(Context context) {
        prefs = prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("profiles", Context.MODE_PRIVATE);
    }

    public static ProfileManager getInstance(Context context) {
        return new ProfileManager(context);
    }

    public Collection<ServerItem> getProfiles() {
        List<ServerItem> profiles = new ArrayList<>();
        // Keys without the prefix, such as the selection, are skipped, and the order follows the
        // preference map rather than the order of saving.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(PROFILE)) {
                profiles.add(gson.fromJson((String) entry.getValue(), ServerItem.class));
            }
        }
        return profiles;
    }

    public void saveProfile(Context context, ServerItem profile) {
        prefs.edit().putString(PROFILE + profile.getUuidString(), gson.toJson(profile)).apply();
    }

    // Replaces the stored profiles by the fetched servers, keeping the credentials given before.
    public void setServers(List<ServerItem> servers) {
        SharedPreferences.Editor editor = prefs.edit();
        // The selection key lacks the prefix, so the selection survives, while profiles missing
        // from the new list drop out once the editor is applied.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(PROFILE)) {
                editor.remove(key);
            }
        }
        for (ServerItem server : servers) {
            // This reads prefs, not the editor, so the old entry is still visible here although
            // its removal is already pending until apply.
            String json = prefs.getString(PROFILE + server.getUuidString(), null);
            if (json != null) {
                ServerItem stored = gson.fromJson(json, ServerItem.class);
                server.username = stored.username;
                server.password = stored.password;
            }
            editor.putString(PROFILE + server.getUuidString(), gson.toJson(server));
        }
        editor.apply();
    }

    public static ServerItem get(Context context, String uuid) {
        // A uuid with no stored entry gives null rather than an empty profile.
        String json = prefs(context).getString(PROFILE + uuid, null);
        return json == null ? null : gson.fromJson(json, ServerItem.class);
    }

    public static ServerItem getSelectedProfile(Context context) {
        // With no selection the key is built from null, and the result is null when nothing is
        // stored under that key.
        return get(context, prefs(context).getString(SELECTED, null));
    }

    public static void setSelectedProfile(Context context, String uuid) {
        prefs(context).edit().putString(SELECTED, uuid).apply();
    }

    public ServerItem getLastConnectedProfile(Context context) {
        // The uuid comes from the status manager's static memory, not from preferences, so it
        // stays null in a process where no connected uuid has been reported yet.
        return get(context, VpnStatusManager.getLastConnectedVpn());
    }
}
