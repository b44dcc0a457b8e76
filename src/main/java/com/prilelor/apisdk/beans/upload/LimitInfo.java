package com.prilelor.apisdk.beans.upload;

import com.norterix.amo.model.item.moment.OssStsToken;

import java.io.Serializable;
import java.util.List;

/**
 * The server's permit for an upload: where to put each object and the STS token to do it with.
 */
public class LimitInfo implements Serializable {
    public String uploadId;
    public OssStsToken ossSTSToken;
    public String endpoint;
    public String bucket;
    public List<String> objectKeys;
    /** True when the server needs no upload callback per object. */
    public boolean noCallBack;
}
