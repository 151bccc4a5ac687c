// Backend stand-in (see BackendServer): the shop home (ShopMainActivity). Products, banners, broadcast and
// pop-up; the loan by amount and its withdrawal rows (the Store's loans, under the cash loan's review and
// payout rules); expedited payout and repayment through FuYou pay orders paid with the trade password (or on
// a stand-in FuYou page); the repayment detail and bills; coupons; the trade password; and the housing-fund
// proof that raises the credit limit. Its own settings are in data/shop.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.BackendServer.Fail;
import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.Store.Loan;
import server.Store.Repayment;
import server.Store.User;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

final class ShopApi {
    private final Store st;
    private final JsonObject shop;
    private final Map<String, List<Coupon>> coupons = new HashMap<>();
    private final Map<String, PayOrder> orders = new LinkedHashMap<>();
    private final Map<String, Fund> funds = new HashMap<>();

    /** A coupon (red packet) that takes its money off one pay order. */
    static final class Coupon {
        String id;
        double money;
        boolean used;
    }

    /** A FuYou pay order: bizType REPAY (targetId = repayment) or LOAN (expedited payout, targetId = loan). */
    static final class PayOrder {
        String orderId;
        String userId;
        String bizType;
        String targetId;
        String couponId;
        long amt;
        boolean paid;
    }

    /** Housing-fund proof: reviewed after reviewDelaySeconds, then it may raise the limit once. */
    static final class Fund {
        int files;
        long uploadedAt;
        boolean raised;
    }

