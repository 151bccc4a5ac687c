/*
 * Carries a single count as a String, under the same field name ShakeResponse uses.
 */
package cn.selnevik.m.respEntity;

/**
 * 剩余摇一摇次数实体类
 */

public class ShakeTimes {
    private String numberOfTimes;

    public String getNumberOfTimes() {
        return numberOfTimes;
    }

    public void setNumberOfTimes(String numberOfTimes) {
        this.numberOfTimes = numberOfTimes;
    }

}
