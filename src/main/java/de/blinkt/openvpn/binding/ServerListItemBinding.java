/*
 * Base binding for one server row. It exposes the card and the server name text and holds the
 * ServerListActivity and ServerItem that the subclass receives through variable ids 1 and 2.
 */
package de.blinkt.openvpn.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.activities.ServerListActivity;

public abstract class ServerListItemBinding extends ViewDataBinding {
    public final CardView serverCard;

    public final TextView serverName;

    protected ServerListActivity activity;
    protected ServerItem server;

    protected ServerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView serverCard, TextView serverName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serverCard = serverCard;
        this.serverName = serverName;
    }

}
