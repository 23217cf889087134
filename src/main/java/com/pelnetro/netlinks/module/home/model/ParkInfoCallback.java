/*
 * Callback pair through which a park-info lookup reports either the parsed HTTP result or a
 * failure.
 */
package com.pelnetro.netlinks.module.home.model;

import com.pelnetro.netlinks.entity.park.ParkInfo;
import com.pelnetro.netlinks.module.http.HttpResult;

public interface ParkInfoCallback {
    public void onSuccess(HttpResult<ParkInfo> parkInfoHttpResult);
    public void onError();
}
