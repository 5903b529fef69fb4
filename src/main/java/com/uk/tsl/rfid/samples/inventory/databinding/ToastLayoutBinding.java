/*
 * Binds the toast_layout, whose root is a LinearLayout holding a toasttext view. The binding
 * exposes the root twice, through getRoot and through the toastLayoutRoot field, and both refer to
 * the same object. Only toasttext is looked up as a child, and if it is absent bind throws a
 * NullPointerException that names its ID. inflate creates the layout unattached, adds it to parent
 * when asked, and then calls bind.
 */
package com.uk.tsl.rfid.samples.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uk.tsl.rfid.samples.inventory.R;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  @NonNull
  public final TextView toasttext;

  private ToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toastLayoutRoot, @NonNull TextView toasttext) {
    this.rootView = rootView;
    this.toastLayoutRoot = toastLayoutRoot;
    this.toasttext = toasttext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout itself, which bind needs because
    // it casts that root.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // There is no lookup here: toastLayoutRoot is the root view cast to LinearLayout, and the cast
    // throws ClassCastException for any other view type.
    LinearLayout toastLayoutRoot = (LinearLayout) rootView;

    int id = R.id.toasttext;
    // The search runs only inside rootView, so a toasttext view elsewhere in the window is not
    // found.
    TextView toasttext = ViewBindings.findChildViewById(rootView, id);
    if (toasttext == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToastLayoutBinding((LinearLayout) rootView, toastLayoutRoot, toasttext);
  }
}
