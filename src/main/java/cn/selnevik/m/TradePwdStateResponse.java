package cn.selnevik.m;

/**
 * Body of auth/custInfo/tradePwdStateInfo: state "0" when no trade password is set yet, "1" when one is.
 */
public class TradePwdStateResponse {
    private String state;

    public String getState() {
        return state;
    }
}
