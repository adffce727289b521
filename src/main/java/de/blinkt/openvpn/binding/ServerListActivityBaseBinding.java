/*
 * Abstract base for the server list screen's binding. It exposes the RecyclerView and holds the
 * ServerListActivity variable that the subclass's setActivity assigns.
 */
package de.blinkt.openvpn.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.blinkt.openvpn.activities.ServerListActivity;

public abstract class ServerListActivityBaseBinding extends ViewDataBinding {

    protected ServerListActivity activity;

    public final RecyclerView recyclerView;

    public abstract void setActivity(ServerListActivity serverListActivity);

    /**
     * Only stores the RecyclerView that the subclass found by its resource id.
     */
    protected ServerListActivityBaseBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
