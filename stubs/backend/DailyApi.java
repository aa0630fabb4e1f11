// Stands in for the app's backend server: the car owner's daily tab. index/appindex funcodes 1006 (orders by
// ordertype, city and page), 1007 (one order), 1009 (accept), 1020 (collect), 1021 (collection by page), 1022 (delete
// from it), 1025 (my orders by querytype), 1026 (link me); app/user/broworder/ list, getIsRedpacket, getRedpacket,
// addBrowcontacts, getTicketList, getTicket, getTicketRecordList, getUseTicketRecord.
// Tables (all values strings, amounts in fen, times in epoch ms unless said):
//  carorders: the Carorder bean's keys: id, carorderId, ordertype ("1" 即将发布, "2" 预约单, "3" 公示单), cityid,
//   provincename, cityname, areaname, ysurl, orderpos, carperamt, orderamt, ordercarnum, alreadycar, carorderdays,
//   signsttime, launchsttime, launchendtime, earlierputtime, lastcompletetime, remark.
//  mycarorders: carid, id (a carorders id) per accepted order (1009); current until its launchendtime, then history.
//   1009 also adds the order to CarAdApi's carads, asking for 3 photos (the orders hold no upload rule: the stand-in's choice).
//  collects: collectid, carid, carorderid (a carorders carorderId).  carlinks: carid, id, ordertype (1026).
//  broworders (shared with the business side's app/agent/broworder/addBroworder): id, boid, agentid, bonote,
//   boimgtype ("1" image, "2" video), boimgurl (a path starting with "/" is answered as this server's URL), provinceid,
//   cityid, cityname, ordernum (cars = red packets), ordersumatm (a packet is ordersumatm / ordernum), sttime, endtime
//   (yyyy-MM-dd as sent), sex, cartype, areanumcar, agenturl, leaguerurl, longitude, latitude, orderrange,
//   totalnumbertype, acceptcontact ("2" hides 联系商家), iscommonweal ("1" public service; absent = "0"), brownum
//   (packets given), matcheckstate ("1" 等待审核, "2" 待付款, "3" 审核不通过, "4" 已付款, "5" 已完成).
//   Car owners are shown the "4" ads of their city (the cityname sent, else their own).
//  tickets (shared with the business side's addTicket): ticketid, boid, agentid, ticketname, ticketnote, ticketprice,
//   ticketnum (how many can be received), starttime, endtime.
//  redpackets: rpId, orderId (a boid), carid, rpMoney.  browcontacts: conid, orderId (a boid), agentId, conmobile, conname,
//   contime (yyyy-MM-dd HH:mm).
//  ticketrecords: trId, ticketid, boid, agentid, carid, state ("0" unused, "1" used), usetime.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DailyApi {
    static void register(Backend b) {
        b.on("1006", r -> Backend.page(r, r.store.findAll("carorders", "ordertype", r.get("ordertype"), "cityid", r.get("cityid")),
                r.get("pagenumber"), r.get("pagesize"), "ysurl"));
        b.on("1007", DailyApi::order);
        b.on("1009", DailyApi::accept);
        b.on("1020", DailyApi::collect);
        b.on("1021", DailyApi::collection);
        b.on("1022", r -> r.store.table("collects").remove(r.store.find("collects", "collectid", r.get("collectid")))
                ? Backend.ok() : Backend.fail("0205", "收藏不存在"));
        b.on("1025", DailyApi::myOrders);
        b.on("1026", DailyApi::linkMe);
        b.on("app/user/broworder/list", DailyApi::ads);
        b.on("app/user/broworder/getIsRedpacket", r -> {
            JsonObject refusal = packetRefusal(r);
            return refusal != null ? refusal : Backend.ok();
        });
        b.on("app/user/broworder/getRedpacket", DailyApi::redPacket);
        b.on("app/user/broworder/addBrowcontacts", DailyApi::contact);
        b.on("app/user/broworder/getTicketList", DailyApi::tickets);
        b.on("app/user/broworder/getTicket", DailyApi::receiveTicket);
        b.on("app/user/broworder/getTicketRecordList", DailyApi::myTickets);
        b.on("app/user/broworder/getUseTicketRecord", DailyApi::useTicket);
    }

    private static JsonObject order(Backend.Req r) {
        JsonObject order = r.store.find("carorders", "id", r.get("id"));
        if (order == null) {
            return Backend.fail("0201", "订单不存在");
        }
        JsonObject carorder = Backend.withUrl(r, order, "ysurl");
        carorder.addProperty("isordertask", r.store.find("mycarorders", "carid", r.get("carid"), "id", r.get("id")) == null ? "1" : "2");
        JsonObject reply = Backend.ok();
        reply.add("carorder", carorder);
        return reply;
    }

    private static JsonObject accept(Backend.Req r) {
        JsonObject order = r.store.find("carorders", "id", r.get("id"));
        if (order == null) {
            return Backend.fail("0201", "订单不存在");
        }
        if (r.store.find("mycarorders", "carid", r.get("carid"), "id", r.get("id")) != null) {
            return Backend.fail("0202", "您已接过此单");
        }
        int already = num(order, "alreadycar");
        if (already >= num(order, "ordercarnum")) {
            return Backend.fail("0203", "该订单车辆已满");
        }
        order.addProperty("alreadycar", String.valueOf(already + 1));
        r.store.table("mycarorders").add(Backend.row("carid", r.get("carid"), "id", r.get("id")));
        r.store.table("carads").add(Backend.row("carid", r.get("carid"), "id", r.get("id"), "uptype", "1", "xynum", "3"));
        return Backend.ok();
    }

    private static JsonObject collect(Backend.Req r) {
        if (r.store.find("carorders", "carorderId", r.get("carorderid")) == null) {
            return Backend.fail("0201", "订单不存在");
        }
        if (r.store.find("collects", "carid", r.get("carid"), "carorderid", r.get("carorderid")) != null) {
            return Backend.fail("0204", "您已收藏过此订单");
        }
        r.store.table("collects").add(Backend.row("collectid", r.store.nextId("collectid"), "carid", r.get("carid"), "carorderid", r.get("carorderid")));
        return Backend.ok();
    }

    private static JsonObject collection(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.findAll("collects", "carid", r.get("carid"))) {
            JsonObject order = r.store.find("carorders", "carorderId", Store.get(c, "carorderid")).deepCopy();
            order.add("collectid", c.get("collectid"));
            rows.add(order);
        }
        return Backend.page(r, rows, r.get("pagenumber"), r.get("pagesize"), "ysurl");
    }

    private static JsonObject myOrders(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mine : r.store.findAll("mycarorders", "carid", r.get("carid"))) {
            JsonObject order = r.store.find("carorders", "id", Store.get(mine, "id"));
            boolean current = Long.parseLong(Store.get(order, "launchendtime")) >= System.currentTimeMillis();
            if (current == "1".equals(r.get("querytype"))) {
                rows.add(order);
            }
        }
        return Backend.page(r, rows, null, null, "ysurl");
    }

    private static JsonObject linkMe(Backend.Req r) {
        if (r.store.find("carorders", "id", r.get("id")) == null) {
            return Backend.fail("0201", "订单不存在");
        }
        r.store.table("carlinks").add(Backend.row("carid", r.get("carid"), "id", r.get("id"), "ordertype", r.get("ordertype")));
        return Backend.ok();
    }

    private static JsonObject ads(Backend.Req r) {
        String city = r.get("cityname");
        if (city == null || city.isEmpty()) {
            city = Store.get(r.store.find("carowners", "carid", r.get("carid")), "cityname");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : r.store.findAll("broworders", "matcheckstate", "4", "cityname", city)) {
            JsonObject info = Backend.withUrl(r, ad, "boimgurl");
            JsonObject packet = r.store.find("redpackets", "orderId", Store.get(ad, "boid"), "carid", r.get("carid"));
            info.addProperty("size", packet == null ? "0" : Store.get(packet, "rpMoney"));
            if (!info.has("iscommonweal")) {
                info.addProperty("iscommonweal", "0");
            }
            rows.add(info);
        }
        return Backend.page(r, rows, r.get("pageNumber"), "10", null);
    }

    /** getIsRedpacket's and getRedpacket's refusal for this ad and car, or null when a packet is there. */
    private static JsonObject packetRefusal(Backend.Req r) {
        JsonObject ad = r.store.find("broworders", "boid", r.get("orderId"));
        if (ad == null) {
            return Backend.fail("0050", "广告不存在");
        }
        if (r.store.find("redpackets", "orderId", r.get("orderId"), "carid", r.get("carid")) != null) {
            return Backend.fail("0051", "您已领取过该红包");
        }
        if ("1".equals(Store.get(ad, "iscommonweal")) || num(ad, "brownum") >= num(ad, "ordernum")) {
            return Backend.fail("0052", "红包已领完");
        }
        return null;
    }

    private static JsonObject redPacket(Backend.Req r) {
        JsonObject refusal = packetRefusal(r);
        if (refusal != null) {
            return refusal;
        }
        JsonObject ad = r.store.find("broworders", "boid", r.get("orderId"));
        ad.addProperty("brownum", String.valueOf(num(ad, "brownum") + 1));
        JsonObject packet = Backend.row("rpId", r.store.nextId("rpId"), "orderId", r.get("orderId"), "carid", r.get("carid"),
                "rpMoney", String.valueOf(Long.parseLong(Store.get(ad, "ordersumatm")) / num(ad, "ordernum")));
        r.store.table("redpackets").add(packet);
        JsonObject reply = Backend.ok();
        reply.add("datalist", packet.deepCopy());
        return reply;
    }

    private static JsonObject contact(Backend.Req r) {
        if (r.store.find("broworders", "boid", r.get("orderId")) == null) {
            return Backend.fail("0050", "广告不存在");
        }
        r.store.table("browcontacts").add(Backend.row("conid", r.store.nextId("conid"), "orderId", r.get("orderId"), "agentId", r.get("agentId"),
                "conmobile", r.get("conmobile"), "conname", r.get("conname"), "contime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return Backend.ok();
    }

    private static JsonObject tickets(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ticket : r.store.findAll("tickets", "boid", r.get("boid"))) {
            JsonObject voucher = ticket.deepCopy();
            voucher.add("agent", r.store.find("agents", "agentid", Store.get(ticket, "agentid")).deepCopy());
            rows.add(voucher);
        }
        return Backend.page(r, rows, null, null, null);
    }

    private static JsonObject receiveTicket(Backend.Req r) {
        JsonObject ticket = r.store.find("tickets", "ticketid", r.get("ticketid"), "boid", r.get("boid"));
        if (ticket == null) {
            return Backend.fail("0053", "电子券不存在");
        }
        if (r.store.find("ticketrecords", "ticketid", r.get("ticketid"), "carid", r.get("carid")) != null) {
            return Backend.fail("0054", "您已领取过该电子券");
        }
        if (r.store.findAll("ticketrecords", "ticketid", r.get("ticketid")).size() >= num(ticket, "ticketnum")) {
            return Backend.fail("0055", "电子券已领完");
        }
        r.store.table("ticketrecords").add(Backend.row("trId", r.store.nextId("trId"), "ticketid", r.get("ticketid"), "boid", r.get("boid"),
                "agentid", Store.get(ticket, "agentid"), "carid", r.get("carid"), "state", "0"));
        return Backend.ok();
    }

    private static JsonObject myTickets(Backend.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : r.store.findAll("ticketrecords", "carid", r.get("carid"), "state", "0")) {
            JsonObject mine = record.deepCopy();
            mine.add("ticket", r.store.find("tickets", "ticketid", Store.get(record, "ticketid")).deepCopy());
            mine.add("agent", r.store.find("agents", "agentid", Store.get(record, "agentid")).deepCopy());
            rows.add(mine);
        }
        return Backend.page(r, rows, null, null, null);
    }

    private static JsonObject useTicket(Backend.Req r) {
        JsonObject record = r.store.find("ticketrecords", "trId", r.get("trId"), "carid", r.get("carid"), "state", "0");
        if (record == null) {
            return Backend.fail("0056", "电子券不存在或已使用");
        }
        JsonObject agent = r.store.find("agents", "agentid", Store.get(record, "agentid"));
        if (!Store.get(agent, "elecTicket").equals(r.get("elecTicket"))) {
            return Backend.fail("0057", "核销码错误");
        }
        record.addProperty("state", "1");
        record.addProperty("usetime", String.valueOf(System.currentTimeMillis()));
        return Backend.ok();
    }

    private static int num(JsonObject row, String key) {
        String value = Store.get(row, key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

}
