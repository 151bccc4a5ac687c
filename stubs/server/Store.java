// State of the backend stand-in (see BackendServer): seed data and config read from the data folder, and
// the in-memory model (users, sessions, SMS codes, certification data, bank cards, loans, repayments,
// borrow records). Callers hold the store's lock (BackendServer runs each handler under it).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

final class Store {
    static final long DAY = 86_400_000L;
    /** Display names of the certification items, as user-authinfo shows them. */
    static final Map<String, String> ITEM_NAMES = new LinkedHashMap<>();

    static {
        ITEM_NAMES.put("IDCARD_REALNAME", "实名认证");
        ITEM_NAMES.put("IDCARD_PHOTO", "身份证照片");
        ITEM_NAMES.put("IDCARD_FACE", "人脸识别");
        ITEM_NAMES.put("LIVING_PLACE", "居住信息");
        ITEM_NAMES.put("COMPANY_INFO", "工作信息");
        ITEM_NAMES.put("CONTACT_INFO", "紧急联系人");
        ITEM_NAMES.put("SOCIAL_INFO", "社交信息");
        ITEM_NAMES.put("BANKCARD_INFO", "收款银行卡");
        ITEM_NAMES.put("PHONENUM_INFO", "运营商认证");
    }

    final Path dataDir;
    final JsonObject config;
    final JsonArray banks;
    final JsonArray articles;
    final JsonArray products;
    final JsonArray activities;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final List<Code> codes = new ArrayList<>();
    final List<BackendServer.Sms> outbox = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, PendingBind> pendingBinds = new HashMap<>();
    final Map<String, PhoneTask> phoneTasks = new HashMap<>();
    final List<Loan> loans = new ArrayList<>();
    final List<Repayment> repayments = new ArrayList<>();
    final List<BorrowRecord> records = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 20000;

    Store(Path dataDir) {
        this.dataDir = dataDir;
        config = read("config.json").getAsJsonObject();
        banks = read("banks.json").getAsJsonArray();
        articles = read("articles.json").getAsJsonArray();
        products = read("products.json").getAsJsonArray();
        activities = read("activities.json").getAsJsonArray();
    }

