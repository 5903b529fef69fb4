// Replaces the reader SDK: a value whose observers hear each change.
package com.uk.tsl.utils;

import java.util.Objects;

public class ObservableValue<T> extends Observable<T> {

    private T value;

    public ObservableValue(T initial) {
        value = initial;
    }

    public T value() {
        return value;
    }

    /** Notifies the observers only when the value changes. */
    public void setValue(T newValue) {
        if (!Objects.equals(value, newValue)) {
            value = newValue;
            notifyObservers(newValue);
        }
    }
}
