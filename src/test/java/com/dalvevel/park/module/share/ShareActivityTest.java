/*
 * Drives both share sheets: the general one opened from MineAty, and the park one opened through
 * actionStart with a link and a title. tap builds a new ShareActivity for an intent, clicks a grid
 * position and returns the latest toast, keeping that activity in sheet for names and the SMS
 * check. Before WeChat is installed, the WeChat entries refuse with a toast and leave the sheet
 * open. Afterwards they share and close, and the park sheet lists only its two WeChat entries.
 */
package com.dalvevel.park.module.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.mine.MineAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Holds the sheet most recently built by tap. names and the SMS check read this field, so they
     * describe the last tapped sheet.
     */
    ShareActivity sheet;

    @Test
    public void bothSheetsRunEachEntry() throws Exception {
        TestServer.get();
        TestServer.login("13800079901");
        Platform.setOutcome(Platform.OUTCOME_COMPLETE);
        MineAty mine = Robolectric.buildActivity(MineAty.class).setup().get();
        mine.findViewById(R.id.tvShare).performClick();
        Intent general = shadowOf(mine).getNextStartedActivity();
        ShareActivity.actionStart(mine, "http://park.example/p/7", "万达停车场");
        Intent park = shadowOf(mine).getNextStartedActivity();

        // Positions 1 and 2 of the general sheet are its two WeChat entries.
        for (int i : new int[]{1, 2}) assertEquals("未安装微信", tap(general, i, false));
        assertEquals("微博,微信朋友圈,微信,QQ空间,短信", names());
        // Position 0 of the park sheet is a WeChat entry, so it is refused the same way.
        assertEquals("未安装微信", tap(park, 0, false));
        assertEquals("分享成功", tap(general, 0, true));
        assertEquals("分享成功", tap(general, 3, true));
        // The SMS entry starts an smsto: intent instead of showing a toast. Its body contains the
        // same text that later appears as the share title.
        tap(general, 4, true);
        Intent sms = shadowOf(sheet).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("去哪停"));

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(mine.getPackageManager()).installPackage(wx);
        for (int i : new int[]{1, 2}) assertEquals("分享成功", tap(general, i, true));
        assertEquals("去哪停", Platform.getLastShareParams().getTitle());
        for (int i : new int[]{0, 1}) assertEquals("分享成功", tap(park, i, true));
        // After install, the park sheet lists only the two WeChat entries, while the general sheet
        // lists five.
        assertEquals("微信朋友圈,微信", names());
        Platform.ShareParams sp = Platform.getLastShareParams();
        assertEquals("万达停车场 http://park.example/p/7", sp.getTitle() + " " + sp.getUrl());
        // The park share carries an image path whose file is not empty.
        assertTrue(new File(sp.getImagePath()).length() > 0);
        Platform.setOutcome(Platform.OUTCOME_ERROR);
        // With the outcome set to error, the sheet still closes but reports failure.
        assertEquals("分享失败", tap(park, 1, true));
    }

    String tap(Intent intent, int position, boolean closes) {
        sheet = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ((GridView) sheet.findViewById(R.id.share_grid)).performItemClick(null, position, position);
        TestServer.waitFor(() -> true);
        assertEquals(closes, sheet.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    String names() {
        GridView g = sheet.findViewById(R.id.share_grid);
        StringBuilder s = new StringBuilder();
        // Each cell is built from the adapter with no recycled view, and the cells' texts are
        // joined with commas.
        for (int i = 0; i < g.getCount(); i++) s.append(i > 0 ? "," : "").append(((TextView) g.getAdapter().getView(i, null, g)).getText());
        return s.toString();
    }
}
