// Stand-in for ShareSDK's OnekeyShare panel (ShareSDK share/sign-in service, not served): show() shares the
// collected params through the "OnekeyShare" Platform, which reports the outcome to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    public static final String NAME = "OnekeyShare";

    private final Platform.ShareParams sp = new Platform.ShareParams();
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String v) { sp.setTitle(v); }
    public void setTitleUrl(String v) { sp.setTitleUrl(v); }
    public void setText(String v) { sp.setText(v); }
    public void setImagePath(String v) { sp.setImagePath(v); }
    /** The local image path is what gets shared; a remote image url is not used. */
    public void setImageUrl(String v) { }
    public void setUrl(String v) { sp.setUrl(v); }
    public void setSite(String v) { sp.setSite(v); }
    public void setSiteUrl(String v) { sp.setSiteUrl(v); }

    public void setCallback(PlatformActionListener l) {
        callback = l;
    }

    public void show(Context context) {
        Platform p = ShareSDK.getPlatform(NAME);
        p.setPlatformActionListener(callback);
        p.share(sp);
    }
}
