// Stand-in for ShareSDK's WechatMoments platform (ShareSDK share/sign-in service, not served): its name and ShareParams.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }
}
