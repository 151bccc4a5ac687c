// Backend stand-in (see BackendServer): the certification centre. Identity (ID number rules), address,
// work, social and contact information, the carrier check (which this server stands in for, with its
// codes in the outbox), credit-line activation, the agreement data and the trade-password state.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Fail;
import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.Store.User;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.BackendServer.map;

final class CertApi {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";

    private final Store st;

    CertApi(Store st) {
        this.st = st;
    }

    void register(BackendServer s) {
        s.post("auth/identity/identify-idcard-auth", this::idCardAuth);
        s.post("auth/user/IDCardInfo", r -> r.user.idCert);
        s.post("auth/custInfo/placeInfo", r -> r.user.address);
        s.post("auth/custInfo/placeOperate", this::placeOperate);
        s.post("auth/custInfo/workInfo", r -> r.user.work);
        s.post("auth/custInfo/workInfoOperate", this::workOperate);
        s.get("auth/custInfo/social-info", r -> r.user.social);
        s.post("auth/custInfo/social-info", this::socialOperate);
        s.post("auth/custInfo/relationship", r -> r.user.relations == null ? new ArrayList<>() : r.user.relations);
        s.post("auth/custInfo/relationshipOprate", this::relationOperate);
        s.post("auth/mobile/jxl/getCode", this::carrierStart);
        s.post("auth/mobile/jxl/submit", this::carrierSubmit);
        s.post("auth/mobileData/retryIdentifyingCode", this::carrierResend);
        s.post("auth/verified/all/v2/complete", this::complete);
        s.post("auth/active/baitiao", this::activate);
        s.post("auth/borrowAgreementInfo", this::agreement);
        s.post("auth/custInfo/tradePwdStateInfo", r -> Reply.body(map("state", r.user.tradePassword == null ? "0" : "1")));
    }

    // ---- identity ----

    /** Checks an 18-digit ID number (check digit, birth date, minimum age) and returns its birth date. */
    LocalDate checkIdNumber(String no, long now) {
        if (!no.matches("\\d{17}[\\dX]")) {
            throw new Fail("身份证号码格式不正确");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * WEIGHTS[i];
        }
        LocalDate birth;
        try {
            birth = LocalDate.parse(no.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd")
                    .withResolverStyle(java.time.format.ResolverStyle.STRICT));
        } catch (DateTimeParseException e) {
            birth = null;
        }
        LocalDate today = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate();
        if (CHECK_DIGITS.charAt(sum % 11) != no.charAt(17) || birth == null || birth.isAfter(today)) {
            throw new Fail("身份证号码不正确");
        }
        int minAge = (int) st.num("minAge");
        if (Period.between(birth, today).getYears() < minAge) {
            throw new Fail("未满" + minAge + "周岁，无法完成认证");
        }
        return birth;
    }

    private Object idCardAuth(Req r) {
        User u = r.user;
        if (u.idCert != null && u.idCert.status == 2) {
            throw new Fail("您已完成实名认证");
        }
        String name = r.need("name", "请输入姓名");
        String cardNo = r.need("cardNo", "请输入身份证号码").toUpperCase();
        LocalDate birth = checkIdNumber(cardNo, r.now);
        for (User other : st.users.values()) {
            if (other != u && other.idCert != null && cardNo.equals(other.idCert.cardNo)) {
                throw new Fail("该身份证已被其他账号认证");
            }
        }
        Store.IdCert c = new Store.IdCert();
        c.id = st.nextId();
        c.userId = u.id;
        c.name = name;
        c.cardNo = cardNo;
        c.birthday = r.opt("birthday").isEmpty() ? birth.toString() : r.opt("birthday");
        c.gender = r.opt("gender").isEmpty() ? ((cardNo.charAt(16) - '0') % 2 == 1 ? "男" : "女") : r.opt("gender");
        c.nation = r.opt("nation");
        c.address = r.opt("address");
        c.agency = r.opt("agency");
        c.validDateBegin = r.opt("validDateBegin");
        c.validDateEnd = r.opt("validDateEnd");
        c.frontImg = image(r, "frontImg", "idcard/" + u.id + "_front.jpg");
        c.backImg = image(r, "backImg", "idcard/" + u.id + "_back.jpg");
        c.facePhoto = image(r, "headImg", "idcard/" + u.id + "_head.jpg");
        c.status = 2;
        c.addtime = String.valueOf(r.now);
        u.idCert = c;
        return c.facePhoto == null ? "" : c.facePhoto;
    }

