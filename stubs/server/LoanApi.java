// Backend stand-in (see BackendServer): the cash loan. Fees, application, review and payout (worked out
// on read from the apply time and the configured delays), confirmation, repayment (also through the bank
// and Alipay pages, which stand in for those payment hosts), the limit rise, the borrow records, and the
// Zhima authorisation page and callback (a stand-in for that host).
package server;

import server.BackendServer.Fail;
import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.Store.BorrowRecord;
import server.Store.Loan;
import server.Store.Repayment;
import server.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

final class LoanApi {
    private final Store st;

    LoanApi(Store st) {
        this.st = st;
    }

    void register(BackendServer s) {
        s.post("auth/fee-info", r -> map("rate", st.num("feeRate"), "loanTerm", String.join(",", st.list("loanTerms"))));
        s.post("auth/borrow-fee", this::fee);
        s.post("auth/zhima/authquery", this::zhima);
        s.get("zmxy/auth", this::zhimaPage);
        s.get("zmxy/auth/confirm", this::zhimaConfirm);
        s.get("zmxy_callback", r -> html("芝麻信用授权", "<p>授权成功</p>"));
        s.post("auth/borrow-apply", this::apply);
        s.post("auth/borrow-progress", this::progress);
        s.post("auth/verify-fail-confirm", this::failConfirm);
        s.post("auth/pay-confirm", this::payConfirm);
        s.post("auth/repayment", this::repay);
        s.post("auth/repayment-confirm", this::repayConfirm);
        s.post("auth/borrow-list", this::records);
        s.post("auth/borrow-info", this::record);
        s.get("auth/payLianlian/pay/active", this::bankPage);
        s.get("auth/payLianlian/pay/confirm", this::bankConfirm);
        s.get("payLianlian/pay/zgqbpaylianlianfinish", r -> finishPage(r, "银行卡还款"));
        s.get("payEbj/pay/alipay", this::alipayPage);
        s.get("payEbj/pay/alipay/confirm", this::alipayConfirm);
        s.get("payEbj/pay/alipay/finish", r -> finishPage(r, "支付宝还款"));
    }

    private int term(Req r) {
        String term = r.need("term", "请选择借款期限");
        if (!st.list("loanTerms").contains(term)) {
            throw new Fail("借款期限不正确");
        }
        return Integer.parseInt(term);
    }

