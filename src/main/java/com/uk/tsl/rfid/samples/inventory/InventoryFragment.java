/*
 * A background thread repeats rounds of one inventory and one barcode command on the shared reader
 * connection, turns each result into a message, parses it with getTagData and posts the EPC or
 * barcode to the main thread. There each new value is added once to its list, appended to the
 * logon view model's input and counted. Scan starts the thread, Stop or view destruction
 * interrupts and joins it; Clear resets the lists, the seen set and the view model's input, and
 * Done hands the barcode list to the view model. The seek bar's power is read at the start of
 * every round.
 */
package com.uk.tsl.rfid.samples.inventory;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garnetix.model.TagData;
import com.garnetix.tsl.rfid.ApplicationSession;
import com.garnetix.util.GarnetixConstantsAndUtil;
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;
import com.uk.tsl.rfid.asciiprotocol.commands.BarcodeCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.InventoryCommand;
import com.uk.tsl.rfid.asciiprotocol.responders.TransponderData;
import com.uk.tsl.rfid.samples.inventory.databinding.FragmentInventoryBinding;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Scans tags and barcodes from the connected reader and collects each one once for the upload.
 */
public class InventoryFragment extends Fragment {

    private static final String TAG = "InventoryFragment";

    /** The seek bar runs 0..MAX_PROGRESS and the power is its progress plus MIN_POWER dBm. */
    private static final int MIN_POWER = 10;
    /**
     * Progress 0 gives 10 dBm and the top value, 19, gives 29 dBm.
     */
    private static final int MAX_PROGRESS = 19;
    private static final long SCAN_INTERVAL_MS = 200;

    private FragmentInventoryBinding binding;
    private LogonViewModel logonViewModel;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayAdapter<String> mResultAdapter;
    private ArrayAdapter<String> mBarcodeAdapter;
    /** Every EPC and barcode collected since the last Clear. Changed on the main thread only. */
    private final Set<String> mSeen = new HashSet<>();

