/*
 * Click callback that reports the selected week as a string.
 */
package cn.selnevik.server;

public interface OnWeekClickListener {
    void onClick(String week);
}
