// Replaces the reader SDK: the readers ReaderManager found, with events for their changes.
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.utils.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObservableReaderList {

    final List<Reader> readers = new ArrayList<>();
    final Observable<Reader> added = new Observable<>();
    final Observable<Reader> updated = new Observable<>();
    final Observable<Reader> removed = new Observable<>();

    ObservableReaderList() {
    }

    /** The readers in readers-file order. */
    public List<Reader> list() {
        return Collections.unmodifiableList(readers);
    }

    public Observable<Reader> readerAddedEvent() {
        return added;
    }

    public Observable<Reader> readerUpdatedEvent() {
        return updated;
    }

    public Observable<Reader> readerRemovedEvent() {
        return removed;
    }
}
