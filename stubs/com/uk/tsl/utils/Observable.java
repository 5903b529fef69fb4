// Replaces the reader SDK: an event source that calls each of its observers.
package com.uk.tsl.utils;

import java.util.concurrent.CopyOnWriteArrayList;

public class Observable<T> {

    public interface Observer<T> {
        void update(Observable<? extends T> observable, T arg);
    }

    /** A copy is iterated, so observers may add or remove observers while being notified. */
    private final CopyOnWriteArrayList<Observer<? super T>> observers = new CopyOnWriteArrayList<>();

    /** Adding an observer that is already there keeps the one. */
    public void addObserver(Observer<? super T> observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
    }

    /** Calls update(this, arg) on each observer, in the order they were added. */
    public void notifyObservers(T arg) {
        for (Observer<? super T> observer : observers) {
            observer.update(this, arg);
        }
    }
}
