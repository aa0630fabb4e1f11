// Stands in for the app's backend server: its in-memory data, loaded from seed.json at start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tables by name: every top-level array of seed.json is a table of JsonObject rows, all values strings.
 * Account tables: "users" (userid, mobile, usertype "1" car owner / "2" business, password, state, carid or agentid,
 * sourcetype), "carowners" (by carid, the Carowner bean's keys), "agents" (by agentid, the Agent bean's keys),
 * "areas" (areaId, areaName, parentid; "" = province), "appversions" (appversion, upurl; the last row is the newest).
 * users.state is the account state reported at login ("1" registered, "2" under review, "3" approved, "4" rejected);
 * the carowners/agents rows carry the same value in their "state".
 */
public class Store {
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Bytes served by GET on their path: the seed's media, uploads (/files/...) and NOS objects (/gad/...). */
    public final Map<String, byte[]> blobs = new HashMap<>();
    /** mobile -> usertype of a sign-up that has no password yet (0004 until 0006). */
    public final Map<String, String> pending = new HashMap<>();
    /** mobile -> {randnum, code} of the last verify code issued. */
    public final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** Mobiles whose code was checked (0005, 0018) and not yet used to set a password (0006, 0019). */
    public final Set<String> verified = new HashSet<>();
    private final Map<String, Integer> counters = new HashMap<>();

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose keys equal the given values: findAll("users", "mobile", m, "usertype", t). */
    public List<JsonObject> findAll(String table, String... keyValues) {
        List<JsonObject> found = new ArrayList<>();
        rows:
        for (JsonObject row : table(table)) {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!Objects.equals(keyValues[i + 1], get(row, keyValues[i]))) {
                    continue rows;
                }
            }
            found.add(row);
        }
        return found;
    }

    /** The first row that findAll would give, or null. */
    public JsonObject find(String table, String... keyValues) {
        List<JsonObject> found = findAll(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A new id per name: "1000", "1001", ... (seeded ids stay below 1000). */
    public String nextId(String name) {
        int id = counters.getOrDefault(name, 1000);
        counters.put(name, id + 1);
        return String.valueOf(id);
    }

    /** The row's value as a string, or null. */
    public static String get(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