    /** Decodes a base64 image field into the image store; returns its path, or null if absent or not base64. */
    private String image(Req r, String field, String path) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(r.opt(field));
            if (data.length == 0) {
                return null;
            }
            st.images.put(path, data);
            return path;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- personal information ----

    private Object placeOperate(Req r) {
        Store.Address a = new Store.Address();
        a.province = r.need("province", "请选择居住地区");
        a.city = r.need("city", "请选择居住地区");
        a.district = r.need("district", "请选择居住地区");
        a.street = r.need("street", "请输入详细地址");
        a.residenceTimeValue = r.need("residenceTimeValue", "请选择居住时长");
        a.marriageStatus = InfoApi.intOr(r.opt("marriageStatus"), 0);
        if (a.marriageStatus < 1 || a.marriageStatus > 4) {
            throw new Fail("请选择婚姻状况");
        }
        a.id = r.user.address == null ? st.nextId() : r.user.address.id;
        r.user.address = a;
        return null;
    }

    private Object workOperate(Req r) {
        Store.Work w = new Store.Work();
        w.industry = r.need("industry", "请选择所属行业");
        w.jobTitle = r.need("jobTitle", "请输入职位");
        w.companyName = r.need("companyName", "请输入单位名称");
        w.companyPlace = r.need("companyPlace", "请选择单位所在地区");
        w.companyAddress = r.need("companyAddress", "请输入单位详细地址");
        w.companyTel = r.need("companyTel", "请输入单位电话");
        if (!w.companyTel.matches("[\\d-]{7,20}")) {
            throw new Fail("单位电话格式不正确");
        }
        w.id = r.user.work == null ? st.nextId() : r.user.work.id;
        r.user.work = w;
        return null;
    }

    private Object socialOperate(Req r) {
        Store.Social s = new Store.Social();
        s.qq = r.opt("qq");
        s.weixin = r.opt("weixin");
        if (s.qq.isEmpty() && s.weixin.isEmpty()) {
            throw new Fail("请填写QQ或微信");
        }
        if (!s.qq.isEmpty() && !s.qq.matches("\\d{5,12}")) {
            throw new Fail("QQ号码格式不正确");
        }
        r.user.social = s;
        return true;
    }

    /**
     * Stores the contacts as sent: an array of them, or one JSON object whose keys end in the
     * contact's number (name1, mobile1, relation1, name2, ...; a key with no number is contact "").
     */
    private Object relationOperate(Req r) {
        List<JsonElement> list = new ArrayList<>();
        if (r.json != null && r.json.isJsonArray()) {
            r.json.getAsJsonArray().forEach(list::add);
        } else if (r.json != null && r.json.isJsonObject()) {
            Map<String, JsonObject> byNumber = new TreeMap<>();
            for (Map.Entry<String, JsonElement> kv : r.json.getAsJsonObject().entrySet()) {
                String key = kv.getKey();
                if (!key.equals("token")) {
                    String base = key.replaceAll("\\d+$", "");
                    byNumber.computeIfAbsent(key.substring(base.length()), n -> new JsonObject()).add(base, kv.getValue());
                }
            }
            list.addAll(byNumber.values());
        }
        list.removeIf(e -> !e.isJsonObject() || e.getAsJsonObject().size() == 0);
        if (list.isEmpty()) {
            throw new Fail("请填写紧急联系人");
        }
        for (JsonElement e : list) {
            e.getAsJsonObject().entrySet().forEach(kv -> {
                JsonElement v = kv.getValue();
                if (v.isJsonNull() || v.isJsonPrimitive() && v.getAsString().trim().isEmpty()) {
                    throw new Fail("请填写完整的联系人信息");
                }
            });
        }
        r.user.relations = list;
        return null;
    }

