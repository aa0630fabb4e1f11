// Stands in for the app's backend server: the business (agent) side. agent/agentbase funcodes 3001 (car-sticker
// orders), 3002 (resource orders), 3003 (an order's upload records), 3004 (customers), 3005 (account details),
// all by page; account/accountbase 4004 / 4006 (Alipay / WeChat order of a direct ad, ordertype "2"; nothing is paid);
// app/agent/broworder/ list, getBroworder, getLonglatitude, addBroworder, addTicket, getTicketList and
// app/user/broworder/merchantBalancePay. The business's messages (1004, 1013) and balance (4001) are HomeApi's, by userid.
// Tables (all values strings, amounts in fen, times in epoch ms):
//  agentcarorders: agentid, id (a carorders id).  caruploads: CarAdApi's, by carorderid.
//  resorders: the Resorder bean's keys with agentid.
//  browcontacts (DailyApi's addBrowcontacts rows): conid, orderId, agentId, conname, conmobile, contime (text).
//  broworders, tickets, ticketrecords: see DailyApi. getTicketList is the redeemed (state "1") records by usetime.
//  A video URL of the NOS host is kept as its path (served here). An ad costs PRICE fen per car (ordernum);
//  merchantBalancePay takes it from accounts.sumamt (the business's 可用余额) and adds an accountdetails row.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class AgentApi {
    private static final long PRICE = 100;
    /** The NOS host the app writes into video URLs; its objects are served here under /gad/. */
    private static final String NOS = "http://vod.example/";

    static void register(Backend b) {
        b.on("3001", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject link : r.store.findAll("agentcarorders", "agentid", r.get("agentid"))) {
                rows.add(r.store.find("carorders", "id", Store.get(link, "id")));
            }
            return Backend.page(r, rows, r.get("pagenumber"), r.get("pagesize"), "ysurl");
        });
        b.on("3002", r -> Backend.page(r, r.store.findAll("resorders", "agentid", r.get("agentid")), r.get("pagenumber"), r.get("pagesize"), "resimgurl"));
        b.on("3003", r -> Backend.page(r, r.store.findAll("caruploads", "carorderid", r.get("carorderid")), r.get("pagenumber"), r.get("pagesize"), "img1"));
        b.on("3004", r -> Backend.page(r, r.store.findAll("browcontacts", "agentId", r.get("agentid")), r.get("pagenumber"), r.get("pagesize"), null));
        b.on("3005", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : r.store.findAll("accountdetails", "userid", userid(r, r.get("agentid")))) {
                if (r.get("blsign") == null || r.get("blsign").isEmpty() || r.get("blsign").equals(Store.get(row, "blsign"))) {
                    rows.add(0, row);
                }
            }
            return Backend.page(r, rows, r.get("pagenumber"), r.get("pagesize"), null);
        });
        b.on("4004", r -> payOrder(r, true));
        b.on("4006", r -> payOrder(r, false));
        b.on("app/agent/broworder/list", r -> {
            JsonArray datalist = new JsonArray();
            for (JsonObject ad : r.store.findAll("broworders", "agentid", r.get("agentid"))) {
                datalist.add(Backend.withUrl(r, ad, "boimgurl"));
            }
            JsonObject reply = Backend.ok();
            reply.add("datalist", datalist);
            return reply;
        });
        b.on("app/agent/broworder/getBroworder", r -> {
            JsonObject ad = r.store.find("broworders", "id", r.get("id"));
            if (ad == null) {
                return Backend.fail("0050", "广告不存在");
            }
            JsonObject reply = Backend.ok();
            reply.add("broworderMap", Backend.withUrl(r, ad, "boimgurl"));
            return reply;
        });
        b.on("app/agent/broworder/getLonglatitude", AgentApi::carsInRange);
        b.on("app/agent/broworder/addBroworder", AgentApi::addAd);
        b.on("app/agent/broworder/addTicket", AgentApi::addTicket);
        b.on("app/agent/broworder/getTicketList", AgentApi::report);
        b.on("app/user/broworder/merchantBalancePay", AgentApi::balancePay);
    }

    private static String userid(Backend.Req r, String agentid) {
        JsonObject user = r.store.find("users", "agentid", agentid);
        return user == null ? null : Store.get(user, "userid");
    }

    /** The car owners' last positions within orderrange metres, of that sex ("0" any), cartype "1" = plain car owners only. */
    private static JsonObject carsInRange(Backend.Req r) {
        int count = 0;
        if (r.get("longitude") != null && r.get("latitude") != null) {
            double lon = Double.parseDouble(r.get("longitude")), lat = Double.parseDouble(r.get("latitude"));
            for (JsonObject car : r.store.table("carowners")) {
                if (Store.get(car, "lastlatitude") == null || Store.get(car, "lastlongitude") == null
                        || !"0".equals(r.get("sex")) && !r.get("sex").equals(Store.get(car, "sex"))
                        || "1".equals(r.get("cartype")) && !"1".equals(Store.get(car, "cartype"))) {
                    continue;
                }
                double dLat = Math.toRadians(Double.parseDouble(Store.get(car, "lastlatitude")) - lat);
                double dLon = Math.toRadians(Double.parseDouble(Store.get(car, "lastlongitude")) - lon);
                double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                        * Math.cos(Math.toRadians(Double.parseDouble(Store.get(car, "lastlatitude")))) * Math.pow(Math.sin(dLon / 2), 2);
                if (2 * 6371000 * Math.asin(Math.sqrt(a)) <= Double.parseDouble(r.get("orderrange"))) {
                    count++;
                }
            }
        }
        JsonObject reply = Backend.ok();
        reply.addProperty("areanumcar", String.valueOf(count));
        return reply;
    }

    private static final String[] AD_KEYS = {"boid", "agentid", "bonote", "boimgtype", "boimgurl", "provinceid", "cityid",
            "cityname", "ordernum", "sttime", "endtime", "sex", "areanumcar", "agenturl", "leaguerurl", "longitude",
            "latitude", "orderrange", "totalnumbertype", "cartype", "acceptcontact"};

    /** A new ad (待付款), or the unpaid ad of the id sent updated; it costs PRICE per car. */
    private static JsonObject addAd(Backend.Req r) {
        if (r.store.find("agents", "agentid", r.get("agentid")) == null) {
            return Backend.fail("0201", "商户不存在");
        }
        if (r.get("ordernum") == null || !r.get("ordernum").matches("[1-9][0-9]{0,6}")) {
            return Backend.fail("0058", "请填写正确的投放车辆数");
        }
        JsonObject ad = r.get("id") == null ? null : r.store.find("broworders", "id", r.get("id"), "agentid", r.get("agentid"));
        if (ad == null) {
            ad = new JsonObject();
            ad.addProperty("id", r.store.nextId("broworders"));
            ad.addProperty("brownum", "0");
            ad.addProperty("iscommonweal", "0");
            ad.addProperty("matcheckstate", "2");
            r.store.table("broworders").add(ad);
        } else if (!"2".equals(Store.get(ad, "matcheckstate"))) {
            return Backend.fail("0059", "该广告已支付");
        }
        for (String key : AD_KEYS) {
            if (r.get(key) != null) {
                ad.addProperty(key, r.get(key));
            }
        }
        String url = Store.get(ad, "boimgurl");
        if (url != null && url.startsWith(NOS)) {
            ad.addProperty("boimgurl", url.substring(NOS.length() - 1));
        }
        ad.addProperty("ordersumatm", String.valueOf(Long.parseLong(r.get("ordernum")) * PRICE));
        JsonObject reply = Backend.ok();
        reply.add("data", ad.deepCopy());
        return reply;
    }

    private static JsonObject addTicket(Backend.Req r) throws ParseException {
        if (r.store.find("agents", "agentid", r.get("agentid")) == null) {
            return Backend.fail("0201", "商户不存在");
        }
        if (!r.get("ticketprice").matches("[1-9][0-9]*") || !r.get("ticketnum").matches("[1-9][0-9]*")) {
            return Backend.fail("0053", "请填写正确的面值和张数");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketid", r.store.nextId("ticketid"));
        for (String key : new String[]{"boid", "agentid", "ticketname", "ticketnote", "ticketprice", "ticketnum"}) {
            ticket.addProperty(key, r.get(key));
        }
        ticket.addProperty("starttime", String.valueOf(day(r.get("starttime"))));
        ticket.addProperty("endtime", String.valueOf(day(r.get("endtime"))));
        r.store.table("tickets").add(ticket);
        return Backend.ok();
    }

    /** The agent's redeemed vouchers (used within the dates sent, both inclusive, when sent) and their total. */
    private static JsonObject report(Backend.Req r) throws ParseException {
        long from = r.get("starttime") == null ? Long.MIN_VALUE : day(r.get("starttime"));
        long to = r.get("endtime") == null ? Long.MAX_VALUE : day(r.get("endtime")) + 24 * 3600 * 1000L;
        JsonArray data = new JsonArray();
        long sum = 0;
        for (JsonObject record : r.store.findAll("ticketrecords", "agentid", r.get("agentid"), "state", "1")) {
            long used = Long.parseLong(Store.get(record, "usetime"));
            if (used >= from && used < to) {
                JsonObject voucher = r.store.find("tickets", "ticketid", Store.get(record, "ticketid")).deepCopy();
                voucher.add("agent", r.store.find("agents", "agentid", r.get("agentid")).deepCopy());
                data.add(voucher);
                sum += Long.parseLong(Store.get(voucher, "ticketprice"));
            }
        }
        JsonObject reply = Backend.ok();
        reply.add("data", data);
        reply.addProperty("sumprice", String.valueOf(sum));
        return reply;
    }

    /** Epoch ms of the day's start, "yyyy-M-d" or "yyyy-MM-dd". */
    private static long day(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-M-d").parse(date).getTime();
    }

    /** The unpaid ad of this boid, or null. */
    private static JsonObject unpaid(Backend.Req r, String boid) {
        return r.store.find("broworders", "boid", boid, "matcheckstate", "2");
    }

    private static JsonObject balancePay(Backend.Req r) {
        JsonObject ad = unpaid(r, r.get("boid"));
        if (ad == null) {
            return Backend.fail("0059", "订单不存在或已支付");
        }
        String userid = userid(r, Store.get(ad, "agentid"));
        JsonObject account = r.store.find("accounts", "userid", userid);
        long amount = Long.parseLong(Store.get(ad, "ordersumatm"));
        long balance = account == null ? 0 : Long.parseLong(Store.get(account, "sumamt"));
        if (amount > balance) {
            return Backend.fail("0402", "余额不足");
        }
        account.addProperty("sumamt", String.valueOf(balance - amount));
        ad.addProperty("matcheckstate", "4");
        JsonObject detail = new JsonObject();
        detail.addProperty("userid", userid);
        detail.addProperty("amount", String.valueOf(amount));
        detail.addProperty("blsign", "2");
        detail.addProperty("remark", "直达广告支付 " + Store.get(ad, "boid"));
        detail.addProperty("addtime", String.valueOf(System.currentTimeMillis()));
        r.store.table("accountdetails").add(detail);
        return Backend.ok();
    }

    /** An Alipay order string in state, or the WeChat pay request in respData, for the unpaid ad of this boid and amount. */
    private static JsonObject payOrder(Backend.Req r, boolean alipay) {
        JsonObject ad = unpaid(r, r.get("out_trade_no"));
        if (ad == null || !Store.get(ad, "ordersumatm").equals(r.get("total_amount"))) {
            return Backend.fail("0801", "订单或金额有误");
        }
        return Backend.payReply(r.get("out_trade_no"), r.get("total_amount"), "直达广告", alipay);
    }
}