    private static double money(Req r) {
        try {
            double m = Double.parseDouble(r.need("money", "请输入借款金额"));
            if (m > 0) {
                return m;
            }
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        throw new Fail("借款金额不正确");
    }

    /** BorrowFeeEntity for an amount and term. */
    private Object fee(Req r) {
        double money = money(r);
        int term = term(r);
        double interest = Store.round(money * term * st.num("dailyInterestRate"));
        return map("borrowCapital", Store.money(money), "interest", Store.money(interest), "handFee", st.num("handFee"),
                "rate", st.num("feeRate"), "totalMoney", Store.money(money + interest), "loanTerm", String.valueOf(term));
    }

    /** AuthZhimaInfo: the Zhima authorisation the user gave on the Zhima page. */
    private Object zhima(Req r) {
        if (!r.user.id.equals(r.opt("userId")) || r.user.zmOpenid == null) {
            throw new Fail("请先完成芝麻信用授权");
        }
        return map("zmOpenid", r.user.zmOpenid, "authorized", true);
    }

    // Stand-in for the Zhima authorisation host: agreeing on its page records the grant, then the page
    // goes on to the app's callback address.
    private Object zhimaPage(Req r) {
        User u = st.users.get(r.opt("userId"));
        if (u == null) {
            return html("芝麻信用授权", "<p>用户不存在</p>");
        }
        return html("芝麻信用授权", "<p>授权查询您的芝麻信用（" + Store.maskPhone(u.phone) + "）</p><p><a id=\"confirm\" href=\""
                + BackendServer.BASE + "zmxy/auth/confirm?userId=" + u.id + "\">同意授权</a></p>");
    }

    /**
     * The grant is stored on a plain GET that carries only the userId, and the open id is built
     * from that id. Zhima Credit's own page has the user sign in and issues its own open id.
     */
    private Object zhimaConfirm(Req r) {
        User u = st.users.get(r.opt("userId"));
        if (u == null) {
            return html("芝麻信用授权", "<p>用户不存在</p>");
        }
        u.zmOpenid = "zm" + u.id;
        return Reply.redirect(BackendServer.BASE + "zmxy_callback?open_id=" + u.zmOpenid);
    }

    private Object apply(Req r) {
        User u = r.user;
        if (u.borrowStatus != 1) {
            throw new Fail("请先激活信用额度");
        }
        Loan cur = st.currentLoan(u);
        if (cur != null) {
            throw new Fail(cur.status == 2 ? "您的借款申请未通过审核，请确认后再申请" : "您有一笔借款尚未结清");
        }
        double money = money(r);
        Loan l = newLoan(st, r, money, term(r));
        l.fee = Store.round(money * st.num("feeRate") + st.num("handFee"));
        for (String k : new String[]{"apps", "deviceNum", "latitude", "longitude", "bqsZmOpenId", "blackBox", "deviceId", "CXDeviceId"}) {
            l.fields.put(k, r.opt(k));
        }
        st.loans.add(l);
        return null;
    }

    /**
     * A new loan of the request's user, under the rules that the cash loan and the shop's loan by amount
     * share: at least loanMin, at most the credit left, interest at the daily rate. The caller adds it.
     */
    static Loan newLoan(Store st, Req r, double money, int term) {
        if (money < st.num("loanMin")) {
            throw new Fail("借款金额不能低于" + Store.money(st.num("loanMin")) + "元");
        }
        double available = r.user.creditLimit - st.usedCredit(r.user, null);
        if (money > available) {
            throw new Fail("借款金额超过可用额度（可用" + Store.money(available) + "元）");
        }
        Loan l = new Loan();
        l.id = st.nextId();
        l.userId = r.user.id;
        l.money = money;
        l.term = term;
        l.dailyRate = st.num("dailyInterestRate");
        l.interest = Store.round(money * term * l.dailyRate);
        l.appliedAt = r.now;
        l.remark = "您的借款申请正在审核中，请耐心等待";
        return l;
    }

    /** BorrowProgressInfo: status 0 none, 1 reviewing, 2 rejected, 3 paid out, 5 due, 7 repaid. */
    private Object progress(Req r) {
        Loan l = st.currentLoan(r.user);
        if (l == null) {
            return map("status", 0, "remark", "");
        }
        Repayment rep = l.repaymentId == null ? null : st.repayment(l.repaymentId);
        long plan = rep != null ? rep.planDate : l.paidAt > 0 ? l.paidAt + l.term * Store.DAY : 0;
        String planDate = plan == 0 ? "" : String.valueOf(plan);
        Map<String, Object> data = map("id", rep != null ? rep.id : l.id, "userId", l.userId, "applyId", l.id,
                "status", String.valueOf(l.status),
                "totalMoney", Store.money(rep != null ? st.amountDue(rep) : l.money + l.interest),
                "capital", Store.money(l.money), "interestRate", l.dailyRate, "interest", Store.money(l.interest),
                "borrowFee", Store.money(l.fee), "loanTerm", String.valueOf(l.term), "repaymentStyle", "到期一次性还本付息",
                "repaymentDate", planDate, "planDate", planDate, "endDate", planDate,
                "addtime", String.valueOf(l.appliedAt), "borrowTime", l.paidAt == 0 ? "" : String.valueOf(l.paidAt),
                "verifyTime", l.reviewedAt == 0 ? "" : String.valueOf(l.reviewedAt),
                "username", r.user.phone, "borrowId", l.id, "systemTime", String.valueOf(r.now),
                "remainTime", l.status == 2 ? Math.max(0, st.reapplyAt(l) - r.now) : 0L);
        return map("status", l.status, "remark", l.remark, "progress", steps(l, rep), "data", data);
    }

    private List<Map<String, Object>> steps(Loan l, Repayment rep) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(step("借款申请已提交", "借款" + Store.money(l.money) + "元，期限" + l.term + "天", l.appliedAt));
        if (l.approved == null) {
            out.add(step("审核中", "您的借款申请正在审核中", l.appliedAt));
        } else if (!l.approved) {
            out.add(step("审核未通过", l.remark, l.reviewedAt));
        } else {
            out.add(step("审核通过", "您的借款申请已通过审核", l.reviewedAt));
            if (l.paidAt == 0) {
                out.add(step("放款中", "资金正在打入您的银行卡", l.reviewedAt));
            } else {
                out.add(step("已放款", Store.money(l.money - l.fee) + "元已打入尾号" + l.cardTail + "的银行卡", l.paidAt));
            }
        }
        if (rep != null) {
            out.add(step("已确认收款", "请于" + date(rep.planDate) + "前还款", l.confirmedAt));
            if (rep.status == 3) {
                out.add(step("已还款", "已还款" + Store.money(st.amountDue(rep)) + "元", rep.repaymentDate));
            }
        }
        return out;
    }

