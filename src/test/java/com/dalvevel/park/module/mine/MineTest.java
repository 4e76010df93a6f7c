/*
 * Checks the personal centre. The home screen's left button opens MineAty, which shows the
 * logged-in phone, and each entry starts its own screen. open advances the main looper one second
 * before each click and returns the intent that the click started.
 */
package com.dalvevel.park.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.car.CarManageAty;
import com.dalvevel.park.module.collect.FavoriteAty;
import com.dalvevel.park.module.home.MainAty;
import com.dalvevel.park.module.gift.GiftSendHistoryAty;
import com.dalvevel.park.module.settings.FeedbackAty;
import com.dalvevel.park.module.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        TestServer.get();
        TestServer.login("13800080005");
        MainAty home = Robolectric.buildActivity(MainAty.class).setup().get();
        home.findViewById(R.id.imgLeft).performClick();
        // getNextStartedActivity removes the intent it returns. Because of this, each later open
        // call sees only the intent from its own click.
        Intent mine = shadowOf(home).getNextStartedActivity();
        assertEquals(MineAty.class.getName(), mine.getComponent().getClassName());
        // MineAty is built from the intent that home started, so it runs with whatever extras home
        // passed.
        MineAty aty = Robolectric.buildActivity(MineAty.class, mine).setup().get();
        assertEquals("13800080005", ((TextView) aty.findViewById(R.id.tvPhone)).getText().toString());

        assertEquals(CarManageAty.class.getName(), open(aty, R.id.tvCar).getComponent().getClassName());
        assertEquals(FavoriteAty.class.getName(), open(aty, R.id.tvFavorite).getComponent().getClassName());
        assertEquals(FeedbackAty.class.getName(), open(aty, R.id.tvFeedback).getComponent().getClassName());
        Intent gift = open(aty, R.id.tvGift);
        // The gift entry opens the send history, with its businessID extra checked as well.
        assertEquals(GiftSendHistoryAty.class.getName(), gift.getComponent().getClassName());
        assertEquals("", gift.getStringExtra("businessID"));
        assertEquals(ShareActivity.class.getName(), open(aty, R.id.tvShare).getComponent().getClassName());
    }

    private static Intent open(MineAty aty, int id) {
        // The one-second idle comes before every click, not only the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        aty.findViewById(id).performClick();
        return shadowOf(aty).getNextStartedActivity();
    }
}
