/*
 * Builds an Alibaba OSS client that signs requests with temporary STS credentials: access key,
 * secret and security token. Timeouts, concurrency and retry limits are fixed.
 */
package com.norterix.amo.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

public abstract class OssClientFactory {

    public static OSSClient createOssClient(Context context, String endpoint, String accessKey, String secretKey, String token) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, secretKey, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(4); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // The application context is used, so the client does not keep the caller's Activity
        // alive.
        OSSClient ossClient = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        return ossClient;
    }

}
