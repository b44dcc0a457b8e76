package com.prilelor.elrorio.model.liveroom.roomprofile;

import java.util.List;
import com.norterix.amo.model.item.moment.OssStsToken;

/**
 * Where and how to upload a file to OSS: the bucket and endpoint, the temporary STS credentials,
 * the object keys to write, and the upload id the result is reported under (no server callback
 * when noCallBack is set).
 */
public class ResultLimitedInfo {

    public String uploadId;
    public String bucket;
    public String endpoint;
    public OssStsToken ossSTSToken;
    public List<String> objectKeys;
    public boolean noCallBack;
}
