/*
 * Response payload carrying a single string field named more.
 */
package com.norterix.amo.model.gson;

import com.norterix.amo.api.Api;

public class Gson_Filters implements Api.ApiResult {
    public String more;
}
