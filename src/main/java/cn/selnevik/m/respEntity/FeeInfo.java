package cn.selnevik.m.respEntity;

/**
 * Data of auth/fee-info (MoreService.getFeeInfo): the same fee breakdown as BorrowFeeEntity, of
 * which the apply screen reads rate and loanTerm.
 */
public class FeeInfo extends BorrowFeeEntity {
}
