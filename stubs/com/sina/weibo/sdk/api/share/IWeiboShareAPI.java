// Stand-in for the Weibo SDK interface com.sina.weibo.sdk.api.share.IWeiboShareAPI (see WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean isWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