    // ---- carrier check (this server stands in for the carrier service) ----

    private Object carrierStart(Req r) {
        User u = r.user;
        String password = r.need("password", "请输入服务密码");
        JsonElement website = st.config.getAsJsonObject("carriers").get(u.phone.substring(0, 3));
        if (website == null) {
            throw new Fail("暂不支持该手机号的运营商");
        }
        Store.PhoneTask t = new Store.PhoneTask();
        t.tokenStr = st.randomHex(12);
        t.userId = u.id;
        t.account = u.phone;
        t.website = website.getAsString();
        t.password = password;
        st.phoneTasks.put(t.tokenStr, t);
        // The carrier sends no text message here: the code is put in the outbox under the task's
        // tokenStr, where a test reads it with lastCode(tokenStr) or lastCode(phone), and
        // carrierSubmit then checks it against what the user enters.
        st.sendCode(u.phone, "carrier", t.tokenStr, "运营商认证");
        return askCode(t);
    }

    private Object askCode(Store.PhoneTask t) {
        return map("code", "10002", "msg", "请输入运营商发送至" + Store.maskPhone(t.account) + "的短信验证码",
                "account", t.account, "website", t.website, "password", t.password, "tokenStr", t.tokenStr);
    }

    private Store.PhoneTask task(Req r, String id) {
        Store.PhoneTask t = id == null ? null : st.phoneTasks.get(id);
        if (t == null || !t.userId.equals(r.user.id) || t.done) {
            throw new Fail("认证任务已失效，请重新提交服务密码");
        }
        return t;
    }

    private Object carrierSubmit(Req r) {
        Store.PhoneTask t = task(r, r.p("tokenStr"));
        st.useCode(t.account, "carrier", t.tokenStr, r.opt("captcha"));
        t.done = true;
        r.user.phoneAuthed = true;
        r.user.carrier = t.website;
        return map("code", "0", "msg", "认证成功", "account", t.account, "website", t.website, "password", t.password,
                "tokenStr", t.tokenStr);
    }

    private Object carrierResend(Req r) {
        Store.PhoneTask t = task(r, r.p("task_id"));
        st.sendCode(t.account, "carrier", t.tokenStr, "运营商认证");
        return askCode(t);
    }

    // ---- credit line ----

    private void activateLine(Req r) {
        User u = r.user;
        List<String> missing = st.missing(u, "activationItems");
        if (!missing.isEmpty()) {
            throw new Fail("请先完成" + String.join("、", missing));
        }
        if (u.borrowStatus != 1) {
            u.borrowStatus = 1;
            u.creditLimit = Math.max(u.creditLimit, st.num("creditLimitOnActivation"));
            u.creditLevel = st.config.get("creditLevelOnActivation").getAsString();
            u.activatedAt = r.now;
        }
    }

    /** BorrowInfo: the line's state after activation. */
    private Object complete(Req r) {
        activateLine(r);
        return map("borrowStatus", r.user.borrowStatus, "baitiaoStatus", r.user.borrowStatus,
                "creditMoney", Store.money(r.user.creditLimit));
    }

    private Object activate(Req r) {
        activateLine(r);
        for (String k : new String[]{"blackBox", "deviceId", "deviceNum", "latitude", "longitude", "apps"}) {
            r.user.device.put(k, r.opt(k));
        }
        return null;
    }

    private Object agreement(Req r) {
        User u = r.user;
        Store.Address a = u.address;
        return map("name", u.idCert == null ? "" : u.idCert.name,
                "idCardNo", u.idCert == null ? "" : u.idCert.cardNo,
                "normalAddress", a == null ? "" : a.province + a.city + a.district + a.street,
                "companyAddress", u.work == null ? "" : u.work.companyPlace + u.work.companyAddress,
                "bankName", u.card == null ? "" : u.card.bankName,
                "bankCardNo", u.card == null ? "" : u.card.cardNo,
                "mobile", u.phone);
    }
}
