/*
 * Extends the base palette with two further constant color values.
 */
package cn.selnevik.view.mycalendar;

public class DPCNTheme extends DPBaseTheme {

    public int colorL() {
        return 0xee888888;
    }

    public int colorDeferred() {
        return 0x50b48172;
    }
}
