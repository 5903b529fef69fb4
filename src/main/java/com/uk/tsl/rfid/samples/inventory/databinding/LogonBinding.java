/*
 * Binds the logon layout, a ScrollView holding a logo image, the serverName, inputuserid and
 * inputpwd text fields and a logon button, to typed final fields, so callers make no findViewById
 * calls. Either call inflate, which creates the view and then calls bind, or pass an already
 * inflated root to bind. bind looks up each required child in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names that ID. A layout that no longer
 * matches therefore fails at bind time rather than leaving a null field.
 */
package com.uk.tsl.rfid.samples.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uk.tsl.rfid.samples.inventory.R;

public final class LogonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final EditText inputpwd;

  @NonNull
  public final EditText inputuserid;

  @NonNull
  public final Button logon;

  @NonNull
  public final EditText serverName;

  /**
   * Private, so only bind creates instances, and only after every view has been found, which is
   * what lets all fields be final and non-null.
   */
  private LogonBinding(@NonNull ScrollView rootView, @NonNull ImageView imgLogo,
      @NonNull EditText inputpwd, @NonNull EditText inputuserid, @NonNull Button logon,
      @NonNull EditText serverName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.inputpwd = inputpwd;
    this.inputuserid = inputuserid;
    this.logon = logon;
    this.serverName = serverName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards, so bind
    // receives the layout's own root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.logon, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogonBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labelled block can report which view was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, so only a complete set of views reaches the
    // return inside it.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.inputpwd;
      EditText inputpwd = ViewBindings.findChildViewById(rootView, id);
      if (inputpwd == null) {
        break missingId;
      }

      id = R.id.inputuserid;
      EditText inputuserid = ViewBindings.findChildViewById(rootView, id);
      if (inputuserid == null) {
        break missingId;
      }

      id = R.id.logon;
      Button logon = ViewBindings.findChildViewById(rootView, id);
      if (logon == null) {
        break missingId;
      }

      id = R.id.serverName;
      EditText serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new LogonBinding((ScrollView) rootView, imgLogo, inputpwd, inputuserid, logon,
          serverName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
