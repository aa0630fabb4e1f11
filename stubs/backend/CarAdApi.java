// Stands in for the app's backend server: the car owner's ad photos, ad position report, resource ad and appeals.
// index/appindex funcodes 1018 (the car's sticker orders at an ad position), 1017 (report an uploaded photo or video),
// 1030 (the car's upload records of an order by page), 1011 (the car's ad position report), 1012 (new report),
// 1014 (change a rejected report), 1015 (the car's resource ad), 1016 (its photo), 1023 (the car's orders to appeal),
// 1024 (an appeal); app/user/broworder/addBroworder (a lost-pet notice). 1010 is ProfileApi's (adtypes attype "2").
// Tables (all values strings, times in epoch ms; dates the screens show raw are answered as yyyy-MM-dd):
//  carads: carid, id (a carorders id), uptype ("1" photo, else video), xynum (uploads required): the car's sticker
//   orders, one per accepted order (DailyApi's mycarorders); 1018 lists those whose orderpos is the advposition sent,
//   1023 all of them.
//  caruploads: corid, carid, carorderid (a carorders carorderId), carno, uptype, img1 (a path starting with "/" is
//   answered as this server's URL), addtime. 1017 adds one; each counts against the order's xynum.
//  resposadvs: carid, resposid, atid, tradename, provinceid, provincename, cityid, cityname, areaid, areaname,
//   resposaddress, resposman, companyname, posnum, img1, img2, explain, checkstate ("1" 审批中, "2" 审批通过,
//   "3" 审批不通过, then editable), memo (the reason of a rejection). 1012/1014 leave it at checkstate "1".
//  resads: carid, resorderid, resposid, sttime, endtime: the resource ad the car may photograph in that window.
//  resadphotos: carid, resorderid, resposid, img1, addtime (1016).
//  appeals: appealid, carid, carorderid, appealtype, appealnote, cerimg1, cerimg2, cervideo, addtime (1024).
//  broworders (DailyApi's): a notice is stored with the parameters sent, id, boid "F"+id, matcheckstate "1"
//   and iscommonweal "1".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

class CarAdApi {
    private static final String[] REPORT = {"atid", "provinceid", "provincename", "cityid", "cityname", "areaid", "areaname",
            "resposaddress", "resposman", "companyname", "posnum", "img1", "img2", "explain"};

    static void register(Backend b) {
        b.on("1018", CarAdApi::stickerOrders);
        b.on("1017", CarAdApi::upload);
        b.on("1030", CarAdApi::uploads);
        b.on("1011", r -> {
            JsonObject reply = Backend.ok();
            JsonObject adv = r.store.find("resposadvs", "carid", r.get("carid"));
            reply.add("resposadv", adv == null ? null : adv.deepCopy());
            return reply;
        });
        b.on("1012", CarAdApi::addReport);
        b.on("1014", CarAdApi::updateReport);
        b.on("1015", CarAdApi::resourceAd);
        b.on("1016", CarAdApi::resourcePhoto);
        b.on("1023", CarAdApi::appealOrders);
        b.on("1024", CarAdApi::appeal);
        b.on("app/user/broworder/addBroworder", CarAdApi::findNotice);
    }

    private static JsonObject stickerOrders(Backend.Req r) {
        JsonArray datalist = new JsonArray();
        for (JsonObject ad : r.store.findAll("carads", "carid", r.get("carid"))) {
            JsonObject order = r.store.find("carorders", "id", Store.get(ad, "id"));
            if (!Store.get(order, "orderpos").equals(r.get("advposition"))) {
                continue;
            }
            JsonObject item = orderItem(r, order, "start", "end");
            int required = Integer.parseInt(Store.get(ad, "xynum"));
            int done = r.store.findAll("caruploads", "carid", r.get("carid"), "carorderid", Store.get(order, "carorderId")).size();
            item.add("uptype", ad.get("uptype"));
            item.add("xynum", ad.get("xynum"));
            item.addProperty("synum", String.valueOf(Math.max(required - done, 0)));
            item.addProperty("yjnumtage", String.valueOf(Math.min(done * 100 / required, 100)));
            datalist.add(item);
        }
        JsonObject reply = Backend.ok();
        reply.add("datalist", datalist);
        return reply;
    }

    private static JsonObject upload(Backend.Req r) {
        if (carOrder(r) == null) {
            return Backend.fail("0201", "订单不存在");
        }
        r.store.table("caruploads").add(Backend.row("corid", r.store.nextId("corid"), "carid", r.get("carid"), "carorderid", r.get("carorderid"),
                "carno", carno(r), "uptype", r.get("uptype"), "img1", r.get("img1"), "addtime", String.valueOf(System.currentTimeMillis())));
        return Backend.ok();
    }

    private static JsonObject uploads(Backend.Req r) {
        List<JsonObject> rows = r.store.findAll("caruploads", "carid", r.get("carid"), "carorderid", r.get("carorderid"));
        return Backend.page(r, rows, r.get("pagenumber"), r.get("pagesize"), "img1");
    }

