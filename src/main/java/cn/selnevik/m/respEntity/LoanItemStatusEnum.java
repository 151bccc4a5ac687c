/*
 * Maps loan status codes to display labels. getByCode scans the constants in declaration order and
 * returns the first one whose code matches. Two pairs of constants share a label, but every code
 * is distinct, so each code resolves to exactly one constant.
 */
package cn.selnevik.m.respEntity;

public enum LoanItemStatusEnum {
    BORROW_INVEST("1", "立即投标"),
    BORROW_FULL_AUDITING("2", "已满标"),
    BORROW_FULL_AUDITED("3", "还款中"),
    BORROW_REPAYING("5", "还款中"),
    BORROW_REPAYMENT("6", "已还款"),
    BORROW_RETIRED("7", "已过期"),
    BORROW_SUCCESS("11", "已还款");
    private String code;//状态编号
    private String value;

    LoanItemStatusEnum() {
    }

    LoanItemStatusEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    // 未匹配时默认返回 BORROW_INVEST
    public static LoanItemStatusEnum getByCode(String code) {
        // The code must be non-null, because equals is called on it; "11" resolves to
        // BORROW_SUCCESS, and any unlisted code falls through to BORROW_INVEST.
        for(LoanItemStatusEnum lise :LoanItemStatusEnum.values()) {
            if (code.equals(lise.getCode())) {
                return lise;
            }
        }
        return LoanItemStatusEnum.BORROW_INVEST;
    }

    /**
     * Each constant is a single shared instance, so this setter changes the code for every user of
     * that constant, and later getByCode lookups change with it.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
