package cn.selnevik.v.view_impl;

import static cn.selnevik.TestSupport.ok;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import cn.selnevik.TestSupport;
import cn.selnevik.bean.WithdrawalMo;
import cn.selnevik.m.BaseStringNewResponse;
import cn.selnevik.m.respEntity.UserInfo;
import cn.selnevik.service.UserService;
import server.BackendServer;
import util.MD5;

/** Users of the shop home's tests, set up through the app's UserService. */
final class ShopTestSupport {
    final BackendServer server = TestSupport.backend();
    final UserService api = TestSupport.api();
    String phone;
    String token;
    String userId;

    /** A logged-in user with identity, address and carrier certified, the credit line active (3000), and a card if asked. */
    void activeUser(boolean withCard) {
        phone = TestSupport.activatedUser(withCard);
        token = TestSupport.token();
        userId = TestSupport.userId();
    }

    /** Sets the trade password with a flag-1 code from the outbox. */
    void tradePassword(String pwd) {
        BaseStringNewResponse<UserInfo> sent = api.getMessageCode(phone, 1).toBlocking().first();
        BaseStringNewResponse saved = api.savePayPwd(userId, sent.body.getToken(), phone, server.lastCode(phone),
                MD5.getMD5ofStr(pwd)).toBlocking().first();
        assertEquals(saved.msg, "0000", saved.code);
    }

    /** Borrows by amount (7 days) and returns the newest row. */
    WithdrawalMo loan(int money) {
        ok(api.getgivingInfo(userId, token, money, 7, "日常消费").toBlocking().first());
        return rows().get(0);
    }

    ArrayList<WithdrawalMo> rows() {
        return api.borrowApplyList(userId, "", "", "", "", "", 35, phone, token).toBlocking().first().body.data;
    }

    /** A loan of 1000 paid out and taken (auth/pay-confirm): a repayment of 1007 is due in 7 days. */
    void dueLoan() {
        TestSupport.config("reviewDelaySeconds", 0);
        TestSupport.config("payoutDelaySeconds", 0);
        ok(api.doPayConfirm2(loan(1000).id, token).toBlocking().first());
    }
}
