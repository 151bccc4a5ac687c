/*
 * Holds two int counters, rpNum and tenderNum, each of which reads 0 until it is set.
 */
package cn.selnevik.m.respEntity;

public class RemainAndBonus {
    private int rpNum;
    private int tenderNum;

    public int getRpNum() {
        return rpNum;
    }

    public void setRpNum(int rpNum) {
        this.rpNum = rpNum;
    }

    public int getTenderNum() {
        return tenderNum;
    }

    public void setTenderNum(int tenderNum) {
        this.tenderNum = tenderNum;
    }
}
