/*
 * Keeps a synchronized FIFO of MessageBase entries: producers append with addEntry, and a consumer
 * takes the oldest with getEntryWaited, blocking while the list is empty.
 */
package com.solvatro.midware.procotol;

import java.util.LinkedList;

public class EventListBase {
    private LinkedList<MessageBase> mEventList;
    private static final String TAG;

    static {
        TAG = EventListBase.class.getName();
    }

    public EventListBase() {
        super();
        mEventList = new LinkedList<MessageBase>();
    }

    public void addEntry(MessageBase base) {
        synchronized(this) {
            mEventList.addLast(base);
            // notify wakes one waiting consumer for the one entry just added.
            this.notify();
        }
    }

    public MessageBase getEntryWaited() {
        MessageBase first;
        synchronized(this) {
            // Blocks until addEntry() signals that an entry is available
            while (mEventList.isEmpty()) {
                try {
                    this.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            first = mEventList.getFirst();
            mEventList.removeFirst();
        }
        return first;
    }
}
