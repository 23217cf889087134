// Stand-in for the Getui push SDK that lets the app's code run; not the vendor's code.
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * A pass-through message: the bytes the sender pushed.
 */
public class GTTransmitMessage implements Serializable {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
