// Backend stand-in (see BackendServer): shop orders and their transfer (sell-back). A product by id; an order
// bought on the credit line, reviewed after reviewDelaySeconds (approved: the price is held on the line by a
// repayment due after the product's loanTerm days); the user's orders; the transfer of an approved order, a
// borrow record of the product's priceRec paid out to the bound card after payoutDelaySeconds (no card: the
// transfer fails and may be tried again); and what auth/user/info reports of the open order.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Fail;
import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.Store.BorrowRecord;
import server.Store.Repayment;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

final class OrderApi {
    private final Store st;
    private final List<Order> orders = new ArrayList<>();

    /** Status: 1 reviewing, 2 transferable, 3 refused, 4 transferring, 5 transfer failed, 6 transferred. */
    static final class Order {
        String id;
        String userId;
        JsonObject product;
        int status = 1;
        long appliedAt;
        String repaymentId;
        BorrowRecord record;
        long transferAt;
    }

    OrderApi(Store st) {
        this.st = st;
        st.refreshOrders = this::advance;
        st.openOrder = u -> {
            Order o = open(u);
            return map("lastOrderStatus", o == null ? 0 : o.status, "orderId", o == null ? 0L : Long.parseLong(o.id),
                    "currentProduct", o == null ? null : o.product);
        };
    }

    void register(BackendServer s) {
        s.post("product", r -> product(r.opt("id")));
        s.post("auth/add/order", this::add);
        s.post("auth/order/list", this::list);
        s.post("auth/add/fang/record", this::transfer);
    }

    /** ProData of a seed product, its loop pictures also as a list. */
    private JsonObject product(String id) {
        for (JsonElement e : st.products) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(id)) {
                JsonObject out = p.deepCopy();
                out.add("loopPicsList", BackendServer.GSON.toJsonTree(p.get("loopPics").getAsString().split(",")));
                return out;
            }
        }
        throw new Fail("商品不存在");
    }

    private static double price(Order o, String key) {
        return o.product.get(key).getAsDouble();
    }

    /** The user's newest order still open (1, 2, 4 or 5), or null. */
    private Order open(User u) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(u.id) && o.status != 3 && o.status != 6) {
                return o;
            }
        }
        return null;
    }

    /** Works out review and transfer payout from the stored times and the configured delays. */
    private void advance(User u) {
        for (Order o : orders) {
            if (!o.userId.equals(u.id)) {
                continue;
            }
            if (o.status == 1 && st.now() >= o.appliedAt + st.millis("reviewDelaySeconds")) {
                long reviewedAt = o.appliedAt + st.millis("reviewDelaySeconds");
                if (u.borrowStatus == 1 && u.status != 4 && price(o, "price") <= u.creditLimit - st.usedCredit(u, null)) {
                    Repayment rep = new Repayment();
                    rep.id = st.nextId();
                    rep.userId = u.id;
                    rep.capital = price(o, "price");
                    rep.planDate = reviewedAt + o.product.get("loanTerm").getAsInt() * Store.DAY;
                    st.repayments.add(rep);
                    o.repaymentId = rep.id;
                    o.status = 2;
                } else {
                    o.status = 3;
                }
            }
            if (o.status == 4 && st.now() >= o.transferAt + st.millis("payoutDelaySeconds")) {
                // the transfer money goes to the bound card
                o.status = u.card == null ? 5 : 6;
                o.record.status = u.card == null ? "2" : "3";
                o.record.fangTime = u.card == null ? 0 : o.transferAt + st.millis("payoutDelaySeconds");
            }
            Repayment rep = o.repaymentId == null ? null : st.repayment(o.repaymentId);
            if (o.record != null && rep != null && rep.status == 3) {
                o.record.realRepaymentTime = rep.repaymentDate;
            }
        }
    }

    private Object add(Req r) {
        User u = r.user;
        JsonObject p = product(r.opt("prodId"));
        if (p.get("status").getAsInt() != 1) {
            throw new Fail("该商品已下架");
        }
        if (u.status == 4) {
            throw new Fail("您的额度已被冻结，请重新认证");
        }
        if (u.borrowStatus != 1) {
            throw new Fail("请先激活信用额度");
        }
        if (open(u) != null) {
            throw new Fail("您有尚未完成的订单");
        }
        double available = u.creditLimit - st.usedCredit(u, null);
        if (p.get("price").getAsDouble() > available) {
            throw new Fail("商品价格超过可用额度（可用" + Store.money(available) + "元）");
        }
        Order o = new Order();
        o.id = st.nextId();
        o.userId = u.id;
        o.product = p;
        o.appliedAt = r.now;
        orders.add(o);
        return null;
    }

    /** OrderProData pages, newest first; capital is what a transfer pays. */
    private Object list(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(r.user.id)) {
                rows.add(map("id", Long.parseLong(o.id), "capital", price(o, "priceRec"), "status", o.status,
                        "applyTime", String.valueOf(o.appliedAt), "prodName", o.product.get("name").getAsString(),
                        "prodImg", o.product.get("bigPic").getAsString(), "totalMoney", price(o, "price")));
            }
        }
        return Reply.page(rows, Math.max(1, InfoApi.intOr(r.opt("page"), 1)), (int) st.num("pageSize"));
    }

    /** Transfers an approved order (or one whose transfer failed): a borrow record of the product's priceRec. */
    private Object transfer(Req r) {
        Order o = null;
        for (Order x : orders) {
            if (x.id.equals(r.opt("applyId")) && x.userId.equals(r.user.id)) {
                o = x;
            }
        }
        if (o == null) {
            throw new Fail("订单不存在");
        }
        if (o.status != 2 && o.status != 5) {
            throw new Fail("该订单当前不可转让");
        }
        BorrowRecord b = new BorrowRecord();
        b.id = st.nextId();
        b.userId = o.userId;
        b.capital = price(o, "priceRec");
        b.interest = Store.round(price(o, "price") - b.capital);
        b.term = o.product.get("loanTerm").getAsInt();
        b.status = "1";
        b.repaymentDate = st.repayment(o.repaymentId).planDate;
        st.records.add(b);
        o.record = b;
        o.status = 4;
        o.transferAt = r.now;
        return null;
    }
}
