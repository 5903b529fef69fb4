/*
 * View binding for the activity_response layout, which holds a login form: username and password
 * EditTexts, a login Button and a ProgressBar. bind finds the children by ID in the order loading,
 * login, password, username and stops at the first one missing, throwing NullPointerException with
 * its resource name. container is not looked up; it is the root itself, so container and getRoot
 * return the same ConstraintLayout.
 */
package com.uk.tsl.rfid.samples.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uk.tsl.rfid.samples.inventory.R;

@SuppressWarnings("unchecked")
public final class ActivityResponseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, set from the root in bind rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final Button login;

    @NonNull
    public final EditText password;

    @NonNull
    public final EditText username;

    private ActivityResponseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ProgressBar loading, @NonNull Button login,
            @NonNull EditText password, @NonNull EditText username) {
        this.rootView = rootView;
        this.container = container;
        this.loading = loading;
        this.login = login;
        this.password = password;
        this.username = username;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResponseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_response, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResponseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type fails with
            // ClassCastException before any child is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.username;
            EditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            return new ActivityResponseBinding((ConstraintLayout) rootView, container, loading,
                    login, password, username);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name. For example,
        // when the password field is absent, the message ends in id/password even though loading
        // and login were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
