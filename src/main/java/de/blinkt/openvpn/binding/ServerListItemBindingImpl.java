/*
 * Binds one server row to a ServerItem and its ServerListActivity. The server's name goes into one
 * text view, the activity supplies a label and an icon for the server, and both the connect area
 * and the action button report clicks to the activity's onServerClick with that server. Nothing
 * here is observed, so a row refreshes only when setActivity or setServer is called. Dirty bits
 * are 0x1 activity, 0x2 server and 0x4 a full invalidate.
 */
package de.blinkt.openvpn.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.activities.ServerListActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

public class ServerListItemBindingImpl extends ServerListItemBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card is found by id, into slot 6; the other six views carry binding tags.
        sViewsWithIds.put(R.id.cardViewUsers, 6);
    }
    // views
    private final LinearLayout itemContainer;

    private final LinearLayout connectLayout;

    private final ImageView iconView;

    private final TextView nameText;

    private final Button actionButton;

    // listeners
    private final View.OnClickListener connectClickListener;
    private final View.OnClickListener actionClickListener;

    public ServerListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServerListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable values are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[6]
            , (TextView) bindings[3]
            );
        this.itemContainer = (LinearLayout) bindings[0];
        this.itemContainer.setTag(null);
        this.connectLayout = (LinearLayout) bindings[1];
        this.connectLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        this.serverName.setTag(null);
        setRootTag(root);
        // listeners
        connectClickListener = new BindingClickListener(this, 1);
        // Source id 1 is the connect layout and id 2 is the action button; onClick handles both
        // the same way.
        actionClickListener = new BindingClickListener(this, 2);
        // binding
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is bit 0x4, which every mask in executeBindings includes, so a full invalidate
                // rewrites all views and attaches the listeners.
                dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity and id 2 is the server. ServerListAdapter sets 2 through
        // BindingViewHolder.bind and then 1; any other id returns false.
        if (1 == variableId) {
            setActivity((ServerListActivity) variable);
        }
        else if (2 == variableId) {
            setServer((ServerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(ServerListActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers learn that variable 1 changed, and requestRebind schedules executeBindings;
        // setServer does the same for variable 2.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setServer(ServerItem Server) {
        this.server = Server;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both sources pass the clicked view and the current server, which may be null, and
        // nothing happens while no activity is set.
        switch(sourceId) {
            case 1: {
                ServerListActivity currentActivity = activity;
                ServerItem currentServer = server;
                if (currentActivity != null) {
                    currentActivity.onServerClick(view, currentServer);
                }
                break;
            }
            case 2: {
                ServerListActivity currentActivity = activity;
                ServerItem currentServer = server;
                if (currentActivity != null) {
                    currentActivity.onServerClick(view, currentServer);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock keeps changes made during the pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ServerListActivity currentActivity = activity;
        ServerItem currentServer = server;
        Drawable serverIcon = null;
        String serverNameValue = null;
        String serverLabel = null;

        // 0x7 matches any change, since the label and icon depend on both the activity and the
        // server.
        if ((dirtyFlags & 0x7L) != 0) {
            // The name is read only when the server changed or on a full invalidate. For example,
            // an activity-only change (0x1) leaves it null, but the 0x6 write below is skipped
            // too, so the displayed name stays.
            serverNameValue = (dirtyFlags & 0x6L) != 0 && currentServer != null ? currentServer.getName() : null;
            // Without an activity, the label and icon stay null and are written as null, clearing
            // both views.
            if (currentActivity != null) {
                // The server passed here is null if the activity was bound before any server.
                serverLabel = currentActivity.getServerLabel(currentServer);
                serverIcon = currentActivity.getServerIcon(currentServer);
            }
        }
        // Listeners are attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.connectLayout.setOnClickListener(connectClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, serverIcon);
            TextViewBindingAdapter.setText(this.nameText, serverLabel);
        }
        // 0x6 means server or full invalidate; only then is the name text rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.serverName, serverNameValue);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