    /**
     * Written by the seek bar on the main thread and read by the scan thread each round, hence
     * volatile; it starts at the top power, 29 dBm.
     */
    private volatile int mPower = MIN_POWER + MAX_PROGRESS;
    private Thread mScanThread = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logon must have stored the view model in the session before this runs, since Clear,
        // Done, the toast observer and addItem all call it.
        logonViewModel = ApplicationSession.getInstance().getLogonViewModel();
        // Made here rather than in onCreateView so collected items survive the view being
        // destroyed and rebuilt, e.g. when moving away and back.
        mResultAdapter = new ArrayAdapter<>(requireContext(), R.layout.result_item);
        mBarcodeAdapter = new ArrayAdapter<>(requireContext(), R.layout.result_item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInventoryBinding.inflate(inflater, container, false);

        binding.resultListView.setAdapter(mResultAdapter);
        binding.barcodeListView.setAdapter(mBarcodeAdapter);
        showCount();

        binding.powerSeekBar.setMax(MAX_PROGRESS);
        binding.powerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPower = progress + MIN_POWER;
                binding.powerTextView.setText(String.format(Locale.US, "Power: %d dBm", mPower));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // setProgress does not call the listener when the value is unchanged, so show it here
        binding.powerSeekBar.setProgress(mPower - MIN_POWER);
        binding.powerTextView.setText(String.format(Locale.US, "Power: %d dBm", mPower));

        binding.scanButton.setOnClickListener(v -> startScan());
        binding.scanStopButton.setOnClickListener(v -> stopScan());
        // Clearing mSeen too means tags read before Clear count as new and are collected again.
        binding.clearButton.setOnClickListener(v -> {
            mResultAdapter.clear();
            mBarcodeAdapter.clear();
            mSeen.clear();
            logonViewModel.clearInputBarcodes();
            showCount();
        });
        binding.doneScanningButton.setOnClickListener(v -> logonViewModel.processScans(binding.barcodeListView));

        // LiveData hands a new observer its last value, which was meant for an earlier screen
        // (e.g. "Login Successful"), so that first delivery is skipped.
        final boolean[] stale = { logonViewModel.getToastMessage().getValue() != null };
        // The flag sits in a one-element array so the lambda can clear it after the first
        // delivery; with no earlier value every message is shown, and empty ones never are.
        logonViewModel.getToastMessage().observe(getViewLifecycleOwner(), message -> {
            if (stale[0]) {
                stale[0] = false;
            } else if (message != null && !message.isEmpty()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Joins the scan thread before the binding is dropped, so no new command goes out; reads
        // already posted may still run, which is why showCount checks binding.
        stopScan();
        super.onDestroyView();
        binding = null;
    }

    private void startScan() {
        AsciiCommander commander = AsciiCommander.sharedInstance();
        if (commander == null || !commander.isConnected()) {
            Toast.makeText(requireContext(), "No reader connected", Toast.LENGTH_SHORT).show();
            return;
        }
        // A second tap while scanning is ignored, so at most one thread sends commands.
        if (mScanThread != null) {
            return;
        }
        mScanThread = new Thread(() -> scan(commander), "InventoryScan");
        mScanThread.start();
    }

    /**
     * Interrupts the scan and waits for it, so no command is sent after this returns. Reads it
     * already posted are still added.
     */
    private void stopScan() {
        // The join blocks the main thread until the scan thread reacts to the interrupt, which may
        // mean waiting for a command already in progress.
        Thread thread = mScanThread;
        mScanThread = null;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs on the scan thread: one inventory and one barcode read per round, at least one round,
     * until interrupted.
     */
    private void scan(AsciiCommander commander) {
        // Both commands are built once and reused every round; their results are read straight
        // after each executeCommand, which relies on them being synchronous commands.
        InventoryCommand inventory = InventoryCommand.synchronousCommand();
        BarcodeCommand barcodes = BarcodeCommand.synchronousCommand();
        try {
            while (true) {
                inventory.setOutputPower(mPower);
                commander.executeCommand(inventory);
                for (TransponderData t : inventory.getTransponders()) {
                    // the lines getTagData reads: EPC, RSSI/PC/CRC, TID, user data
                    post(String.format(Locale.US, "EPC: %s\nRSSI: %d PC: %04X CRC: %04X\nTID: -\nUSER: -",
                            t.getEpc(), t.getRssi(), t.getPc(), t.getCrc()));
                }
                commander.executeCommand(barcodes);
                for (String barcode : barcodes.getBarcodes()) {
                    post("BC: " + barcode);
                }
                // Sleep throws InterruptedException once the thread is interrupted, ending the
                // loop; that is its only normal exit.
                Thread.sleep(SCAN_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            // Stop was pressed
        } catch (RuntimeException e) {
            // e.g. the reader was disconnected during the scan
            Log.d(TAG, "Scan stopped: " + e.getMessage());
            // The toast runs on the main thread and checks getContext, which is null once the
            // fragment is detached.
            mHandler.post(() -> {
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, "Scan stopped: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void post(String message) {
        // Parsing happens on the scan thread and only the result crosses to the main thread; a
        // message yields either an EPC or a barcode, and addItem drops the null one.
        TagData tagData = GarnetixConstantsAndUtil.getTagData(message);
        mHandler.post(() -> {
            addItem(mResultAdapter, tagData.getEpc());
            addItem(mBarcodeAdapter, tagData.getBarcode());
        });
    }

    private void addItem(ArrayAdapter<String> adapter, String item) {
        // mSeen.add returns false for a value already present, so each value is kept once across
        // both lists; an EPC equal to a barcode stays only in the list that saw it first.
        if (item == null || item.isEmpty() || !mSeen.add(item)) {
            return;
        }
        adapter.add(item);
        logonViewModel.appendInputBarcodes(item + "\n");
        showCount();
    }

    private void showCount() {
        // After onDestroyView binding is null while posted reads can still arrive, so the update
        // is skipped; the next onCreateView shows the count again.
        if (binding != null) {
            binding.totalTagsTextView.setText(String.valueOf(mSeen.size()));
        }
    }
}
