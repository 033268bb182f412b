/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android): the served SDK's bytecode fails
 * verification under Robolectric. See openapi/WXAPIFactory.java.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
