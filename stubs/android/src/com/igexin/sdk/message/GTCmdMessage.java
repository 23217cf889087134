// Stand-in for the Getui push SDK that lets the app's code run; not the vendor's code.
package com.igexin.sdk.message;

/**
 * The result of a command sent to the push service.
 */
public class GTCmdMessage {
}
