/*
 * Wraps a list of WithdrawalMo records in a public data field.
 */
package cn.selnevik.m.respEntity;

import cn.selnevik.bean.WithdrawalMo;

import java.util.ArrayList;

public class BorrowApplyListResp {
    public ArrayList<WithdrawalMo> data;
}
