/*
 * View binding for the activity_inventory layout. inflate builds the layout, and bind looks up the
 * toolbar and the Bluetooth permissions prompt by ID, then returns one object holding them with
 * the root CoordinatorLayout from getRoot. Lookups stop at the first view not found and throw
 * NullPointerException with that view's resource name.
 */
package com.uk.tsl.rfid.samples.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uk.tsl.rfid.samples.inventory.R;

@SuppressWarnings("unchecked")
public final class ActivityInventoryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @Nullable
    public final TextView bluetoothPermissionsPrompt;

    @NonNull
    public final Toolbar toolbar;

    private ActivityInventoryBinding(@NonNull CoordinatorLayout rootView,
            @Nullable TextView bluetoothPermissionsPrompt, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bluetoothPermissionsPrompt = bluetoothPermissionsPrompt;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand means bind always gets the
        // layout's own root; with true, the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_inventory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInventoryBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id still holding the missing view's
        // ID, so the code after the block can name it. A full success returns from inside the
        // block.
        missingId: {
            id = R.id.bluetooth_permissions_prompt;
            TextView bluetoothPermissionsPrompt = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothPermissionsPrompt == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
            // ClassCastException.
            return new ActivityInventoryBinding((CoordinatorLayout) rootView, bluetoothPermissionsPrompt, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
