/*
 * Field-less marker type; its class alone carries the meaning.
 */
package com.pelnetro.netlinks.entity.pay;

public class PaySuccessEvent {
}
