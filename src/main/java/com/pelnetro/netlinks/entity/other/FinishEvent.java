/*
 * Immutable event that carries one message string, set at construction.
 */
package com.pelnetro.netlinks.entity.other;

public class FinishEvent {
    private String mMsg;

    public FinishEvent(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmMsg() { return mMsg; }
}
