/*
 * Retrofit endpoints for CiTong points and joined parks, each taking a JSON body and answering in
 * the HttpResultStyle1 wrapper rather than HttpResult.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.ListResult;
import com.pelnetro.netlinks.entity.urbanmng.CountJoinParkOperationTypeItem;
import com.pelnetro.netlinks.entity.urbanmng.CountJoinParkOperationTypeParam;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkItem;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkParam;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointItem;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointParam;
import com.pelnetro.netlinks.module.http.HttpResultStyle1;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CiTongPointService {
    @POST("citong/queryPoint")
    Observable<HttpResultStyle1<ArrayList<QueryCiTongPointItem>>> queryCiTongPoint(@Body QueryCiTongPointParam param);

    /**
     * Results come back as a ListResult, that is one page of rows plus a total count.
     */
    @POST("joinPark/list")
    Observable<HttpResultStyle1<ListResult<ListJoinParkItem>>> listJoinPark(@Body ListJoinParkParam param);

    /**
     * Also wrapped in ListResult, so callers read the per-type counts from getRows.
     */
    @POST("joinPark/countOperationType")
    Observable<HttpResultStyle1<ListResult<CountJoinParkOperationTypeItem>>> countJoinParkOperationType(@Body CountJoinParkOperationTypeParam param);
}
