/*
 * Declares an empty class with no fields or methods.
 */
package com.pelnetro.netlinks.entity;

public class CouponValidateExtra {
}
