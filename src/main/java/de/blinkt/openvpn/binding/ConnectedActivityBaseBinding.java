/*
 * Abstract base for the connected screen's binding. It holds the ConnectedActivity variable and
 * public references to six views that the subclass finds by id: a container layout, a status text,
 * a connect icon, and a proposal layout with its icon and label. The constructor only stores these
 * references.
 */
package de.blinkt.openvpn.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.ConnectedActivity;

public abstract class ConnectedActivityBaseBinding extends ViewDataBinding {

    public final ImageView connectIcon;

    public final LinearLayout containerLayout;

    /**
     * Assigned by the subclass's setActivity and read at click time.
     */
    protected ConnectedActivity activity;

    public final ImageView proposalIcon;

    public final TextView proposalLabel;

    public final RelativeLayout proposalLayout;

    public final TextView statusText;

    public abstract void setActivity(ConnectedActivity connectedActivity);

    /**
     * The arguments are taken in the order container layout, status text, connect icon, proposal
     * layout, proposal icon, proposal label. The subclass passes binding indices 7, 3, 2, 4, 5 and
     * 6 in that order.
     */
    protected ConnectedActivityBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, TextView textView, ImageView imageView, RelativeLayout relativeLayout, ImageView imageView2, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.containerLayout = linearLayout;
        this.statusText = textView;
        this.connectIcon = imageView;
        this.proposalLayout = relativeLayout;
        this.proposalIcon = imageView2;
        this.proposalLabel = textView2;
    }
}
