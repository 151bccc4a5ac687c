package cn.selnevik.m.respEntity;

/**
 * 富有充值请求实体
 */
public class FuYouPayEntity {
    /**
     * Every field is a public string with no accessors, so amounts and IDs stay unparsed text.
     */
    public String amt; //充值金额
    public String mchntCd; //商家号
    public String orderId; //订单号
    public String userId; //用户名
    public String userName; //真实姓名
    public String idNo; //身份证号
    public String idcardType; //证件类型
    public String cardNo; //卡号
    public String payType; //充值渠道
    public String key; //hash值
    public String backUrl;
}
