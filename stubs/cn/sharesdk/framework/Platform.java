// Stand-in for ShareSDK's Platform (ShareSDK share/sign-in service, not served). With no service every
// share/showUser reports onError on the main thread; a test's own setOutcome/setUserInfo choose otherwise.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    public static final int OUTCOME_ERROR = 0;
    public static final int OUTCOME_COMPLETE = 1;
    public static final int OUTCOME_CANCEL = 2;

    private static int outcome = OUTCOME_ERROR;
    private static HashMap<String, Object> userInfo;
    private static ShareParams lastShareParams;

    private final String name;
    private PlatformActionListener listener;
    private boolean authValid;

    Platform(String name) {
        this.name = name;
    }

    /** Test control: how the next share/showUser ends. */
    public static void setOutcome(int o) {
        outcome = o;
    }

    /** Test control: the map showUser hands to onComplete. */
    public static void setUserInfo(HashMap<String, Object> info) {
        userInfo = info;
    }

    public static ShareParams getLastShareParams() {
        return lastShareParams;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * The body is empty in this stub. In ShareSDK, passing true turns off single sign-on through
     * the platform's own app, so authorization goes through a web page instead.
     */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    public void share(ShareParams sp) {
        lastShareParams = sp;
        report(listener, ACTION_SHARE, null);
    }

    /**
     * The account argument is ignored in this stub. In ShareSDK, it names whose profile to fetch,
     * and null means the signed-in user.
     */
    public void showUser(String account) {
        report(listener, ACTION_USER_INFOR, userInfo);
    }

    void report(final PlatformActionListener l, final int action, final HashMap<String, Object> res) {
        final int o = outcome;
        // This stub posts every listener call to the main thread. ShareSDK itself calls the
        // listener on a background thread, so code that touches views in these callbacks works
        // here but needs a Handler with the real library.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (o == OUTCOME_COMPLETE && action == ACTION_USER_INFOR) authValid = true;
            if (l == null) return;
            if (o == OUTCOME_COMPLETE) l.onComplete(this, action, res);
            else if (o == OUTCOME_CANCEL) l.onCancel(this, action);
            else l.onError(this, action, new Throwable("share service not available"));
        });
    }

    public static class ShareParams {
        private String imagePath, title, text, url, titleUrl, site, siteUrl;
        private int shareType;

        public void setImagePath(String v) { imagePath = v; }
        public void setTitle(String v) { title = v; }
        public void setText(String v) { text = v; }
        public void setUrl(String v) { url = v; }
        public void setTitleUrl(String v) { titleUrl = v; }
        public void setSite(String v) { site = v; }
        public void setSiteUrl(String v) { siteUrl = v; }
        public void setShareType(int v) { shareType = v; }

        public String getImagePath() { return imagePath; }
        public String getTitle() { return title; }
        public String getText() { return text; }
        public String getUrl() { return url; }
        public String getTitleUrl() { return titleUrl; }
        public String getSite() { return site; }
        public String getSiteUrl() { return siteUrl; }
        public int getShareType() { return shareType; }
    }
}
