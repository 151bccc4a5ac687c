/*
 * Abstract set of color getters, each returning an int, that a concrete theme such as DPBaseTheme
 * must implement.
 */
package cn.selnevik.view.mycalendar;

public abstract class DPTheme {

    public abstract int colorBG();

    public abstract int colorBGCircle();

    public abstract int colorTitleBG();

    public abstract int colorTitle();

    public abstract int colorToday();

    public abstract int colorG();

    public abstract int colorF();

    public abstract int colorWeekend();

    public abstract int colorHoliday();
}
