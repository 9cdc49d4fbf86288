// Stand-in for the AceBand wristband SDK: result of authorize().
package com.xiaoqu.aceband.sdk;

public interface AuthorizeCallback {
    void onComplete(String clientUuid, String json);

    void onError(Exception e);
}
