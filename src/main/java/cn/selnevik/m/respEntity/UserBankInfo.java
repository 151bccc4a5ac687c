/*
 * The bound bank card as three strings: the card number, the phone number registered with it and
 * the bank's name.
 */
package cn.selnevik.m.respEntity;

/**
 * Data of auth/app/bankCardInfo: the bound card.
 */
public class UserBankInfo {
    private String cardNo;
    private String cardMobile;
    private String bankName;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardMobile() {
        return cardMobile;
    }

    public String getBankName() {
        return bankName;
    }
}
