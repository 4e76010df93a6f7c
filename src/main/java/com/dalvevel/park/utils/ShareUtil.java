/*
 * Hands a title, text, link and local image file to the ShareSDK sharing library, either through
 * the OnekeyShare picker or straight to one platform (Sina Weibo, WeChat friends, WeChat Moments,
 * QZone) without a picker. The picker route gets its image either from a remote URL, downloaded on
 * a background task and saved as a file, or from a drawable resource written to a file. The direct
 * routes all use the logo drawable through changeResource2File. Each route reports success,
 * failure or cancellation with a toast.
 */
package com.dalvevel.park.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.base.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.R;
import com.socks.library.KLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class ShareUtil {


    /**
     * Default title and text for parking-lot shares; used by shareMoment and shareWeixin when
     * isParkShare is true.
     */
    public static final String ParkShareTitle = "分享停车场";
    public static final String ParkShareContent = "我在去哪停找到这个停车场，可以预约车位、查看周边你停我付商家，强烈推荐哦~";
    /**
     * Default title and text for general app shares.
     */
    public static final String NormalTitle = "去哪停";
    public static final String NormalContent = "“没车位、停车难……”，去哪停全新APP上线了，停车还有红包送喔";


    /**
     * Downloads imageUrl off the main thread, saves it as a file, then opens the picker on the
     * main thread in onPostExecute. If the download fails, imgPath stays null and the picker still
     * opens with no image path.
     */
    public static void shareWithUrl(final Context context, final String title, final String content, final String url, String imageUrl) {
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                String imgPath = null;
                try {
                    // get() blocks until Glide has loaded the bitmap, so this call can only run
                    // inside doInBackground and not on the UI thread.
                    Bitmap cacheBitmap = Glide.with(context).load(params[0]).asBitmap().into(-1, -1).get();
                    String path = R.getCachePath(context, null);
                    // The file name is fixed, so each call overwrites the image saved by the
                    // previous call.
                    imgPath = copyImage2Data(cacheBitmap, path, "shareIcon.png");
                } catch (ExecutionException e) {
                    KLog.e("log-->", "" + e.getMessage());
                } catch (InterruptedException e) {
                    KLog.e("log-->", "" + e.getMessage());
                }
                return imgPath;
            }

            @Override
            protected void onPostExecute(String imgPath) {
                share(context, title, content, url, imgPath);
            }
        }.execute(imageUrl);
    }

    /**
     * Converts the drawable to a cached file synchronously before sharing; a null path from a
     * failed conversion is passed on as is.
     */
    public static void shareWithResource(Context context, String title, String content, String url, @DrawableRes int resId) {
        share(context, title, content, url, changeResource2File(context, resId));
    }

    /**
     * Builds and shows the OnekeyShare picker; the SDK is initialised first so the picker can be
     * created after it.
     */
    public static void share(Context context, String title, String content, String url, String imagePath) {
        KLog.e("log-->", "ShareUtil#share(): ");
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImagePath(imagePath);
        oks.setImageUrl(url);
        oks.setUrl(url);
        oks.setSite(context.getString(com.dalvevel.park.R.string.app_name));
        oks.setSiteUrl(url);
        // The same toast messages are used here as in ActionListener, so every share route gives
        // the user the same feedback.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.getInstance().toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.getInstance().toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.getInstance().toast("分享取消");
            }
        });
        oks.show(context);
    }

    /**
     * Caches a drawable as a file named after its resource id, e.g. id 2130837504 gives the cache
     * path followed by "2130837504.png". Returns null if any Throwable occurs while building or
     * writing the file.
     */
    public static String changeResource2File(Context context, @DrawableRes int resId) {
        String tempPath;
        try {
            String cachePath = R.getCachePath(context, null);
            tempPath = cachePath + String.valueOf(resId) + ".png";
            File tempFile = new File(tempPath);
            // File.length() is 0 both when the file is missing and when it is empty, so either
            // case causes the file to be written; a non-empty file from an earlier call is reused.
            if (tempFile.length() == 0) {
                tempFile.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(context.getResources(), resId);
                FileOutputStream fos = new FileOutputStream(tempFile);
                pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            tempPath = null;
        }
        return tempPath;
    }

    /**
     * Creates the target directory if needed, then copies the bitmap's JPEG bytes into
     * sourceFilePath + fileName. The path is returned even when an exception stopped the write.
     */
    private static String copyImage2Data(Bitmap bm, String sourceFilePath,
                                         String fileName) {

        String LogoFilePath = sourceFilePath + fileName;
        try {
            File dir = new File(sourceFilePath);
            if (!dir.exists()) {
                KLog.d("log-->", "mythou copyImage2Data----->dir not exist");
                boolean result = dir.mkdirs();

                KLog.d("log-->", "dir.mkdirs()----->result = " + result);
            }
            InputStream inputStream = bitmap2InputStream(bm);
            KLog.d("log-->", "copyImage2Data----->InputStream open");
            FileOutputStream outputStream;

            outputStream = new FileOutputStream(LogoFilePath);
            int byteCount = 0;
            byte[] buffer = new byte[8192];
            System.out.println("3");
            // read returns -1 at end of stream, which ends the loop; the whole image is copied in
            // 8192-byte chunks.
            while ((byteCount = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteCount);
                System.out.println("4");
            }

            outputStream.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return LogoFilePath;
    }

    /**
     * Compresses the full bitmap at quality 100 into memory and wraps the bytes in a stream, so
     * the entire encoded image is held in memory at once.
     */
    private static InputStream bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        return is;
    }

    /**
     * Shares the logo and default text straight to Sina Weibo with no picker. The download link is
     * appended directly to the text because the share parameters here carry no separate URL field.
     */
    public static void shareWeibo(Context context) {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setImagePath(changeResource2File(context, com.dalvevel.park.R.drawable.logo));
        sp.setTitle(NormalTitle);
        sp.setText(NormalContent + "http://www.parkshare.example/download/app.html");
        ToastUtils.getInstance().toast("分享操作正在后台进行...");
        // This inline listener does the same work as ActionListener, including logging the error
        // message.
        sina.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.getInstance().toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.getInstance().toast("分享失败");
                KLog.e("log-->", "" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.getInstance().toast("分享取消");
            }
        });
        sina.share(sp);
    }

    /**
     * Sends a webpage share to WeChat Moments. isParkShare picks the parking-lot text, and an
     * empty or null title falls back to ParkShareTitle; otherwise the general title and text are
     * used.
     */
    public static void shareMoment(final Context context, final String url, final boolean isParkShare, String title) {
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setImagePath(changeResource2File(context, com.dalvevel.park.R.drawable.logo));
        if (isParkShare) {
            sp.setTitle(TextUtils.isEmpty(title) ? ParkShareTitle : title);
            sp.setText(ParkShareContent);
        } else {
            sp.setTitle(NormalTitle);
            sp.setText(NormalContent);
        }
        sp.setUrl(url);
        // SHARE_WEBPAGE makes the platform show the url as a link card, with the logo image and
        // the title and text set above.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        share(wechatMoments, sp);
    }

    /**
     * Same as shareMoment but for WeChat friends, with the same title rules.
     */
    public static void shareWeixin(final Context context, final String url, boolean isParkShare, String title) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setImagePath(changeResource2File(context, com.dalvevel.park.R.drawable.logo));
        if (isParkShare) {
            sp.setTitle(TextUtils.isEmpty(title) ? ParkShareTitle : title);
            sp.setText(ParkShareContent);
        } else {
            sp.setTitle(NormalTitle);
            sp.setText(NormalContent);
        }
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        share(wechat, sp);
    }

    /**
     * Shares the logo and general text to QZone, giving the same download link as the title link,
     * url, site and site link.
     */
    public static void shareQzone(final Context context) {
        Platform qZone = ShareSDK.getPlatform(QZone.NAME);
        final String url = "http://www.parkshare.example/download/app.html";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath(changeResource2File(context, com.dalvevel.park.R.drawable.logo));
        sp.setTitle(NormalTitle);
        sp.setText(NormalContent);
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSite(url);
        sp.setSiteUrl(url);
        share(qZone, sp);
    }

    /**
     * Shows a "sharing in background" toast, then attaches the listener before calling share so
     * that the outcome callbacks are received.
     */
    public static void share(Platform platform, Platform.ShareParams sp) {
        ToastUtils.getInstance().toast("分享操作正在后台进行...");
        platform.setPlatformActionListener(new ActionListener());
        platform.share(sp);
    }

    /**
     * Listener shared by the direct-platform routes: it toasts success, failure or cancellation,
     * and on error also logs the throwable's message.
     */
    static class ActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.getInstance().toast("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.getInstance().toast("分享失败");
            KLog.e("log-->", "" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.getInstance().toast("分享取消");
        }
    }

}
