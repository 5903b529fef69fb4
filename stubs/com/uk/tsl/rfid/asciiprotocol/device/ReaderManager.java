// Replaces the reader SDK: finds the readers. Here they come from the readers file, which names the
// stand-in devices that stand in for the hardware readers: stubs/readers.txt, or the file the system
// property "tsl.readers.file" names. One block per reader, '#' starts a comment line:
//   [name]
//   transports=USB,BLUETOOTH      protocol=3.2        battery=87
//   baudrates=115200,1200000      epcs=<hex>,<hex>    barcodes=<text>,<text>
//   registers=08:01,09:00         (hex address:value of the barcode module; none: no module)
//   reachable=no                  (connecting fails)
package com.uk.tsl.rfid.asciiprotocol.device;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReaderManager {

    private static ReaderManager sharedInstance;

    private final Context context;
    private final ObservableReaderList readerList = new ObservableReaderList();

    private ReaderManager(Context context) {
        this.context = context;
    }

    /** Creates the shared instance, unless there is one for this context already. */
    public static void create(Context context) {
        if (sharedInstance == null || sharedInstance.context != context) {
            sharedInstance = new ReaderManager(context);
        }
    }

    public static ReaderManager sharedInstance() {
        return sharedInstance;
    }

    public ObservableReaderList getReaderList() {
        return readerList;
    }

    /** The stand-in never pauses the app to ask about a reader. */
    public boolean didCauseOnPause() {
        return false;
    }

    public void onResume() {
    }

    /** The stand-in watches no connections, so there is nothing to stop. */
    public void onPause() {
    }

    /**
     * Reads the readers file again: the list takes its order, and readerRemoved, readerUpdated (an
     * entry changed) and readerAdded fire for each reader concerned, after the list has changed.
     */
    public void updateList() {
        List<Reader> gone = new ArrayList<>(readerList.readers);
        List<Reader> updated = new ArrayList<>();
        List<Reader> added = new ArrayList<>();
        readerList.readers.clear();
        for (Map.Entry<String, Map<String, String>> entry : readFile().entrySet()) {
            Reader reader = null;
            for (Reader known : gone) {
                if (known.getDisplayName().equals(entry.getKey())) {
                    reader = known;
                }
            }
            if (reader == null) {
                reader = new Reader(entry.getKey(), entry.getValue());
                added.add(reader);
            } else {
                gone.remove(reader);
                if (reader.update(entry.getValue())) {
                    updated.add(reader);
                }
            }
            readerList.readers.add(reader);
        }
        for (Reader reader : gone) {
            reader.removed();
            readerList.removed.notifyObservers(reader);
        }
        for (Reader reader : updated) {
            readerList.updated.notifyObservers(reader);
        }
        for (Reader reader : added) {
            readerList.added.notifyObservers(reader);
        }
    }

    private static Map<String, Map<String, String>> readFile() {
        Map<String, Map<String, String>> entries = new LinkedHashMap<>();
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(System.getProperty("tsl.readers.file", "stubs/readers.txt")));
        } catch (IOException e) {
            Log.w("ReaderManager", "No readers file: " + e.getMessage());
            return entries;
        }
        Map<String, String> entry = null;
        for (String line : lines) {
            line = line.trim();
            int equals = line.indexOf('=');
            if (line.startsWith("[") && line.endsWith("]")) {
                entry = new HashMap<>();
                entries.put(line.substring(1, line.length() - 1).trim(), entry);
            } else if (entry != null && !line.startsWith("#") && equals > 0) {
                entry.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
        return entries;
    }
}
