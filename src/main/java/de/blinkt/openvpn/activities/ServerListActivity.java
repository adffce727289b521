/*
 * Lists the stored profiles in a RecyclerView ordered by MainActivity.ServerComparator and lets
 * the user pick one. refreshServers fetches the list again and swaps it into the adapter. The
 * public per-server methods give a row's label and flag and handle its selection.
 */
package de.blinkt.openvpn.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.ServerListUpdater;
import de.blinkt.openvpn.adapter.ServerListAdapter;
import de.blinkt.openvpn.binding.ServerListActivityBinding;
import de.blinkt.openvpn.core.ProfileManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Lists the servers, sorted as the main screen sorts them. Choosing one makes it the selected
 * server and closes the list.
 */
public class ServerListActivity extends AppCompatActivity {
    private ServerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServerListActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.server_list_activity);
        binding.setActivity(this);
        adapter = new ServerListAdapter(loadServers(), R.layout.server_list_item, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    private ArrayList<ServerItem> loadServers() {
        // Because a TreeSet is used, servers the comparator finds equal collapse into one row.
        TreeSet<ServerItem> treeSet = new TreeSet<>(new MainActivity.ServerComparator());
        treeSet.addAll(ProfileManager.getInstance(this).getProfiles());
        return new ArrayList<>(treeSet);
    }

    public void refreshServers() {
        // The adapter gets the new list only after a successful fetch; the callback already runs
        // on the UI thread.
        new ServerListUpdater(this, () -> adapter.setServers(loadServers()));
    }

    public void onServerClick(View view, ServerItem server) {
        // Stores the choice by UUID string and closes the list.
        ProfileManager.setSelectedProfile(this, server.getUuidString());
        finish();
    }

    public String getServerLabel(ServerItem server) {
        // Locale.ROOT keeps the result locale-neutral, so "de" becomes "DE" under any device
        // language.
        return server.country.toUpperCase(Locale.ROOT);
    }

    public Drawable getServerIcon(ServerItem server) {
        return MainActivity.getFlag(server.country, this);
    }
}