    ShopApi(Store st) {
        this.st = st;
        try {
            shop = new JsonParser().parse(new String(Files.readAllBytes(st.dataDir.resolve("shop.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("backend data file missing: shop.json", e);
        }
    }

    void register(BackendServer s) {
        s.post("product/list", this::products);
        s.get("home/banner", r -> shop.get("banners"));
        s.get("home/broadcast", this::broadcast);
        s.get("home/popup", r -> shop.get("popup"));
        s.post("home/no-apply", this::beforeApply);
        s.post("auth/v2/pre/borrow-apply/", this::withdrawals);
        s.post("auth/credit/giving-credit", this::givingCredit);
        s.post("auth/fund/v1/funds", this::uploadFund);
        s.get("auth/fund/v1/fund-base-info", r -> map("status", fundStatus(r.user)));
        s.post("auth/credit-limit/credit-amount", this::raiseLimit);
        s.post("auth/repayment-detail", this::repaymentDetail);
        s.post("auth/repay/list", this::bills);
        s.get("auth/coupon-list", this::couponList);
        s.post("updateTradePassword", this::tradePassword);
        s.post("payFuYou/getFuyouPayOrderId", this::payOrder);
        s.post("payFuYou/v2/protocol/protocolOrderPay", this::protocolPay);
        s.post("payFuYou/pay/auth", this::payPageUrl);
        s.get("payFuYou/pay/page", this::payPage);
        s.get("payFuYou/pay/confirm", this::payPageConfirm);
    }

    private double num(String key) {
        return shop.get(key).getAsDouble();
    }

    private static String time(long ms) {
        return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    // ---- home ----

    private Object products(Req r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : st.products) {
            if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                list.add(e);
            }
        }
        return Reply.page(list, 1, Math.max(1, list.size()));
    }

    /** The newest payouts of all users, phone masked. */
    private Object broadcast(Req r) {
        List<String> lines = new ArrayList<>();
        for (int i = st.loans.size() - 1; i >= 0 && lines.size() < num("broadcastSize"); i--) {
            Loan l = st.loans.get(i);
            st.advance(l);
            if (l.paidAt > 0) {
                lines.add("用户" + Store.maskPhone(st.users.get(l.userId).phone) + "成功借款" + Store.money(l.money) + "元");
            }
        }
        return lines;
    }

    /** The user's loans, newest first, brought up to date (a refused loan by amount freezes the line). */
    private List<Loan> loans(User u) {
        List<Loan> out = new ArrayList<>();
        for (int i = st.loans.size() - 1; i >= 0; i--) {
            Loan l = st.loans.get(i);
            if (l.userId.equals(u.id)) {
                st.advance(l);
                out.add(l);
            }
        }
        return out;
    }

    /** BeforeApplyInfo: status 0 no active line (or a guest), 1 active, 4 frozen; creditMoney the credit left. */
    private Object beforeApply(Req r) {
        User u = r.user;
        int status = 0;
        double credit = st.num("creditLimitOnActivation");
        if (u != null) {
            loans(u);
            status = u.status == 4 ? 4 : u.borrowStatus == 1 ? 1 : 0;
            credit = status == 1 ? u.creditLimit - st.usedCredit(u, null) : status == 4 ? u.creditLimit : credit;
        }
        return map("status", status, "creditLevel", u == null ? "" : u.creditLevel, "creditMoney", Store.money(credit),
                "loanLimitMin", (int) st.num("loanMin"), "loanLimitMax", (int) st.num("creditLimitMax"),
                "loanPurpose", shop.get("loanPurposes"), "rate", Store.money(st.num("dailyInterestRate") * 100),
                "borrowLimit", "借款金额", "borrowUse", "借款用途", "borrowDeadline", "借款期限", "borrowInterest", "日利息");
    }

    // ---- loan by amount and its rows ----

    /** WithdrawalMo rows of the user's loans, newest first; the request also reports the device. */
    private Object withdrawals(Req r) {
        for (String k : new String[]{"deviceId", "deviceName", "latitude", "longitude", "apps", "osVersion"}) {
            if (!r.opt(k).isEmpty()) {
                r.user.device.put(k, r.opt(k));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Loan l : loans(r.user)) {
            rows.add(row(l));
        }
        return rows;
    }

    /**
     * Row status 0 reviewing, 2 approved and queued for payout (may be expedited), 1 paid out (button 申请提现:
     * confirm and take it), 4 due (button 待还款), 5 repaid, 3 refused; button 1 means nothing to do yet.
     */
    private Map<String, Object> row(Loan l) {
        Repayment rep = l.repaymentId == null ? null : st.repayment(l.repaymentId);
        boolean expedited = "1".equals(l.fields.get("expedited"));
        int status = 3;
        int button = 1;
        if (l.status == 1) {
            status = l.approved == null ? 0 : 2;
        } else if (l.status == 3) {
            status = 1;
            button = 0;
        } else if (l.status == 5) {
            status = 4;
            button = 2;
        } else if (l.status == 7) {
            status = 5;
        }
        boolean done = l.status == 2 || l.status == 7;
        return map("id", Long.parseLong(l.id), "usedAmount", (long) l.money, "currentCnt", done ? 1 : 0, "usedCnt", 1,
                "buttonState", button, "applyTime", time(l.appliedAt), "payTime", time(l.paidAt),
                "repaymentTime", time(rep == null ? 0 : rep.status == 3 ? rep.repaymentDate : rep.planDate),
                "isExpend", !done, "status", status, "interest", l.interest, "term", l.term,
                "isPayCard", expedited && l.status != 1 ? 1 : 0, "isPayCardNow", expedited ? 1 : 0);
    }

    /** CreditInfo {creditAmount}: a loan by amount under the cash loan's rules; refused over the credit left. */
    private Object givingCredit(Req r) {
        User u = r.user;
        if (!u.id.equals(r.opt("userId"))) {
            throw new Fail("用户信息不符，请重新登录");
        }
        if (u.status == 4) {
            throw new Fail("您的额度已被冻结，请重新认证");
        }
        if (u.borrowStatus != 1) {
            throw new Fail("请先激活信用额度");
        }
        Loan cur = st.currentLoan(u);
        if (cur != null && cur.status != 7) {
            throw new Fail(cur.status == 2 ? "您的借款申请未通过审核，请确认后再申请" : "您有一笔借款尚未结清");
        }
        double money = InfoApi.intOr(r.opt("money"), 0);
        String term = r.opt("term");
        if (!st.list("loanTerms").contains(term)) {
            throw new Fail("借款期限不正确");
        }
        double available = u.creditLimit - st.usedCredit(u, null);
        Loan l = LoanApi.newLoan(st, r, money, Integer.parseInt(term));
        l.fields.put("kind", "credit");
        l.fields.put("purpose", r.need("purpose", "请选择借款用途"));
        st.loans.add(l);
        return map("creditAmount", Store.money(available - money));
    }

    // ---- housing-fund proof ----

    /** AuthData status: 0 none, 1 under review, 2 approved (limit not raised yet), 3 limit raised. */
    private int fundStatus(User u) {
        Fund f = funds.get(u.id);
        if (f == null) {
            return 0;
        }
        return f.raised ? 3 : st.now() >= f.uploadedAt + st.millis("reviewDelaySeconds") ? 2 : 1;
    }

    private Object uploadFund(Req r) {
        User u = r.user;
        if (fundStatus(u) >= 2) {
            throw new Fail("公积金认证已完成");
        }
        if (r.files.isEmpty()) {
            throw new Fail("请选择公积金证明图片");
        }
        for (int i = 0; i < r.files.size(); i++) {
            st.images.put("fund/" + u.id + "_" + i + "_" + r.files.get(i).filename, r.files.get(i).data);
        }
        Fund f = new Fund();
        f.files = r.files.size();
        f.uploadedAt = r.now;
        funds.put(u.id, f);
        return map("status", fundStatus(u), "creditMoney", Store.money(u.creditLimit));
    }

    /** GongjjData: an approved housing-fund proof raises the active line once by fundCreditStep. */
    private Object raiseLimit(Req r) {
        User u = r.user;
        if (u.borrowStatus != 1) {
            throw new Fail("请先激活信用额度");
        }
        int status = fundStatus(u);
        if (status != 2) {
            throw new Fail(status == 3 ? "额度已提升" : status == 1 ? "公积金认证审核中" : "请先完成公积金认证");
        }
        funds.get(u.id).raised = true;
        u.creditLimit = Math.min(st.num("creditLimitMax"), u.creditLimit + num("fundCreditStep"));
        return map("status", 3, "creditMoney", Store.money(u.creditLimit));
    }

    // ---- repayment ----

    /** The user's first unsettled repayment of a loan (a shop order's repayment has no loan). */
    private Repayment loanRepayment(User u) {
        for (Repayment rep : st.repayments) {
            if (rep.userId.equals(u.id) && rep.status == 0 && rep.loanId != null) {
                return rep;
            }
        }
        return null;
    }

    /** RepayDetailData of the user's open loan repayment (times in ms). */
    private Object repaymentDetail(Req r) {
        Repayment rep = loanRepayment(r.user);
        if (rep == null) {
            throw new Fail("暂无待还款项");
        }
        Loan l = null;
        for (Loan x : st.loans) {
            if (x.id.equals(rep.loanId)) {
                l = x;
            }
        }
        int late = st.overdueDays(rep);
        Store.BankCard card = r.user.card;
        return map("capital", Store.money(rep.capital), "interest", Store.money(rep.interest),
                "overdueFee", Store.money(st.overdueFee(rep)), "totalFee", Store.money(st.amountDue(rep)),
                "bankCardName", card == null ? "未绑定银行卡" : card.bankName, "bankCardNo", card == null ? "" : Store.tail(card.cardNo),
                "loanTerm", String.valueOf(l.term), "overdueDay", late == 0 ? null : String.valueOf(late),
                "status", late == 0 ? "0" : "2", "addTime", String.valueOf(l.paidAt), "applyTime", String.valueOf(l.appliedAt),
                "planDate", String.valueOf(rep.planDate), "verifyTime", String.valueOf(l.reviewedAt));
    }

    /** RepayData pages: the user's repayments, newest first; status 0 open, 2 overdue, 3 settled. */
    private Object bills(Req r) {
        loans(r.user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.repayments.size() - 1; i >= 0; i--) {
            Repayment rep = st.repayments.get(i);
            if (rep.userId.equals(r.user.id)) {
                rows.add(map("totalMoney", Store.round(rep.capital + rep.interest), "overdueFee", st.overdueFee(rep),
                        "status", rep.status == 3 ? 3 : st.overdueDays(rep) > 0 ? 2 : 0,
                        "repaymentDate", rep.status == 3 ? String.valueOf(rep.repaymentDate) : null,
                        "planDate", String.valueOf(rep.planDate)));
            }
        }
        return Reply.page(rows, Math.max(1, InfoApi.intOr(r.opt("page"), 1)), (int) st.num("pageSize"));
    }

    // ---- coupons ----

    /** The user's coupons; a new user starts with the welcome coupons. */
    private List<Coupon> coupons(User u) {
        List<Coupon> list = coupons.get(u.id);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("welcomeCoupons")) {
                Coupon c = new Coupon();
                c.id = st.nextId();
                c.money = e.getAsDouble();
                list.add(c);
            }
            coupons.put(u.id, list);
        }
        return list;
    }

    private Object couponList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Coupon c : coupons(r.user)) {
            if (!c.used) {
                out.add(map("id", c.id, "money", Store.money(c.money)));
            }
        }
        return out;
    }

