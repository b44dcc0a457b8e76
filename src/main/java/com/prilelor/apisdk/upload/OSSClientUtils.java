/*
 * Builds an OSS client that signs in with temporary STS credentials (key id, secret and security
 * token), with 15-second connection and socket timeouts, at most four concurrent requests and two
 * retries per failed request.
 */
package com.prilelor.apisdk.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

/**
 * oss上传组件初始化
 */
public class OSSClientUtils {

    public static OSSClient getClient(Context context, String endPoint, String accessKeyId, String accessKeySecret, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret,
                securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(4); // 最大并发请求数4个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The application context is passed, so the client does not keep the caller's activity
        // alive.
        return new OSSClient(context.getApplicationContext(), endPoint,
                credentialProvider, conf);
    }
}
