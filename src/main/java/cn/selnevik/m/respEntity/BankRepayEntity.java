package cn.selnevik.m.respEntity;

/**
 * Data of auth/app/activePay (UserService.doBankRepay); nothing reads its members.
 */
public class BankRepayEntity {
}
