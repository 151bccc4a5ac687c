/*
 * Bundles the result of one shake as four String properties with plain accessors: a prompt, an
 * amount, a count and a type. None is checked or derived, and unset ones read as null.
 */
package cn.selnevik.m.respEntity;

/**
 * 摇一摇响应实体类
 */

public class ShakeResponse {

    private String failurePrompt;

    private String money;

    private String numberOfTimes;
    /**
     * The underscore stays in the accessor names: getShake_type and setShake_type.
     */
    private String shake_type;

    public String getNumberOfTimes() {
        return numberOfTimes;
    }

    public void setNumberOfTimes(String numberOfTimes) {
        this.numberOfTimes = numberOfTimes;
    }

    public String getShake_type() {
        return shake_type;
    }

    public void setShake_type(String shake_type) {
        this.shake_type = shake_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFailurePrompt() {
        return failurePrompt;
    }

    public void setFailurePrompt(String failurePrompt) {
        this.failurePrompt = failurePrompt;
    }
}
