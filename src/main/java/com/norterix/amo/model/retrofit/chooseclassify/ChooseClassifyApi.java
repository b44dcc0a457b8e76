/*
 * Declares the signed tag-search GET; ChooseClassifyApiImpl computes the sign query value before
 * calling it.
 */
package com.norterix.amo.model.retrofit.chooseclassify;

import com.norterix.amo.model.retrofit.searchtag.SearchTag;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChooseClassifyApi {
   /**
    * The response is a SearchTag whose data string still has to go through XorCrypto and Gson in
    * the caller.
    */
   @GET("/v1/category/searchTag")
   Observable<SearchTag> getSearchDataList(@Query("languageType") String languageType,
                                           @Query("searchKey") String searchKey,
                                           @Query("pageId") int pageId,
                                           @Query("time") long time,
                                           @Query("sign") String sign,
                                           @Query("from") String from);
}
