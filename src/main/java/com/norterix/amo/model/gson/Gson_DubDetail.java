/*
 * Response payload that wraps a single Gson_Dub entry in the dubsDetail field.
 */
package com.norterix.amo.model.gson;

import com.norterix.amo.api.Api;

public class Gson_DubDetail implements Api.ApiResult {
    public Gson_Dubs.Gson_Dub dubsDetail;
}
