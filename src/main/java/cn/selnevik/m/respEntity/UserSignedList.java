/*
 * Carries sign-in state from a response: a point amount, a sign-in flag and a count, all as
 * Strings, plus a list of ListEntity rows, each pairing a sign-in date with its own times value.
 */
package cn.selnevik.m.respEntity;

import java.util.List;

public class UserSignedList {

    private String pointAmount;
    private String isSignin;
    private String times;
    /**
     * Null until setList; the stored reference is the caller's list, not a copy.
     */
    private List<ListEntity> list;

    public String getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getIsSignin() {
        return isSignin;
    }

    public void setIsSignin(String isSignin) {
        this.isSignin = isSignin;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        private String signinDate;
        /**
         * Separate from the outer times field; nothing here links the two.
         */
        private String times;

        public String getSigninDate() {
            return signinDate;
        }

        public void setSigninDate(String signinDate) {
            this.signinDate = signinDate;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
