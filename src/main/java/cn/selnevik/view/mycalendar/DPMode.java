/*
 * Enumerates three modes; the constants carry no fields or behavior.
 */
package cn.selnevik.view.mycalendar;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
