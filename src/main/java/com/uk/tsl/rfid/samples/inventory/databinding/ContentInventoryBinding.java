/*
 * View binding for the content_inventory layout, which exposes no child views and only wraps the
 * root ConstraintLayout returned by getRoot. inflate builds the layout and hands its root to bind,
 * which checks nothing beyond the root itself.
 */
package com.uk.tsl.rfid.samples.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uk.tsl.rfid.samples.inventory.R;

@SuppressWarnings("unchecked")
public final class ContentInventoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ContentInventoryBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentInventoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_inventory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentInventoryBinding bind(@NonNull View rootView) {
        // With no child IDs to report, a null root fails here with a NullPointerException whose
        // message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ConstraintLayout throws ClassCastException here.
        return new ContentInventoryBinding((ConstraintLayout) rootView);
    }
}