    // ---- trade password and FuYou payments ----

    /** BaseStringNewResponse<String>: sets the trade password of the phone's user, checked by a flag-1 code. */
    private Object tradePassword(Req r) {
        String phone = AccountApi.phone(r);
        User u = st.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!r.opt("userId").isEmpty() && !r.opt("userId").equals(u.id)) {
            throw new Fail("手机号与当前账户不符");
        }
        String password = r.need("newPassword", "请输入交易密码");
        String key = r.opt("token").isEmpty() ? null : r.opt("token");
        st.useCode(phone, "vcode" + AccountApi.FLAG_TRADE, key, r.need("vcode", "请输入验证码"));
        u.tradePassword = password;
        return Reply.body("交易密码设置成功");
    }

    /** FuYouPayEntity of a new pay order (amt in cents): the open repayment, or the expedited payout fee. */
    private Object payOrder(Req r) {
        User u = st.users.get(r.opt("userId"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (u.card == null) {
            throw new Fail("请先绑定银行卡");
        }
        PayOrder o = new PayOrder();
        double amount;
        if ("REPAY".equals(r.opt("bizTypeEnum"))) {
            Repayment rep = loanRepayment(u);
            if (rep == null) {
                throw new Fail("暂无待还款项");
            }
            o.targetId = rep.id;
            amount = st.amountDue(rep);
        } else if ("LOAN".equals(r.opt("bizTypeEnum"))) {
            Loan l = expeditable(u);
            if (l == null) {
                throw new Fail("暂无可加急放款的借款");
            }
            o.targetId = l.id;
            amount = num("expediteFee");
        } else {
            throw new Fail("业务类型不正确");
        }
        if ("true".equals(r.opt("isUseCoupon"))) {
            for (Coupon c : coupons(u)) {
                if (!c.used && o.couponId == null) {
                    o.couponId = c.id;
                    amount = Math.max(0, amount - c.money);
                }
            }
        }
        o.orderId = "FY" + st.nextId() + st.randomHex(3);
        o.userId = u.id;
        o.bizType = r.opt("bizTypeEnum");
        o.amt = Math.round(amount * 100);
        orders.put(o.orderId, o);
        return map("orderId", o.orderId, "amt", String.valueOf(o.amt), "cardNo", u.card.cardNo,
                "userName", u.idCert == null ? u.phone : u.idCert.name, "userId", u.id,
                "idNo", u.idCert == null ? "" : u.idCert.cardNo, "idcardType", "0", "payType", "FUYOU");
    }

    /** The user's newest loan not yet paid out nor expedited. */
    private Loan expeditable(User u) {
        for (Loan l : loans(u)) {
            if (l.status == 1 && !"1".equals(l.fields.get("expedited"))) {
                return l;
            }
        }
        return null;
    }

    private PayOrder order(User u, String orderId) {
        PayOrder o = orderId == null ? null : orders.get(orderId);
        if (u == null || o == null || !o.userId.equals(u.id) || o.paid) {
            throw new Fail("订单不存在或已支付");
        }
        return o;
    }

    /** Pays an order: settles the repayment, or has the loan paid out as soon as it is approved. */
    private void pay(PayOrder o) {
        if ("REPAY".equals(o.bizType)) {
            Repayment rep = st.repayment(o.targetId);
            if (rep.status != 0) {
                throw new Fail("该笔借款已还清");
            }
            st.settle(rep, "fuyou");
        } else {
            Loan l = null;
            for (Loan x : loans(st.users.get(o.userId))) {
                if (x.id.equals(o.targetId)) {
                    l = x;
                }
            }
            if (l == null || l.status != 1) {
                throw new Fail("该笔借款已放款，无需加急");
            }
            l.fields.put("expedited", "1");
        }
        for (Coupon c : coupons(st.users.get(o.userId))) {
            if (c.id.equals(o.couponId)) {
                c.used = true;
            }
        }
        o.paid = true;
    }

    /** type "3" repayment, "2" loan; the trade password must match the stored hash. */
    private Object protocolPay(Req r) {
        User u = r.user;
        if (u == null) {
            throw new Fail("E002", "登录已失效，请重新登录");
        }
        if (!u.id.equals(r.opt("userId"))) {
            throw new Fail("用户信息不符，请重新登录");
        }
        PayOrder o = order(u, r.p("orderId"));
        if (!r.opt("type").equals("REPAY".equals(o.bizType) ? "3" : "2")) {
            throw new Fail("订单类型不符");
        }
        if (u.tradePassword == null) {
            throw new Fail("请先设置交易密码");
        }
        if (!u.tradePassword.equals(r.opt("tradePwd"))) {
            throw new Fail("交易密码错误");
        }
        pay(o);
        return "支付成功";
    }

    /** The address of the stand-in FuYou page for the user's newest unpaid order. */
    private Object payPageUrl(Req r) {
        if (r.user == null) {
            throw new Fail("E002", "登录已失效，请重新登录");
        }
        PayOrder last = null;
        for (PayOrder o : orders.values()) {
            if (o.userId.equals(r.user.id) && !o.paid) {
                last = o;
            }
        }
        if (last == null) {
            throw new Fail("没有待支付的订单");
        }
        return "http://" + r.host + BackendServer.BASE + "payFuYou/pay/page?orderId=" + last.orderId + "&token=" + r.token;
    }

    private Object payPage(Req r) {
        PayOrder o = order(r.user, r.opt("orderId"));
        return LoanApi.html("富友支付", "<p>支付金额：" + Store.money(o.amt / 100.0) + "元</p><p>银行卡：尾号" + Store.tail(r.user.card.cardNo)
                + "</p><p><a id=\"confirm\" href=\"" + BackendServer.BASE + "payFuYou/pay/confirm?orderId=" + o.orderId
                + "&token=" + r.token + "\">确认支付</a></p>");
    }

    private Object payPageConfirm(Req r) {
        pay(order(r.user, r.opt("orderId")));
        return LoanApi.html("富友支付", "<p>支付成功</p>");
    }
}
