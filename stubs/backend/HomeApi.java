// Stands in for the app's backend server: the car owner's home (gifts 1001-1003, 1008; messages 1004, 1013),
// sharing (0021, 2001 sales link, 2002 my customers), earnings (1027, 1028, 1029), bank card 1031 and the account
// (4001 balance, 4002 details, 4003 withdraw, 4008 bail order). Tables: giftcates, gifts (by cateId),
// giftreceipts (giftId, userid), messages (by userid), saleslinks (agentid, carid, shareprofit), sysnotes,
// myprofits / promousers / shareprofits (by userid), accounts (userid, accountid, balance, sumamt, freezeamt; fen),
// accountdetails (userid, amount fen, blsign "1" income / "2" expense, remark, addtime epoch ms), bailorders.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class HomeApi {
    static void register(Backend b) {
        b.on("1001", r -> Backend.page(r, r.store.table("giftcates"), null, null, null));
        b.on("1002", r -> Backend.page(r, r.store.findAll("gifts", "cateId", r.get("cate_id")), r.get("pagenumber"), r.get("pagesize"), null));
        b.on("1003", HomeApi::gift);
        b.on("1008", HomeApi::receive);
        b.on("1004", r -> Backend.page(r, r.store.findAll("messages", "userid", r.get("userid"), "recordType", r.get("recordtype")),
                r.get("pagenumber"), r.get("pagesize"), null));
        b.on("1013", HomeApi::deleteMessage);
        b.on("0021", HomeApi::share);
        b.on("2001", HomeApi::salesLink);
        b.on("2002", HomeApi::customers);
        b.on("1027", r -> pojo(r, "promousers", "promouserPoJo", "caradvprofit", "browadvprofit", "termbrowadvprofit",
                "termcaradvprofit", "recadvturnroy", "termrecadvturnroy"));
        b.on("1028", r -> pojo(r, "shareprofits", "myShareprofitPojo", "steruser", "termuser", "stermprofit", "termprofit",
                "spushuser", "pushuser", "sprofit", "profit", "srecadvtotal", "recadvtotal", "stermrecadvtotal",
                "termrecadvtotal", "srecagent", "recagent"));
        b.on("1029", r -> pojo(r, "myprofits", "myProfitPoJo", "profitsum", "broworderprofit", "broworderprofitsum",
                "carorderprofit", "carorderprofitsum", "termprofit", "termprofitsum", "authusers", "authuserssum"));
        b.on("1031", HomeApi::bankCard);
        b.on("4001", HomeApi::balance);
        b.on("4002", r -> Backend.page(r, details(r), r.get("pagenumber"), r.get("pagesize"), null));
        b.on("4003", HomeApi::withdraw);
        b.on("4008", HomeApi::bail);
    }

    private static JsonObject carowner(Backend.Req r) {
        return r.store.find("carowners", "carid", r.get("carid"));
    }

    private static JsonObject gift(Backend.Req r) {
        JsonObject carowner = carowner(r);
        if (carowner == null || !"3".equals(Store.get(carowner, "state"))) {
            return Backend.fail("0060", "您的资料尚未审核通过，请先完善资料");
        }
        JsonObject gift = r.store.find("gifts", "giftId", r.get("gift_id"));
        if (gift == null) {
            return Backend.fail("0061", "礼品不存在");
        }
        JsonObject base = gift.deepCopy();
        boolean done = r.store.find("giftreceipts", "giftId", r.get("gift_id"), "userid", r.get("userid")) != null;
        base.addProperty("isNolyshow", done || Store.get(gift, "giftRemainnum").equals("0") ? "2" : "1");
        JsonObject reply = Backend.ok();
        reply.add("giftBase", base);
        reply.addProperty("unauthusers", String.valueOf(r.store.findAll("messages", "userid", r.get("userid"), "recordType", "1").size()));
        reply.addProperty("unregusers", "0");
        return reply;
    }

    private static JsonObject receive(Backend.Req r) {
        JsonObject check = gift(r);
        if (!Store.get(check, "retCode").equals("0000")) {
            return check;
        }
        if (check.getAsJsonObject("giftBase").get("isNolyshow").getAsString().equals("2")) {
            return Backend.fail("0062", "您已领取过该礼品或礼品已领完");
        }
        JsonObject gift = r.store.find("gifts", "giftId", r.get("gift_id"));
        gift.addProperty("giftRemainnum", String.valueOf(Integer.parseInt(Store.get(gift, "giftRemainnum")) - 1));
        JsonObject receipt = new JsonObject();
        receipt.addProperty("giftId", r.get("gift_id"));
        receipt.addProperty("userid", r.get("userid"));
        r.store.table("giftreceipts").add(receipt);
        return Backend.ok();
    }

    private static JsonObject deleteMessage(Backend.Req r) {
        JsonObject message = r.store.find("messages", "recordId", r.get("record_id"));
        if (message == null) {
            return Backend.fail("0063", "消息不存在");
        }
        r.store.table("messages").remove(message);
        return Backend.ok();
    }

    private static JsonObject share(Backend.Req r) {
        List<JsonObject> notes = r.store.table("sysnotes");
        JsonObject sysnote = notes.get(notes.size() - 1).deepCopy();
        JsonObject reply = Backend.ok();
        reply.add("note", sysnote.remove("sysnoteNote"));
        reply.add("sysnote", sysnote);
        return reply;
    }

    /** type 1: the agent, its salesman and this car owner; type 2: bind the agent to this car owner, or set the income. */
    private static JsonObject salesLink(Backend.Req r) {
        JsonObject agent = r.store.find("agents", "agentid", r.get("agentid"));
        JsonObject carowner = carowner(r);
        if (agent == null || carowner == null) {
            return Backend.fail("0201", "商户不存在");
        }
        JsonObject link = r.store.find("saleslinks", "agentid", r.get("agentid"));
        boolean mine = link != null && Store.get(link, "carid").equals(r.get("carid"));
        if (r.get("type").equals("2")) {
            if (link != null && !mine) {
                return Backend.fail("0202", "该商户已绑定其他业务员");
            }
            if (link == null) {
                link = new JsonObject();
                link.addProperty("agentid", r.get("agentid"));
                link.addProperty("carid", r.get("carid"));
                r.store.table("saleslinks").add(link);
            }
            link.addProperty("shareprofit", r.get("shareprofit"));
            return Backend.ok();
        }
        JsonObject reply = Backend.ok();
        reply.addProperty("isbinding", String.valueOf(link == null));
        reply.addProperty("isprofit", String.valueOf(mine));
        reply.add("agentname", agent.get("agentName"));
        reply.add("carname", carowner.get("carname"));
        if (link != null) {
            reply.add("spname", r.store.find("carowners", "carid", Store.get(link, "carid")).get("carname"));
            reply.add("oldshareprofit", link.get("shareprofit"));
        }
        reply.add("sourcename", agent.get("invitecode"));
        return reply;
    }

    /** The agents bound to the user's car (2001 type 2). */
    private static JsonObject customers(Backend.Req r) {
        JsonObject user = r.store.find("users", "userid", r.get("userid"));
        List<JsonObject> agents = new ArrayList<>();
        for (JsonObject link : r.store.findAll("saleslinks", "carid", Store.get(user, "carid"))) {
            agents.add(r.store.find("agents", "agentid", Store.get(link, "agentid")));
        }
        return Backend.page(r, agents, null, null, null);
    }

    /** The user's row of the table under the given key, or zeros for each field. */
    private static JsonObject pojo(Backend.Req r, String table, String key, String... fields) {
        JsonObject row = r.store.find(table, "userid", r.get("userid"));
        JsonObject pojo = new JsonObject();
        for (String field : fields) {
            pojo.addProperty(field, row == null ? "0" : Store.get(row, field));
        }
        JsonObject reply = Backend.ok();
        reply.add(key, pojo);
        return reply;
    }

    private static JsonObject bankCard(Backend.Req r) {
        JsonObject carowner = carowner(r);
        if (carowner == null || Store.get(carowner, "bankcard") == null) {
            return Backend.fail("0311", "未绑定银行卡");
        }
        JsonObject reply = Backend.ok();
        reply.add("bankcard", carowner.get("bankcard"));
        return reply;
    }

    /** The user's account, made empty with a new accountid on first use. */
    static JsonObject account(Store store, String userid) {
        JsonObject account = store.find("accounts", "userid", userid);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userid", userid);
            account.addProperty("accountid", store.nextId("accountid"));
            account.addProperty("balance", "0");
            account.addProperty("sumamt", "0");
            account.addProperty("freezeamt", "0");
            store.table("accounts").add(account);
        }
        return account;
    }

    private static JsonObject balance(Backend.Req r) {
        if (r.store.find("users", "userid", r.get("userid")) == null) {
            return Backend.fail("0101", "用户不存在");
        }
        JsonObject account = account(r.store, r.get("userid")).deepCopy();
        account.remove("userid");
        JsonObject reply = Backend.ok();
        reply.add("account", account);
        return reply;
    }

    /** The user's details, newest first, of one blsign when it is given. */
    private static List<JsonObject> details(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.store.findAll("accountdetails", "userid", r.get("userid"))) {
            if (r.get("blsign") == null || r.get("blsign").isEmpty() || r.get("blsign").equals(Store.get(row, "blsign"))) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** amount in yuan (at most 2 decimals); it leaves the balance at once and shows as an expense. */
    private static JsonObject withdraw(Backend.Req r) {
        long fen;
        try {
            fen = new BigDecimal(r.get("amount")).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return Backend.fail("0401", "请输入正确的提现金额");
        }
        JsonObject account = account(r.store, r.get("userid"));
        long balance = Long.parseLong(Store.get(account, "balance"));
        if (fen <= 0) {
            return Backend.fail("0401", "请输入正确的提现金额");
        }
        if (fen > balance) {
            return Backend.fail("0402", "余额不足");
        }
        account.addProperty("balance", String.valueOf(balance - fen));
        JsonObject detail = new JsonObject();
        detail.addProperty("userid", r.get("userid"));
        detail.addProperty("amount", String.valueOf(fen));
        detail.addProperty("blsign", "2");
        detail.addProperty("remark", "提现");
        detail.addProperty("addtime", String.valueOf(System.currentTimeMillis()));
        r.store.table("accountdetails").add(detail);
        return Backend.ok();
    }

    /** An unpaid bail order; paytype 1 answers an Alipay order string in state, 2 the WeChat pay request in respData. */
    private static JsonObject bail(Backend.Req r) {
        JsonObject account = r.store.find("accounts", "accountid", r.get("account_id"));
        if (account == null || !r.get("total_amount").matches("[1-9][0-9]*")) {
            return Backend.fail("0801", "账户或金额有误");
        }
        String orderid = r.store.nextId("bailorder");
        JsonObject order = new JsonObject();
        order.addProperty("orderid", orderid);
        order.addProperty("accountid", r.get("account_id"));
        order.addProperty("amount", r.get("total_amount"));
        order.addProperty("paytype", r.get("paytype"));
        order.addProperty("state", "0");
        r.store.table("bailorders").add(order);
        return Backend.payReply(orderid, r.get("total_amount"), "保证金", r.get("paytype").equals("1"));
    }
}
