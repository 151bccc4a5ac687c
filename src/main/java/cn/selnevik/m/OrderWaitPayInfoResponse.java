package cn.selnevik.m;

/**
 * Body of payFuYou/getFuyouPayOrderId (UserService.getOrder); nothing reads its members.
 */
public class OrderWaitPayInfoResponse {
}
