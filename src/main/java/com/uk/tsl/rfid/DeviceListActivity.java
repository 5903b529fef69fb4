/*
 * Shows a snapshot of the reader manager's list and reports the user's choice through the activity
 * result. The caller passes the current reader's index in EXTRA_DEVICE_INDEX; a tap turns that and
 * the tapped index into connect, change or disconnect, and returns the tapped index, which only
 * makes sense to a caller using the same list order. The list is copied once in onCreate, so
 * readers found later appear only when the screen is opened again.
 */
package com.uk.tsl.rfid;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.device.ReaderManager;
import com.uk.tsl.rfid.asciiprotocol.device.TransportType;
import com.uk.tsl.rfid.devicelist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the known readers. Tapping one returns its index in the reader list and what to do with
 * it; Back returns RESULT_CANCELED.
 */
public class DeviceListActivity extends AppCompatActivity {

    public static final String EXTRA_DEVICE_INDEX = "tsl_device_index";
    public static final String EXTRA_DEVICE_ACTION = "tsl_device_action";

    public static final int DEVICE_CONNECT = 1;
    public static final int DEVICE_CHANGE = 2;
    public static final int DEVICE_DISCONNECT = 3;

    private List<Reader> mReaders;
    /** Index of the current reader, -1 when there is none. */
    private int mSelectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving any way other than a tap, such as Back, reports
        // RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.reader_list);
        setTitle(R.string.select_reader);

        mReaders = new ArrayList<>(ReaderManager.sharedInstance().getReaderList().list());
        // A missing extra gives -1, meaning no current reader, so any tap then asks to connect.
        mSelectedIndex = getIntent().getIntExtra(EXTRA_DEVICE_INDEX, -1);

        RecyclerView recyclerView = findViewById(R.id.reader_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ReaderAdapter());
    }

    /**
     * No current reader gives DEVICE_CONNECT, tapping the current one gives DEVICE_DISCONNECT, any
     * other gives DEVICE_CHANGE; e.g. current 0 and tap 2 returns index 2 with action 2,
     * DEVICE_CHANGE.
     */
    private void readerTapped(int index) {
        int action;
        if (mSelectedIndex < 0) {
            action = DEVICE_CONNECT;
        } else if (index == mSelectedIndex) {
            action = DEVICE_DISCONNECT;
        } else {
            action = DEVICE_CHANGE;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_DEVICE_INDEX, index);
        result.putExtra(EXTRA_DEVICE_ACTION, action);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Keeps the row's three text views so binding does not search the view tree each time.
     */
    private static class ReaderViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView usb;
        final TextView bt;

        ReaderViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nameTextView);
            usb = itemView.findViewById(R.id.usbTextView);
            bt = itemView.findViewById(R.id.btTextView);
        }
    }

    private class ReaderAdapter extends RecyclerView.Adapter<ReaderViewHolder> {

        @NonNull
        @Override
        public ReaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.reader_list_row, parent, false);
            ReaderViewHolder holder = new ReaderViewHolder(row);
            // The listener is set once per holder, so it asks for the holder's position at click
            // time rather than the position it was first bound to.
            row.setOnClickListener(v -> {
                int index = holder.getBindingAdapterPosition();
                // NO_POSITION appears while the row is being removed or the adapter is updating;
                // such taps are ignored.
                if (index != RecyclerView.NO_POSITION) {
                    readerTapped(index);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ReaderViewHolder holder, int position) {
            Reader reader = mReaders.get(position);
            holder.name.setText(reader.getDisplayName());
            // Each transport label is coloured on or off by whether the reader has that transport,
            // so a reader with both shows both lit.
            holder.usb.setTextColor(transportColour(reader.hasTransportOfType(TransportType.USB)));
            holder.bt.setTextColor(transportColour(reader.hasTransportOfType(TransportType.BLUETOOTH)));
            // Only the row at the passed-in index is highlighted; with -1 none is.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(DeviceListActivity.this,
                    position == mSelectedIndex ? R.color.dl_row_selected : R.color.dl_row_normal));
        }

        @Override
        public int getItemCount() {
            return mReaders.size();
        }

        private int transportColour(boolean on) {
            return ContextCompat.getColor(DeviceListActivity.this, on ? R.color.dl_transport_on : R.color.dl_transport_off);
        }
    }
}
