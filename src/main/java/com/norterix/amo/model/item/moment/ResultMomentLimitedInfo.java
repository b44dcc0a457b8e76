/*
 * Serializable upload setup: endpoint, bucket, temporary credentials, callback flag, object keys
 * and upload id.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;
import java.util.List;

public class ResultMomentLimitedInfo implements Serializable {

    public  String endpoint;
    public String bucket;
    /**
     * Credentials the upload uses for the endpoint and bucket above.
     */
    public OssStsToken ossSTSToken;
    public boolean noCallBack;
    public List<String> objectKeys;
    public String uploadId;

}