    private static JsonObject addReport(Backend.Req r) {
        if (r.store.find("resposadvs", "carid", r.get("carid")) != null) {
            return Backend.fail("0301", "您已申报过资源位");
        }
        JsonObject adv = Backend.row("carid", r.get("carid"), "resposid", r.store.nextId("resposid"));
        r.store.table("resposadvs").add(adv);
        return report(r, adv);
    }

    private static JsonObject updateReport(Backend.Req r) {
        JsonObject adv = r.store.find("resposadvs", "carid", r.get("carid"), "resposid", r.get("resposid"));
        if (adv == null) {
            return Backend.fail("0302", "资源位不存在");
        }
        if (!"3".equals(Store.get(adv, "checkstate"))) {
            return Backend.fail("0303", "资源位审批中，不能修改");
        }
        adv.remove("memo");
        return report(r, adv);
    }

    /** Copies the sent report into the row, which then waits for approval. */
    private static JsonObject report(Backend.Req r, JsonObject adv) {
        for (String key : REPORT) {
            adv.addProperty(key, r.get(key));
        }
        JsonObject type = r.store.find("adtypes", "attype", "2", "atId", r.get("atid"));
        adv.addProperty("tradename", type == null ? null : Store.get(type, "atName"));
        adv.addProperty("checkstate", "1");
        return Backend.ok();
    }

    private static JsonObject resourceAd(Backend.Req r) {
        JsonObject ad = resourceAd(r.store.findAll("resads", "carid", r.get("carid")));
        JsonObject reply = Backend.ok();
        reply.addProperty("isuse", String.valueOf(ad != null));
        if (ad != null) {
            reply.add("resorderid", ad.get("resorderid"));
            reply.add("resposid", ad.get("resposid"));
            reply.addProperty("sttime", day(Store.get(ad, "sttime")));
            reply.addProperty("endtime", day(Store.get(ad, "endtime")));
        }
        return reply;
    }

    /** The first of these resource ads whose window holds now, or null. */
    private static JsonObject resourceAd(List<JsonObject> ads) {
        long now = System.currentTimeMillis();
        for (JsonObject ad : ads) {
            if (Long.parseLong(Store.get(ad, "sttime")) <= now && now <= Long.parseLong(Store.get(ad, "endtime"))) {
                return ad;
            }
        }
        return null;
    }

    private static JsonObject resourcePhoto(Backend.Req r) {
        if (resourceAd(r.store.findAll("resads", "carid", r.get("carid"), "resorderid", r.get("resorderid"), "resposid", r.get("resposid"))) == null) {
            return Backend.fail("0311", "不允许拍摄");
        }
        r.store.table("resadphotos").add(Backend.row("carid", r.get("carid"), "resorderid", r.get("resorderid"), "resposid", r.get("resposid"),
                "img1", r.get("img1"), "addtime", String.valueOf(System.currentTimeMillis())));
        return Backend.ok();
    }

    private static JsonObject appealOrders(Backend.Req r) {
        JsonArray datalist = new JsonArray();
        for (JsonObject ad : r.store.findAll("carads", "carid", r.get("carid"))) {
            datalist.add(orderItem(r, r.store.find("carorders", "id", Store.get(ad, "id")), "launchsttime", "launchendtime"));
        }
        JsonObject reply = Backend.ok();
        reply.add("datalist", datalist);
        return reply;
    }

    private static JsonObject appeal(Backend.Req r) {
        if (carOrder(r) == null) {
            return Backend.fail("0201", "订单不存在");
        }
        r.store.table("appeals").add(Backend.row("appealid", r.store.nextId("appealid"), "carid", r.get("carid"), "carorderid", r.get("carorderid"),
                "appealtype", r.get("appealtype"), "appealnote", r.get("appealnote"), "cerimg1", r.get("cerimg1"),
                "cerimg2", r.get("cerimg2"), "cervideo", r.get("cervideo"), "addtime", String.valueOf(System.currentTimeMillis())));
        return Backend.ok();
    }

    private static JsonObject findNotice(Backend.Req r) {
        JsonObject notice = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            notice.addProperty(e.getKey(), e.getValue());
        }
        String id = r.store.nextId("broworders");
        notice.addProperty("id", id);
        notice.addProperty("boid", "F" + id);
        notice.addProperty("matcheckstate", "1");
        notice.addProperty("iscommonweal", "1");
        r.store.table("broworders").add(notice);
        return Backend.ok();
    }

    /** The carorders row of the carorderid sent, when it is one of the car's orders (carads), else null. */
    private static JsonObject carOrder(Backend.Req r) {
        JsonObject order = r.store.find("carorders", "carorderId", r.get("carorderid"));
        return order == null || r.store.find("carads", "carid", r.get("carid"), "id", Store.get(order, "id")) == null ? null : order;
    }

    /** carorderid, carno, ordertype and the launch dates under the given names. */
    private static JsonObject orderItem(Backend.Req r, JsonObject order, String start, String end) {
        return Backend.row("carorderid", Store.get(order, "carorderId"), "carno", carno(r), "ordertype", Store.get(order, "ordertype"),
                start, day(Store.get(order, "launchsttime")), end, day(Store.get(order, "launchendtime")));
    }

    private static String carno(Backend.Req r) {
        return Store.get(r.store.find("carowners", "carid", r.get("carid")), "carno");
    }

    private static String day(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)));
    }

}
