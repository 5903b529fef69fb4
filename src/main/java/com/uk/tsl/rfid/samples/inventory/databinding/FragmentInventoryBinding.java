/*
 * View binding for the fragment_inventory layout. It holds two ListViews, four Buttons, a SeekBar,
 * six TextViews and a LinearLayout under a LinearLayout root. inflate creates the views, and bind
 * resolves each one by ID into a final public field, so callers write binding.scanButton instead
 * of calling findViewById. Every field is required except the Bluetooth permissions prompt. A
 * missing required view stops binding with a NullPointerException that names its resource.
 */
package com.uk.tsl.rfid.samples.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uk.tsl.rfid.samples.inventory.R;

@SuppressWarnings("unchecked")
public final class FragmentInventoryBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts it to LinearLayout only after
     * every required child is found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView barcodeListView;

    /**
     * Optional: null when the layout has no permissions prompt.
     */
    @Nullable
    public final TextView bluetoothPermissionsPrompt;

    @NonNull
    public final Button clearButton;

    @NonNull
    public final Button doneScanningButton;

    @NonNull
    public final SeekBar powerSeekBar;

    @NonNull
    public final TextView powerTextView;

    /**
     * A child LinearLayout found by ID, distinct from rootView.
     */
    @NonNull
    public final LinearLayout resultLinearLayout;

    @NonNull
    public final ListView resultListView;

    @NonNull
    public final TextView resultTextView;

    @NonNull
    public final Button scanButton;

    @NonNull
    public final Button scanStopButton;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView totalTagsTextView;

    /**
     * Private constructor; bind is the only way to build an instance. Every field here but the
     * optional permissions prompt has therefore passed a non-null lookup.
     */
    private FragmentInventoryBinding(@NonNull LinearLayout rootView,
            @NonNull ListView barcodeListView, @Nullable TextView bluetoothPermissionsPrompt,
            @NonNull Button clearButton, @NonNull Button doneScanningButton,
            @NonNull SeekBar powerSeekBar, @NonNull TextView powerTextView,
            @NonNull LinearLayout resultLinearLayout, @NonNull ListView resultListView,
            @NonNull TextView resultTextView, @NonNull Button scanButton,
            @NonNull Button scanStopButton, @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull TextView totalTagsTextView) {
        this.rootView = rootView;
        this.barcodeListView = barcodeListView;
        this.bluetoothPermissionsPrompt = bluetoothPermissionsPrompt;
        this.clearButton = clearButton;
        this.doneScanningButton = doneScanningButton;
        this.powerSeekBar = powerSeekBar;
        this.powerTextView = powerTextView;
        this.resultLinearLayout = resultLinearLayout;
        this.resultListView = resultListView;
        this.resultTextView = resultTextView;
        this.scanButton = scanButton;
        this.scanStopButton = scanStopButton;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.totalTagsTextView = totalTagsTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, so layout attributes
     * on the root that need a parent are not applied until the view is placed in a container.
     */
    @NonNull
    public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build the root's layout
        // params from the parent without adding it yet. The root, not the parent, is what bind
        // must receive.
        View root = inflater.inflate(R.layout.fragment_inventory, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInventoryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first view that is not found. id keeps that
        // view's ID so the exception below names it. An ID renamed or removed in the layout fails
        // here at runtime, not at compile time. Each view is assumed to have the listed widget type;
        // another type throws ClassCastException.
        missingId: {
            // ViewBindings.findChildViewById searches the descendants of the root but not the root
            // itself, so these views may sit at any depth under it.
            id = R.id.barcodeListView;
            ListView barcodeListView = ViewBindings.findChildViewById(rootView, id);
            if (barcodeListView == null) {
                break missingId;
            }

            // There is no null check, so a layout without this view still binds and the field is
            // null. id moves on to the next view straight away, so this ID is never named in the
            // exception.
            id = R.id.bluetooth_permissions_prompt;
            TextView bluetoothPermissionsPrompt = ViewBindings.findChildViewById(rootView, id);

            id = R.id.clearButton;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.doneScanningButton;
            Button doneScanningButton = ViewBindings.findChildViewById(rootView, id);
            if (doneScanningButton == null) {
                break missingId;
            }

            id = R.id.powerSeekBar;
            SeekBar powerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (powerSeekBar == null) {
                break missingId;
            }

            id = R.id.powerTextView;
            TextView powerTextView = ViewBindings.findChildViewById(rootView, id);
            if (powerTextView == null) {
                break missingId;
            }

            id = R.id.resultLinearLayout;
            LinearLayout resultLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLinearLayout == null) {
                break missingId;
            }

            id = R.id.resultListView;
            ListView resultListView = ViewBindings.findChildViewById(rootView, id);
            if (resultListView == null) {
                break missingId;
            }

            id = R.id.resultTextView;
            TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
            if (resultTextView == null) {
                break missingId;
            }

            id = R.id.scanButton;
            Button scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.scanStopButton;
            Button scanStopButton = ViewBindings.findChildViewById(rootView, id);
            if (scanStopButton == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.totalTagsTextView;
            TextView totalTagsTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalTagsTextView == null) {
                break missingId;
            }

            // The root cast runs only after all required lookups succeed, so a wrong root type
            // surfaces as ClassCastException, not as a missing-view error.
            return new FragmentInventoryBinding((LinearLayout) rootView, barcodeListView,
                    bluetoothPermissionsPrompt, clearButton, doneScanningButton, powerSeekBar,
                    powerTextView, resultLinearLayout, resultListView, resultTextView, scanButton,
                    scanStopButton, textView1, textView2, totalTagsTextView);
        }
        // id still holds the ID of the lookup that broke the block. For example, if scanButton is
        // absent, the message ends in id/scanButton, and the views found before it are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
