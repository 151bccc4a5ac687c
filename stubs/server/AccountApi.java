// Backend stand-in (see BackendServer): accounts and sessions. SMS codes, registration, login, password
// reset, the user's account figures, the certification tree, the start-up report and the unverify switch.
package server;

import server.BackendServer.Fail;
import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.Store.User;

import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

final class AccountApi {
    /** vcode flags: 1 trade password, 2 registration, 3 login password reset. */
    static final int FLAG_TRADE = 1;
    static final int FLAG_REGISTER = 2;
    static final int FLAG_RESET = 3;

    private final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    void register(BackendServer s) {
        s.post("vcode", this::vcode);
        s.post("checkphone", this::checkPhone);
        s.post("regist", this::regist);
        s.post("login", this::login);
        s.post("updatePassword", this::updatePassword);
        s.post("auth/user/info", this::userInfo);
        s.post("auth/user-authinfo", this::authInfo);
        s.post("auth/app/start/collect", this::collect);
        s.post("auth/change/unverified", this::unverified);
    }

    static String phone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return phone;
    }

    private Object vcode(Req r) {
        String phone = phone(r);
        int flag;
        try {
            flag = Integer.parseInt(r.opt("flag"));
        } catch (NumberFormatException e) {
            flag = 0;
        }
        if (flag != FLAG_TRADE && flag != FLAG_REGISTER && flag != FLAG_RESET) {
            throw new Fail("验证码类型不正确");
        }
        boolean known = st.userByPhone(phone) != null;
        if (flag == FLAG_REGISTER && known) {
            throw new Fail("该手机号已注册");
        }
        if (flag != FLAG_REGISTER && !known) {
            throw new Fail("该手机号未注册");
        }
        String messageToken = st.randomHex(16);
        st.sendCode(phone, "vcode" + flag, messageToken, flag == FLAG_REGISTER ? "注册" : flag == FLAG_RESET ? "找回密码" : "交易密码");
        return Reply.body(map("data", messageToken));
    }

    private Object checkPhone(Req r) {
        return st.userByPhone(phone(r)) != null ? 1 : 0;
    }

    private Object regist(Req r) {
        String phone = phone(r);
        if (st.userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        String password = r.need("password", "请输入密码");
        st.useCode(phone, "vcode" + FLAG_REGISTER, r.opt("token"), r.need("vcode", "请输入验证码")); // the code of that messageToken
        User u = new User();
        u.id = st.nextId();
        u.phone = phone;
        u.password = password;
        u.userNo = "NO" + u.id;
        u.createdAt = r.now;
        u.device.put("blackBox", r.opt("blackBox"));
        u.device.put("deviceId", r.opt("deviceId"));
        st.users.put(u.id, u);
        return null;
    }

    private Object login(Req r) {
        String phone = r.opt("mobile").isEmpty() ? r.need("username", "请输入手机号") : r.opt("mobile");
        String password = r.need("password", "请输入密码");
        User u = st.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!u.password.equals(password)) {
            throw new Fail("密码错误");
        }
        String token = st.randomHex(20);
        st.sessions.put(token, u.id);
        u.device.put("deviceId", r.opt("deviceId"));
        return Reply.body(map("data", token));
    }

    private Object updatePassword(Req r) {
        String phone = phone(r);
        User u = st.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        String password = r.need("newPassword", "请输入新密码");
        st.useCode(phone, "vcode" + FLAG_RESET, r.opt("token"), r.need("vcode", "请输入验证码"));
        u.password = password;
        return null;
    }

    private Object userInfo(Req r) {
        User u = r.user;
        Store.Repayment due = st.openRepayment(u);
        st.currentLoan(u);
        Map<String, Object> info = map("id", u.id, "mobile", u.phone, "username", u.phone, "userNo", u.userNo,
                "status", u.status, "creditLevel", u.creditLevel,
                "creditMoney", Store.money(u.borrowStatus == 1 ? u.creditLimit : 0),
                "idcard", u.idCert == null ? "" : u.idCert.cardNo,
                "realname", u.idCert == null ? "" : u.idCert.name,
                "usedMoney", Store.money(st.usedCredit(u, null)),
                "shouldRepayMoney", Store.money(due == null ? 0 : st.amountDue(due)),
                "repayId", due == null ? 0L : Long.parseLong(due.id),
                "borrowStatus", u.borrowStatus);
        info.putAll(st.openOrder.apply(u)); // lastOrderStatus, orderId, currentProduct (OrderApi)
        return info;
    }

    private Object authInfo(Req r) {
        User u = r.user;
        Map<String, Object> identity = section(u, "身份认证", 1, "IDCARD_FACE", "IDCARD_PHOTO", "IDCARD_REALNAME");
        Map<String, Object> personal = section(u, "个人信息", 2, "COMPANY_INFO", "LIVING_PLACE", "BANKCARD_INFO", "CONTACT_INFO", "SOCIAL_INFO");
        Map<String, Object> phone = section(u, "手机认证", 3, "PHONENUM_INFO");
        int step = 0;
        for (Map<String, Object> sec : List.of(identity, personal, phone)) {
            step += (int) sec.get("allAuthed");
        }
        return map("baitiaoFreezeTime", 0L, "baitiaoStatus", u.borrowStatus,
                "baitiaoFreeDay", String.valueOf((int) st.num("interestFreeDays")),
                "baitiaoFreeBeginTime", u.activatedAt == 0 ? "" : String.valueOf(u.activatedAt),
                "currentTime", String.valueOf(r.now),
                "allStep", 3, "authStep", step,
                "authReports", map("IDENTITY_INFORMATION", identity, "PERSONEL_INFO", personal, "PHONE_AUTH", phone));
    }

    private Map<String, Object> section(User u, String name, int order, String... items) {
        Map<String, Object> list = map();
        boolean all = true;
        for (String item : items) {
            boolean done = st.authed(u, item);
            all &= done;
            list.put(item, map("itemName", Store.ITEM_NAMES.get(item), "authed", done));
        }
        return map("name", name, "order", order, "itemCount", items.length, "allAuthed", all ? 1 : 0, "itemList", list);
    }

    private Object collect(Req r) {
        r.user.lastReport = Map.of("deviceId", r.opt("deviceId"), "deviceNum", r.opt("deviceNum"),
                "latitude", r.opt("latitude"), "longitude", r.opt("longitude"), "time", String.valueOf(r.now));
        return null;
    }

    private Object unverified(Req r) {
        r.user.borrowStatus = 0;
        r.user.status = 1; // a frozen line is unfrozen, to be certified and activated again
        return null;
    }
}
