package cn.selnevik.m;

/**
 * Reply of the card verification-code request: a message for the user and the serial number
 * that the card save sends back.
 */
public class BankCodeResponse {
    private String responseMsg;
    private String mchntSsn;

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getMchntSsn() {
        return mchntSsn;
    }
}