    private JsonElement read(String name) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("backend data file missing: " + dataDir.resolve(name).toAbsolutePath(), e);
        }
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** Ids of every kind come from one sequence, as numeric strings above 20000. */
    String nextId() {
        return String.valueOf(++seq);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- config ----

    double num(String key) {
        return config.get(key).getAsDouble();
    }

    long millis(String secondsKey) {
        return (long) (num(secondsKey) * 1000);
    }

    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : config.getAsJsonArray(key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    // ---- users and sessions ----

    static final class User {
        String id;
        String phone;
        String password;
        String tradePassword;
        String userNo;
        int status = 1;
        String creditLevel = "";
        double creditLimit;
        int borrowStatus;
        long activatedAt;
        long createdAt;
        String zmOpenid;
        Map<String, String> device = new HashMap<>();
        Map<String, String> lastReport;
        IdCert idCert;
        Address address;
        Work work;
        Social social;
        List<JsonElement> relations;
        BankCard card;
        boolean phoneAuthed;
        String carrier;
    }

    User userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    // ---- SMS codes ----

    static final class Code {
        String phone;
        String purpose;
        String key;
        String code;
        long expiresAt;
        boolean used;
    }

    /** Makes a code, puts it in the outbox (and on the console) and returns it. */
    String sendCode(String phone, String purpose, String key, String what) {
        int len = (int) num("smsCodeLength");
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < len; i++) {
            digits.append(random.nextInt(10));
        }
        Code c = new Code();
        c.phone = phone;
        c.purpose = purpose;
        c.key = key;
        c.code = digits.toString();
        c.expiresAt = now() + millis("smsCodeExpirySeconds");
        codes.add(c);
        String text = "【借款商城】您的" + what + "验证码为" + c.code + "，" + (int) (num("smsCodeExpirySeconds") / 60) + "分钟内有效。";
        BackendServer.Sms sms = new BackendServer.Sms(phone, purpose, key, c.code, text, now());
        outbox.add(sms);
        System.out.println(sms);
        return c.code;
    }

    /** Checks the newest code sent for this phone and purpose (and key, if given), and uses it up. */
    void useCode(String phone, String purpose, String key, String given) {
        Code latest = null;
        for (Code c : codes) {
            if (c.phone.equals(phone) && c.purpose.equals(purpose) && (key == null || key.equals(c.key))) {
                latest = c;
            }
        }
        if (latest == null || given == null || !latest.code.equals(given.trim())) {
            throw new BackendServer.Fail("验证码错误");
        }
        if (latest.used) {
            throw new BackendServer.Fail("验证码已使用，请重新获取");
        }
        if (now() > latest.expiresAt) {
            throw new BackendServer.Fail("验证码已过期，请重新获取");
        }
        latest.used = true;
    }

    // ---- certification ----

    static final class IdCert {
        String id;
        String userId;
        String name;
        String cardNo;
        String birthday;
        String nation;
        String gender;
        String address;
        String agency;
        String validDateBegin;
        String validDateEnd;
        String frontImg;
        String backImg;
        String facePhoto;
        int status;
        String addtime;
    }

    static final class Address {
        String id;
        String province;
        String city;
        String district;
        String street;
        String residenceTimeValue;
        int marriageStatus;
    }

    static final class Work {
        String id;
        String industry;
        String jobTitle;
        String companyName;
        String companyPlace;
        String companyAddress;
        String companyTel;
    }

    static final class Social {
        String qq;
        String weixin;
    }

    static final class BankCard {
        String cardNo;
        String bankId;
        String bankCode;
        String bankName;
        String cardMobile;
    }

    static final class PendingBind {
        String mchntSsn;
        String userId;
        String cardNo;
        String mobile;
        JsonObject bank;
    }

    static final class PhoneTask {
        String tokenStr;
        String userId;
        String account;
        String website;
        String password;
        boolean done;
    }

    /** Whether one certification item is done, from what is stored. */
    boolean authed(User u, String item) {
        switch (item) {
            case "IDCARD_REALNAME":
                return u.idCert != null && u.idCert.status == 2;
            case "IDCARD_PHOTO":
                return u.idCert != null && u.idCert.frontImg != null && u.idCert.backImg != null;
            case "IDCARD_FACE":
                return u.idCert != null && u.idCert.facePhoto != null;
            case "LIVING_PLACE":
                return u.address != null;
            case "COMPANY_INFO":
                return u.work != null;
            case "CONTACT_INFO":
                return u.relations != null && !u.relations.isEmpty();
            case "SOCIAL_INFO":
                return u.social != null;
            case "BANKCARD_INFO":
                return u.card != null;
            case "PHONENUM_INFO":
                return u.phoneAuthed;
            default:
                throw new IllegalArgumentException("unknown certification item " + item);
        }
    }

    /** Display names of the items of a config list that the user has not done yet. */
    List<String> missing(User u, String configKey) {
        List<String> out = new ArrayList<>();
        for (String item : list(configKey)) {
            if (!authed(u, item)) {
                out.add(ITEM_NAMES.get(item));
            }
        }
        return out;
    }

    // ---- cash loans ----

    static final class Loan {
        String id;
        String userId;
        double money;
        int term;
        double fee;
        double interest;
        double dailyRate;
        long appliedAt;
        Map<String, String> fields = new HashMap<>();
        /** Progress: 1 reviewing (or approved, awaiting payout), 2 rejected, 3 paid out, 5 due, 7 repaid. */
        int status = 1;
        Boolean approved;
        String remark = "";
        long reviewedAt;
        long paidAt;
        long confirmedAt;
        long repaidAt;
        String repaymentId;
        String recordId;
        String cardTail;
        boolean closed;
    }

    static final class Repayment {
        String id;
        String userId;
        String loanId;
        double capital;
        double interest;
        long planDate;
        long repaymentDate;
        /** 0 unsettled, 3 settled. */
        int status;
        int overdueDays;
        double overdueFee;
        String channel;
    }

    static final class BorrowRecord {
        String id;
        String userId;
        String loanId;
        double capital;
        double interest;
        int term;
        String status;
        long fangTime;
        long repaymentDate;
        long realRepaymentTime;
    }

    /** The user's loan that is not closed yet, brought up to date, or null. */
    Loan currentLoan(User u) {
        for (int i = loans.size() - 1; i >= 0; i--) {
            Loan l = loans.get(i);
            if (l.userId.equals(u.id) && !l.closed) {
                advance(l);
                return l;
            }
        }
        return null;
    }

    /** Works out review and payout from the apply time and the configured delays. */
    void advance(Loan l) {
        long now = now();
        if (l.status == 1 && l.approved == null && now >= l.appliedAt + millis("reviewDelaySeconds")) {
            l.reviewedAt = l.appliedAt + millis("reviewDelaySeconds");
            User u = users.get(l.userId);
            List<String> missing = missing(u, "loanReviewItems");
            double available = u.creditLimit - usedCredit(u, l);
            if (u.borrowStatus != 1) {
                reject(l, "信用额度未激活");
            } else if (!missing.isEmpty()) {
                reject(l, "未完成" + String.join("、", missing));
            } else if (l.money > available) {
                reject(l, "借款金额超过可用额度");
            } else {
                l.approved = true;
                l.remark = "审核已通过，资金将打入您的银行卡";
            }
        }
        // an expedited loan (ShopApi) is paid out as soon as it is approved
        long payoutDelay = "1".equals(l.fields.get("expedited")) ? 0 : millis("payoutDelaySeconds");
        if (l.status == 1 && Boolean.TRUE.equals(l.approved) && now >= l.reviewedAt + payoutDelay) {
            l.status = 3;
            l.paidAt = l.reviewedAt + payoutDelay;
            User u = users.get(l.userId);
            l.cardTail = u.card == null ? "" : tail(u.card.cardNo);
            l.remark = "借款已打入您的银行卡，请确认收款";
            BorrowRecord r = new BorrowRecord();
            r.id = nextId();
            r.userId = l.userId;
            r.loanId = l.id;
            r.capital = l.money;
            r.interest = l.interest;
            r.term = l.term;
            r.status = "3";
            r.fangTime = l.paidAt;
            r.repaymentDate = l.paidAt + l.term * DAY;
            records.add(r);
            l.recordId = r.id;
        }
    }

    private void reject(Loan l, String reason) {
        l.approved = false;
        l.status = 2;
        l.remark = "很抱歉，您的借款申请未通过审核：" + reason;
        if ("credit".equals(l.fields.get("kind"))) {
            // a refused loan by amount (ShopApi) freezes the credit line until it is certified again
            l.closed = true;
            users.get(l.userId).status = 4;
        }
    }

    /** When a rejected loan may be confirmed and a new one applied for. */
    long reapplyAt(Loan l) {
        return l.reviewedAt + millis("reapplyWaitSeconds");
    }

    /** Credit held by the user's open loans (reviewing, paid out or due), leaving out one loan. */
    double usedCredit(User u, Loan except) {
        double used = 0;
        for (Loan l : loans) {
            if (l != except && l.userId.equals(u.id) && !l.closed && (l.status == 1 || l.status == 3 || l.status == 5)) {
                used += l.money;
            }
        }
        // an approved shop order (OrderApi) holds its price until its repayment, which has no loan, is settled
        for (Repayment r : repayments) {
            if (r.loanId == null && r.userId.equals(u.id) && r.status == 0) {
                used += r.capital;
            }
        }
        return used;
    }

    // ---- shop orders (kept by OrderApi) ----

    /** Brings the user's shop orders up to date (review, transfer payout); run before each signed-in request. */
    Consumer<User> refreshOrders = u -> { };
    /** What auth/user/info reports of the user's open shop order: lastOrderStatus, orderId, currentProduct. */
    Function<User, Map<String, Object>> openOrder = u -> BackendServer.map("lastOrderStatus", 0, "orderId", 0L);

    Repayment openRepayment(User u) {
        for (Repayment r : repayments) {
            if (r.userId.equals(u.id) && r.status == 0) {
                return r;
            }
        }
        return null;
    }

    int overdueDays(Repayment r) {
        if (r.status != 0) {
            return r.overdueDays;
        }
        long late = now() - r.planDate;
        return late > 0 ? (int) (late / DAY) + (late % DAY > 0 ? 1 : 0) : 0;
    }

    double overdueFee(Repayment r) {
        return r.status != 0 ? r.overdueFee : round(r.capital * num("overdueDailyRate") * overdueDays(r));
    }

    double amountDue(Repayment r) {
        return round(r.capital + r.interest + overdueFee(r));
    }

    /** Settles a repayment: the loan becomes repaid and its borrow record gets the repayment time. */
    void settle(Repayment r, String channel) {
        r.overdueDays = overdueDays(r);
        r.overdueFee = overdueFee(r);
        r.status = 3;
        r.repaymentDate = now();
        r.channel = channel;
        for (Loan l : loans) {
            if (l.id.equals(r.loanId)) {
                l.status = 7;
                l.repaidAt = r.repaymentDate;
                l.remark = "您的本期借款已全部还清";
                for (BorrowRecord b : records) {
                    if (b.id.equals(l.recordId)) {
                        b.realRepaymentTime = r.repaymentDate;
                    }
                }
            }
        }
    }

    Repayment repayment(String id) {
        for (Repayment r : repayments) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    // ---- formatting ----

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** An amount as the app parses it: plain digits, at most two decimals, no trailing zeros. */
    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String tail(String cardNo) {
        return cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
    }

    static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
