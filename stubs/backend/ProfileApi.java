// Stands in for the app's backend server: the car owner and business profiles of app/appbase (0008, 0009, 0016;
// 0013, 0014, 0015, into the tables carowners and agents, DES values stored decrypted), its lists 0010 (areas),
// 0011 (brands), 0012 (models), 0020 (banks), and 1010 of index/appindex (ad position types by attype, table adtypes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ProfileApi {
    static void register(Backend b) {
        b.on("0016", r -> profile(r, "carowner", "carowners", "carid"));
        b.on("0015", r -> profile(r, "agent", "agents", "agentid"));
        b.on("0008", ProfileApi::carStep1);
        b.on("0009", ProfileApi::carStep2);
        b.on("0013", ProfileApi::businessStep1);
        b.on("0014", ProfileApi::businessStep2);
        b.on("0010", r -> list(r, "areas", "parentid", r.get("parentid") == null ? "" : r.get("parentid"), "areaId", "areaName"));
        b.on("0011", r -> list(r, "brands", null, null, "cbId", "cbName"));
        b.on("0012", r -> list(r, "models", "cbId", r.get("cb_id"), "cmId", "cmName"));
        b.on("0020", r -> list(r, "banks", null, null, "bankid", "bankname"));
        b.on("1010", r -> list(r, "adtypes", "attype", r.get("attype"), "atId", "atName"));
    }

    /** The profile row of this id (plain values), or a new one with state "1". */
    private static JsonObject profile(Backend.Req r, String key, String table, String idKey) {
        JsonObject reply = Backend.ok();
        reply.add(key, row(r, table, idKey).deepCopy());
        return reply;
    }

    private static JsonObject row(Backend.Req r, String table, String idKey) {
        JsonObject row = r.store.find(table, idKey, r.get(idKey));
        if (row == null) {
            row = new JsonObject();
            row.addProperty(idKey, r.get(idKey));
            row.addProperty("state", "1");
            r.store.table(table).add(row);
        }
        return row;
    }

    /** datalist: the rows of table whose key equals value (all rows when key is null), with only the named fields. */
    private static JsonObject list(Backend.Req r, String table, String key, String value, String... fields) {
        JsonArray datalist = new JsonArray();
        for (JsonObject row : key == null ? r.store.table(table) : r.store.findAll(table, key, value)) {
            JsonObject item = new JsonObject();
            for (String f : fields) {
                item.add(f, row.get(f));
            }
            datalist.add(item);
        }
        JsonObject reply = Backend.ok();
        reply.add("datalist", datalist);
        return reply;
    }

    /** Copies the sent values into the row: pairs of request name and row name; a name ending in "*" is DES-decrypted. */
    private static void copy(Backend.Req r, JsonObject row, String... names) throws Exception {
        for (int i = 0; i < names.length; i += 2) {
            String name = names[i].replace("*", "");
            String value = names[i].endsWith("*") ? r.des(name) : r.get(name);
            if (value != null) {
                row.addProperty(names[i + 1], value);
            }
        }
    }

    private static JsonObject submitted(Backend.Req r, JsonObject row, String idKey, String usertype) {
        row.addProperty("state", "2");
        JsonObject user = r.store.find("users", idKey, r.get(idKey), "usertype", usertype);
        if (user != null) {
            user.addProperty("state", "2");
        }
        JsonObject reply = Backend.ok();
        reply.addProperty("state", "2");
        return reply;
    }

    private static JsonObject carStep1(Backend.Req r) throws Exception {
        copy(r, row(r, "carowners", "carid"), "carmobileno", "carmobileno", "nickname", "nickname", "carname", "carname",
                "sourcename", "sourcename", "carno*", "carno", "certno*", "certno", "wechatno*", "wechatno",
                "carvideo", "carvideo", "drivpic", "drivpic");
        return Backend.ok();
    }

    private static JsonObject carStep2(Backend.Req r) throws Exception {
        JsonObject row = row(r, "carowners", "carid");
        copy(r, row, "sex", "sex", "provinceid", "provinceid", "provincename", "provincename", "cityid", "cityid",
                "cityname", "cityname", "areaid", "areaid", "areaname", "areaname", "caraddress", "caraddress",
                "cb_id", "cbId", "cm_id", "cmId", "invitecode", "invitecode", "isnetcar", "isnetcar", "banktype", "banktype",
                "bankcard*", "bankcard", "lastlatitude", "lastlatitude", "lastlongitude", "lastlongitude");
        JsonObject bank = r.store.find("banks", "bankid", r.get("banktype"));
        row.addProperty("bankname", bank == null ? null : Store.get(bank, "bankname"));
        return submitted(r, row, "carid", "1");
    }

    private static JsonObject businessStep1(Backend.Req r) throws Exception {
        JsonObject row = row(r, "agents", "agentid");
        copy(r, row, "agentname", "agentName", "agentaddress", "agentAddress", "agenttel", "agentTel", "legal", "legal",
                "tinno", "tinNo", "electicket*", "elecTicket", "provinceid", "provinceid", "provincename", "provincename",
                "cityid", "cityid", "cityname", "cityname", "areaid", "areaid", "areaname", "areaname", "tradeid", "tradeid");
        JsonObject trade = r.store.find("adtypes", "attype", "1", "atId", r.get("tradeid"));
        row.addProperty("tradename", trade == null ? null : Store.get(trade, "atName"));
        return Backend.ok();
    }

    private static JsonObject businessStep2(Backend.Req r) throws Exception {
        JsonObject row = row(r, "agents", "agentid");
        copy(r, row, "businesspic", "businessPic", "accounttype", "accountType", "bank", "bank",
                "bankaccount*", "bankaccount", "alipayno*", "alipayno", "wechatno*", "wechatno", "invitecode", "invitecode");
        return submitted(r, row, "agentid", "2");
    }
}
