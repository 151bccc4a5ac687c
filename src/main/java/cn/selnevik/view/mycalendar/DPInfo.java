/*
 * Plain holder of public boolean flags and two strings; no code here sets them, so they start
 * false and null.
 */
package cn.selnevik.view.mycalendar;

public class DPInfo {

    public boolean isToday;
    public boolean isHoliday;
    public boolean isWeekend;
    public boolean isSolarTerms;
    public boolean isFestival;
    public boolean isDeferred;
    public boolean isDecorT;
    public boolean isDecorTL;
    public boolean isDecorL;
    public boolean isDecorTR;
    public boolean isDecorR;
    public boolean isDecorBG;

    public String strG;
    public String strF;
}
