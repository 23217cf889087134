/*
 * Empty type: it has no fields and no methods beyond those of Object.
 */
package com.pelnetro.netlinks.entity.urbanmng;

public class CountJoinParkOperationTypeParam {
}
