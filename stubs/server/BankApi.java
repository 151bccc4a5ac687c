// Backend stand-in (see BackendServer): the bank list and the user's bank card. Binding by SMS code
// (bindMsg then bindCommit, the code in the outbox), unbinding, changing the card, and the card info.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Fail;
import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.Store.User;

import static server.BackendServer.map;

final class BankApi {
    private final Store st;

    BankApi(Store st) {
        this.st = st;
    }

    void register(BackendServer s) {
        s.post("auth/app/bankList", r -> st.banks);
        s.post("auth/app/v2/protocol/bindBank/bindMsg", this::bindMsg);
        s.post("auth/app/v2/protocol/bindBank/bindCommit", this::bindCommit);
        s.post("auth/app/v2/protocol/bindBank/unbind", this::unbind);
        s.post("auth/app/v2/change-bindBank", this::change);
        s.post("auth/app/bankCardInfo", r -> r.user.card == null ? null
                : map("cardNo", r.user.card.cardNo, "cardMobile", r.user.card.cardMobile, "bankName", r.user.card.bankName));
    }

    /** The seed bank with this id, else the one with this name or code, else null. */
    private JsonObject bank(String id, String nameOrCode) {
        for (JsonElement e : st.banks) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsString().equals(id)) {
                return b;
            }
        }
        for (JsonElement e : st.banks) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("bankName").getAsString().equals(nameOrCode) || b.get("bankCode").getAsString().equals(nameOrCode)) {
                return b;
            }
        }
        return null;
    }

    private static String cardNo(Req r, String field) {
        String no = r.need(field, "请输入银行卡号").replace(" ", "");
        if (!no.matches("\\d{16,19}")) {
            throw new Fail("银行卡号不正确");
        }
        return no;
    }

    private static String mobile(Req r, String field) {
        String m = r.need(field, "请输入银行预留手机号").replace(" ", "");
        if (!m.matches("1\\d{10}")) {
            throw new Fail("银行预留手机号不正确");
        }
        return m;
    }

    private Object bindMsg(Req r) {
        if (r.user.card != null) {
            throw new Fail("您已绑定银行卡，如需更换请先解绑");
        }
        Store.PendingBind p = new Store.PendingBind();
        p.cardNo = cardNo(r, "bankNo");
        p.bank = bank(r.opt("bankId"), r.opt("bankName"));
        if (p.bank == null) {
            throw new Fail("请选择开户银行");
        }
        p.mobile = mobile(r, "mobile");
        p.userId = r.user.id;
        p.mchntSsn = "B" + st.nextId() + st.randomHex(4);
        st.pendingBinds.put(p.mchntSsn, p);
        // No text message goes out here: the code only lands in the outbox under this mchntSsn,
        // where a test reads it with lastCode(mchntSsn) or lastCode(mobile), although the reply
        // still says it was sent to the masked number.
        st.sendCode(p.mobile, "bank", p.mchntSsn, "绑定银行卡");
        return map("responseMsg", "验证码已发送至" + Store.maskPhone(p.mobile), "mchntSsn", p.mchntSsn);
    }

    private Object bindCommit(Req r) {
        Store.PendingBind p = st.pendingBinds.get(r.opt("mchntSsn"));
        if (p == null || !p.userId.equals(r.user.id)) {
            throw new Fail("请先获取验证码");
        }
        st.useCode(p.mobile, "bank", p.mchntSsn, r.need("msgcode", "请输入验证码"));
        st.pendingBinds.remove(p.mchntSsn);
        r.user.card = card(p.cardNo, p.bank, p.mobile);
        return "绑卡成功";
    }

    private static Store.BankCard card(String cardNo, JsonObject bank, String mobile) {
        Store.BankCard c = new Store.BankCard();
        c.cardNo = cardNo;
        c.bankId = bank.get("id").getAsString();
        c.bankCode = bank.get("bankCode").getAsString();
        c.bankName = bank.get("bankName").getAsString();
        c.cardMobile = mobile;
        return c;
    }

    private Object unbind(Req r) {
        if (r.user.card == null) {
            throw new Fail("您尚未绑定银行卡");
        }
        r.user.card = null;
        return "解绑成功";
    }

    /** BaseLianLianResponse<BankBindEntity>: replaces the card number, bank and mobile. */
    private Object change(Req r) {
        User u = r.user;
        if (u.card == null) {
            throw new Fail("您尚未绑定银行卡");
        }
        String no = cardNo(r, "cardNo");
        JsonObject bank = bank(r.opt("bankId"), r.opt("bankCode"));
        if (bank == null) {
            throw new Fail("请选择开户银行");
        }
        u.card = card(no, bank, mobile(r, "bindMob"));
        return Reply.body(map("order", st.nextId(), "fee", "0", "resultID", st.randomHex(8), "result", "SUCCESS"));
    }
}
