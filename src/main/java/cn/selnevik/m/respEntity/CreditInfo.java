/*
 * Holds a single credit amount as text and exposes it both as a public field and through a getter
 * and setter pair.
 */
package cn.selnevik.m.respEntity;

public class CreditInfo {
    public String creditAmount;
    public CreditInfo() {
    }

    public CreditInfo(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    @Override
    public String toString() {
        // Quotes the amount, so an unset value prints as creditAmount='null'.
        return "CreditInfo{" +
                "creditAmount='" + creditAmount + '\'' +
                '}';
    }
}
