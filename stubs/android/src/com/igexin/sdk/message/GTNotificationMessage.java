// Stand-in for the Getui push SDK that lets the app's code run; not the vendor's code.
package com.igexin.sdk.message;

/**
 * A notification shown by the push service.
 */
public class GTNotificationMessage {
}
