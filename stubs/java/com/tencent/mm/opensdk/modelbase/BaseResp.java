/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android): the served SDK's bytecode fails
 * verification under Robolectric. See openapi/WXAPIFactory.java.
 */
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request: its type (the request's command) and error code. */
public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
