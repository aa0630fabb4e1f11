// Stands in for the app's backend server: sign-up, sign-in and password requests of app/appbase
// (funcodes 0001-0007, 0017-0019, 0022, 0023).
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.on("0001", AccountApi::version);
        b.on("0002", AccountApi::login);
        b.on("0003", r -> resend(r, r.des("mobileno")));
        b.on("0004", AccountApi::signUp);
        b.on("0005", r -> check(r, r.des("mobileno")));
        b.on("0006", AccountApi::setPassword);
        b.on("0007", AccountApi::source);
        b.on("0017", AccountApi::forget);
        b.on("0018", r -> check(r, r.get("username")));
        b.on("0019", AccountApi::resetPassword);
        b.on("0022", AccountApi::changePassword);
        b.on("0023", AccountApi::authName);
    }

    private static JsonObject version(Backend.Req r) {
        List<JsonObject> versions = r.store.table("appversions");
        JsonObject newest = versions.get(versions.size() - 1);
        JsonObject reply = Backend.ok();
        if (Store.get(newest, "appversion").equals(r.get("appversion"))) {
            reply.addProperty("isupdate", "0");
        } else {
            reply.addProperty("isupdate", "1");
            reply.addProperty("upurl", r.server + Store.get(newest, "upurl"));
        }
        return reply;
    }

    private static JsonObject login(Backend.Req r) throws Exception {
        JsonObject user = r.store.find("users", "mobile", r.get("mobileno"), "usertype", r.get("usertype"));
        if (user == null) {
            return Backend.fail("0101", "用户不存在");
        }
        if (!Store.get(user, "password").equals(r.des("password"))) {
            return Backend.fail("0102", "密码错误");
        }
        JsonObject customuser = new JsonObject();
        for (String key : new String[]{"carid", "agentid", "userid", "usertype", "state"}) {
            if (user.has(key)) {
                customuser.add(key, user.get(key));
            }
        }
        JsonObject reply = Backend.ok();
        reply.add("customuser", customuser);
        if ("1".equals(Store.get(user, "usertype"))) {
            reply.add("carowner", r.store.find("carowners", "carid", Store.get(user, "carid")).deepCopy());
        } else {
            reply.add("agent", r.store.find("agents", "agentid", Store.get(user, "agentid")).deepCopy());
        }
        return reply;
    }

    private static JsonObject signUp(Backend.Req r) throws Exception {
        String mobile = r.des("mobileno");
        if (r.store.find("users", "mobile", mobile, "usertype", r.get("usertype")) != null) {
            return Backend.fail("0104", "该手机号已注册");
        }
        r.store.pending.put(mobile, r.get("usertype"));
        return issueCode(r, mobile);
    }

    private static JsonObject resend(Backend.Req r, String mobile) {
        if (!r.store.pending.containsKey(mobile) && r.store.find("users", "mobile", mobile) == null) {
            return Backend.fail("0101", "该手机号未注册");
        }
        return issueCode(r, mobile);
    }

    private static JsonObject forget(Backend.Req r) {
        if (r.store.find("users", "mobile", r.get("username"), "usertype", r.get("usertype")) == null) {
            return Backend.fail("0101", "用户不存在");
        }
        return issueCode(r, r.get("username"));
    }

    private static JsonObject issueCode(Backend.Req r, String mobile) {
        String randnum = String.valueOf(System.currentTimeMillis());
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.codes.put(mobile, new String[]{randnum, code});
        System.out.println("verify code for " + mobile + ": " + code);
        JsonObject reply = Backend.ok();
        reply.addProperty("randnum", randnum);
        return reply;
    }

    private static JsonObject check(Backend.Req r, String mobile) {
        String[] code = r.store.codes.get(mobile);
        if (code == null || !code[0].equals(r.get("randnum")) || !code[1].equals(r.get("vernum"))) {
            return Backend.fail("0103", "验证码错误");
        }
        r.store.verified.add(mobile);
        return Backend.ok();
    }

    private static JsonObject setPassword(Backend.Req r) throws Exception {
        String mobile = r.des("mobileno");
        String usertype = r.store.pending.get(mobile);
        if (usertype == null || !r.store.verified.remove(mobile)) {
            return Backend.fail("0105", "请先验证手机号");
        }
        r.store.pending.remove(mobile);
        JsonObject user = new JsonObject();
        user.addProperty("userid", r.store.nextId("userid"));
        user.addProperty("mobile", mobile);
        user.addProperty("usertype", usertype);
        user.addProperty("password", r.des("password"));
        user.addProperty("state", "1");
        JsonObject profile = new JsonObject();
        profile.addProperty("state", "1");
        if (usertype.equals("1")) {
            user.addProperty("carid", r.store.nextId("carid"));
            profile.add("carid", user.get("carid"));
            profile.addProperty("carmobileno", mobile);
            profile.add("accountid", HomeApi.account(r.store, Store.get(user, "userid")).get("accountid"));
            r.store.table("carowners").add(profile);
        } else {
            user.addProperty("agentid", r.store.nextId("agentid"));
            profile.add("agentid", user.get("agentid"));
            profile.addProperty("agentTel", mobile);
            r.store.table("agents").add(profile);
        }
        r.store.table("users").add(user);
        JsonObject reply = Backend.ok();
        reply.addProperty("usertype", usertype);
        return reply;
    }

    private static JsonObject authName(Backend.Req r) {
        List<JsonObject> users = r.store.findAll("users", "mobile", r.get("mobileno"), "usertype", "1");
        if (users.isEmpty()) {
            return Backend.fail("0101", "用户不存在");
        }
        JsonObject carowner = r.store.find("carowners", "carid", Store.get(users.get(users.size() - 1), "carid"));
        carowner.addProperty("carname", r.get("carname"));
        carowner.addProperty("certno", r.get("certno"));
        return Backend.ok();
    }

    private static JsonObject source(Backend.Req r) throws Exception {
        List<JsonObject> users = r.store.findAll("users", "mobile", r.des("mobileno"));
        if (users.isEmpty()) {
            return Backend.fail("0101", "用户不存在");
        }
        users.get(users.size() - 1).addProperty("sourcetype", r.get("sourcetype"));
        return Backend.ok();
    }

    private static JsonObject resetPassword(Backend.Req r) throws Exception {
        JsonObject user = r.store.find("users", "mobile", r.get("username"), "usertype", r.get("usertype"));
        if (user == null) {
            return Backend.fail("0101", "用户不存在");
        }
        if (!r.store.verified.remove(r.get("username"))) {
            return Backend.fail("0105", "请先验证手机号");
        }
        user.addProperty("password", r.des("password"));
        return Backend.ok();
    }

    private static JsonObject changePassword(Backend.Req r) throws Exception {
        JsonObject user = r.store.find("users", "mobile", r.get("username"), "usertype", r.get("usertype"));
        if (user == null) {
            return Backend.fail("0101", "用户不存在");
        }
        if (!Store.get(user, "password").equals(r.des("password"))) {
            return Backend.fail("0102", "原密码错误");
        }
        user.addProperty("password", r.des("newpassword"));
        return Backend.ok();
    }
}