    private static Map<String, Object> step(String title, String detail, long time) {
        return map("title", title, "detail", detail, "time", String.valueOf(time));
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    private Object failConfirm(Req r) {
        Loan l = st.currentLoan(r.user);
        if (l == null || l.status != 2) {
            throw new Fail("当前没有未通过审核的借款申请");
        }
        if (r.now < st.reapplyAt(l)) {
            throw new Fail("请于" + date(st.reapplyAt(l)) + "后重新申请");
        }
        l.closed = true;
        return null;
    }

    private Object payConfirm(Req r) {
        Loan l = st.currentLoan(r.user);
        if (l == null || l.status != 3 || !l.id.equals(r.opt("borrowId"))) {
            throw new Fail("没有待确认的借款");
        }
        Repayment rep = new Repayment();
        rep.id = st.nextId();
        rep.userId = l.userId;
        rep.loanId = l.id;
        rep.capital = l.money;
        rep.interest = l.interest;
        rep.planDate = r.now + l.term * Store.DAY;
        st.repayments.add(rep);
        l.status = 5;
        l.confirmedAt = r.now;
        l.repaymentId = rep.id;
        l.remark = "请于" + date(rep.planDate) + "前按时还款";
        for (BorrowRecord b : st.records) {
            if (b.id.equals(l.recordId)) {
                b.repaymentDate = rep.planDate;
            }
        }
        return null;
    }

    /** The user's unsettled repayment with this id. */
    private Repayment openRepayment(User u, String id) {
        Repayment rep = id == null ? null : st.repayment(id);
        if (rep == null || !rep.userId.equals(u.id) || rep.status != 0) {
            throw new Fail("没有待还的借款");
        }
        return rep;
    }

    private Object repay(Req r) {
        Repayment rep = openRepayment(r.user, r.p("repaymentId"));
        if (r.user.card == null) {
            throw new Fail("请先绑定银行卡");
        }
        st.settle(rep, "card");
        return null;
    }

    /** RpConfirmEntity: flag 0 with the new limit when an on-time repayment raises it, else flag 1. */
    private Object repayConfirm(Req r) {
        User u = r.user;
        Loan l = st.currentLoan(u);
        if (l == null || l.status != 7 || !String.valueOf(l.repaymentId).equals(r.opt("repaymentId"))) {
            throw new Fail("没有待确认的还款");
        }
        l.closed = true;
        double raised = Math.min(st.num("creditLimitMax"), u.creditLimit + st.num("creditLimitStep"));
        if (st.repayment(l.repaymentId).overdueDays == 0 && raised > u.creditLimit) {
            u.creditLimit = raised;
            return map("flag", 0, "money", raised);
        }
        return map("flag", 1);
    }

    // ---- borrow records ----

    private Map<String, Object> recordView(BorrowRecord b) {
        Loan loan = null;
        for (Loan l : st.loans) {
            if (l.id.equals(b.loanId)) {
                loan = l;
            }
        }
        Repayment rep = loan == null || loan.repaymentId == null ? null : st.repayment(loan.repaymentId);
        int late = rep == null ? 0 : st.overdueDays(rep);
        return map("id", b.id, "capital", Store.money(b.capital), "status", b.status, "fangTime", String.valueOf(b.fangTime),
                "loanTerm", String.valueOf(b.term), "repaymentDate", String.valueOf(b.repaymentDate),
                "realRepaymentTime", b.realRepaymentTime == 0 ? null : String.valueOf(b.realRepaymentTime),
                "interest", Store.money(b.interest), "overdueDay", late == 0 ? null : String.valueOf(late),
                "overdueFee", Store.money(rep == null ? 0 : st.overdueFee(rep)));
    }

    private Object records(Req r) {
        st.currentLoan(r.user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.records.size() - 1; i >= 0; i--) {
            if (st.records.get(i).userId.equals(r.user.id)) {
                rows.add(recordView(st.records.get(i)));
            }
        }
        return Reply.page(rows, Math.max(1, InfoApi.intOr(r.opt("page"), 1)), (int) st.num("pageSize"));
    }

    private Object record(Req r) {
        st.currentLoan(r.user);
        for (BorrowRecord b : st.records) {
            if (b.id.equals(r.opt("borrowId")) && b.userId.equals(r.user.id)) {
                return recordView(b);
            }
        }
        throw new Fail("借款记录不存在");
    }

    // ---- payment pages (stand-ins for the bank and Alipay hosts) ----

    /** A stand-in payment or authorisation page. */
    static Reply html(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>");
    }

    private Object bankPage(Req r) {
        Repayment rep = st.repayment(r.opt("repaymentId"));
        if (rep == null || !rep.userId.equals(r.user.id)) {
            return html("银行卡还款", "<p>还款单不存在</p>");
        }
        String finish = BackendServer.BASE + "payLianlian/pay/zgqbpaylianlianfinish?repaymentId=" + rep.id;
        if (rep.status != 0) {
            return html("银行卡还款", "<p>该笔借款已还清</p><p><a href=\"" + finish + "\">返回</a></p>");
        }
        if (r.user.card == null) {
            return html("银行卡还款", "<p>应还" + Store.money(st.amountDue(rep)) + "元</p><p>请先绑定银行卡</p>");
        }
        return html("银行卡还款", "<p>应还金额：" + Store.money(st.amountDue(rep)) + "元</p><p>扣款银行卡："
                + r.user.card.bankName + "（尾号" + Store.tail(r.user.card.cardNo) + "）</p><p><a id=\"confirm\" href=\""
                + BackendServer.BASE + "auth/payLianlian/pay/confirm?repaymentId=" + rep.id + "&token=" + r.token
                + "\">确认还款</a></p>");
    }

    /**
     * The repayment is settled against the bound card with no call to any bank, so no card is
     * charged and no payment can fail here.
     */
    private Object bankConfirm(Req r) {
        Repayment rep = st.repayment(r.opt("repaymentId"));
        if (rep == null || !rep.userId.equals(r.user.id)) {
            return html("银行卡还款", "<p>还款单不存在</p>");
        }
        if (rep.status == 0) {
            if (r.user.card == null) {
                return html("银行卡还款", "<p>请先绑定银行卡</p>");
            }
            st.settle(rep, "bank");
        }
        return Reply.redirect(BackendServer.BASE + "payLianlian/pay/zgqbpaylianlianfinish?repaymentId=" + rep.id);
    }

    private Object alipayPage(Req r) {
        Repayment rep = st.repayment(r.opt("repaymentId"));
        if (rep == null) {
            return html("支付宝还款", "<p>还款单不存在</p>");
        }
        if (rep.status != 0) {
            return html("支付宝还款", "<p>该笔借款已还清</p>");
        }
        return html("支付宝还款", "<p>应付金额：" + Store.money(st.amountDue(rep)) + "元</p><p><a id=\"confirm\" href=\""
                + BackendServer.BASE + "payEbj/pay/alipay/confirm?repaymentId=" + rep.id + "\">确认支付</a></p>");
    }

    /**
     * Opening this confirm address settles the repayment at once on a plain GET, with no login
     * token and no money moved. Alipay itself has the payer sign in and pay on its own pages
     * before a payment counts.
     */
    private Object alipayConfirm(Req r) {
        Repayment rep = st.repayment(r.opt("repaymentId"));
        if (rep == null) {
            return html("支付宝还款", "<p>还款单不存在</p>");
        }
        if (rep.status == 0) {
            st.settle(rep, "alipay");
        }
        return Reply.redirect(BackendServer.BASE + "payEbj/pay/alipay/finish?repaymentId=" + rep.id);
    }

    private Object finishPage(Req r, String title) {
        Repayment rep = st.repayment(r.opt("repaymentId"));
        boolean paid = rep != null && rep.status == 3;
        return html(title, paid ? "<p>还款成功，已还" + Store.money(st.amountDue(rep)) + "元</p>" : "<p>还款未完成</p>");
    }
}
