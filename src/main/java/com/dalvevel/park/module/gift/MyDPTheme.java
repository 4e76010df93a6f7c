/*
 * Colours for the date picker, given as Android ARGB ints in which the top byte is alpha. For
 * example, 0x66e59613 draws the RGB colour e59613 at alpha 0x66, about 40% opacity.
 */
package com.dalvevel.park.module.gift;

import cn.aigestudio.datepicker.bizs.themes.DPBaseTheme;

public class MyDPTheme extends DPBaseTheme {

    @Override
    public int colorBGCircle() {
        return 0x66e59613;
    }

    @Override
    public int colorTitleBG() {
        return 0xeee59613;
    }

    @Override
    public int colorWeekend() {
        return 0xffe59613;
    }

    @Override
    public int colorToday() {
        // 0 is fully transparent in ARGB, so today and holidays get no highlight colour.
        return 0;
    }

    @Override
    public int colorHoliday() {
        return 0;
    }

    @Override
    public int colorF() {
        return 0xeeaaaaaa;
    }

}
