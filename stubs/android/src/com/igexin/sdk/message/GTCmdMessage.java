// Stand-in for the Getui push SDK that lets the app's code run; not the vendor's code.
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * The result of a command sent to the push service, named by its action code.
 */
public class GTCmdMessage implements Serializable {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + "}";
    }
}
