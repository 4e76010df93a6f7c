// Stand-in for the DatePicker library's DPBaseTheme (not served): the colours the calendar view draws with.
package cn.aigestudio.datepicker.bizs.themes;

public abstract class DPBaseTheme {
    /** Background of the day grid. */
    public int colorBG() { return 0xffffffff; }
    /** Circle behind the days of the picked range. */
    public int colorBGCircle() { return 0x44000000; }
    public int colorTitleBG() { return 0xff666666; }
    public int colorTitle() { return 0xffffffff; }
    /** Circle behind today (0 draws none). */
    public int colorToday() { return 0x22000000; }
    /** Day numbers in the weekday columns. */
    public int colorG() { return 0xff333333; }
    /** Lines between the rows of days. */
    public int colorF() { return 0xffdddddd; }
    public int colorWeekend() { return 0xffcc3333; }
    /** No holidays are known to this stand-in; kept for themes that set it. */
    public int colorHoliday() { return 0; }
}
