/*
 * View contract for binding a bank card. It loads the current card and the bank list, binds a
 * card, then confirms it with card id, number, phone and name. Each step has a success callback,
 * and confirmation also has a failure one.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.BankBindEntity;
import cn.selnevik.m.respEntity.BankItem;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.v.IBaseActivityView;

import java.util.List;

public interface IBankCardView extends IBaseActivityView {
    void getBankInfo();
    void getBankList();
    void bindBankCard();
    void bankConfirm( String cardId,String cardNo, String cardMobile,  String cardName);
    void getBankListSuccess(List<BankItem> infoList);
    void getBankInfoSuccess(UserBankInfo entity);
    void bindBankCardSuccess(BankBindEntity entity);
    void bankConfirmSuccess();
    void bankConfirmFalse();
}
