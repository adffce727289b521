/*
 * Shows servers in a RecyclerView with one row layout for every position. Each row's item variable
 * gets a ServerItem and its activity variable gets the owning ServerListActivity, and setServers
 * swaps the whole list and redraws every row.
 */
package de.blinkt.openvpn.adapter;

import android.util.Log;

import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.activities.ServerListActivity;

import java.util.ArrayList;

public class ServerListAdapter extends BindingListAdapter {
    /**
     * Held by reference, so getItem and getItemCount read the caller's list; a null list makes
     * getItemCount throw.
     */
    public ArrayList<ServerItem> servers;
    public ServerListActivity activity;
    private int viewType;

    public ServerListAdapter(ArrayList<ServerItem> servers, int viewType, ServerListActivity activity) {
        this.viewType = viewType;
        this.servers = servers;
        this.activity = activity;
    }

    @Override
    protected int getViewType(int position) {
        return viewType;
    }

    @Override
    protected Object getItem(int position) {
        return servers.get(position);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // bind has already executed pending bindings before the activity is set, so views that
        // depend on the activity are refreshed on the binding's next scheduled rebind.
        super.onBindViewHolder(holder, position);
        // variable id 1 holds the activity
        holder.binding.setVariable(1, activity);
    }

    public void setServers(ArrayList<ServerItem> servers) {
        Log.e("datadata", servers.size() + "");
        this.servers = servers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }
}
