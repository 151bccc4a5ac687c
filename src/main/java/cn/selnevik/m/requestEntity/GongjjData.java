package cn.selnevik.m.requestEntity;

/**
 * Data of auth/credit-limit/credit-amount and auth/fund/v1/funds; nothing reads its members.
 */
public class GongjjData {
}
