/*
 * Binds the server_response layout, a LinearLayout holding the btnBack button and the
 * serverResponse text view, to typed fields. inflate builds the layout without attaching it, adds
 * it to parent when asked, then hands the root to bind. bind finds btnBack and then
 * serverResponse, and at the first one that is absent it throws a NullPointerException naming that
 * resource. Both public fields are therefore non-null whenever an instance exists.
 */
package com.uk.tsl.rfid.samples.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uk.tsl.rfid.samples.inventory.R;

public final class ServerResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView serverResponse;

  private ServerResponseBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull TextView serverResponse) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.serverResponse = serverResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so root is the layout itself and not parent.
    View root = inflater.inflate(R.layout.server_response, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerResponseBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the error report, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.serverResponse;
      TextView serverResponse = ViewBindings.findChildViewById(rootView, id);
      if (serverResponse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ServerResponseBinding((LinearLayout) rootView, btnBack, serverResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
