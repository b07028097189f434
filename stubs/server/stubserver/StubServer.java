// The backend stand-in written for this project: a small in-memory server on 127.0.0.1 that
// answers the app's calls in the ApiResponse envelope from what the app posted before and from
// the data file /stubserver/seed.json. Generic rules are keyed on the path's verb and noun.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    /** Fields that carry no data: never stored, never used to pick rows. */
    private static final Set<String> NOT_DATA =
            Set.of("timestamp", "access_token", "currentpage", "pagesize", "verify_code");
    /** Leading words of a call name and what they do; "Get" is tried before "Ge". */
    private static final String[][] VERBS = {
            {"Get", "read"}, {"Ge", "read"}, {"Find", "read"}, {"Sel", "read"}, {"My", "read"},
            {"Add", "add"}, {"Publish", "add"}, {"Put", "add"}, {"Open", "add"},
            {"Edit", "edit"}, {"Update", "edit"}, {"Set", "edit"}, {"Modify", "edit"},
            {"Del", "del"}};

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Tables given as one object in the seed: a read answers that object. */
    private final Set<String> single = new HashSet<>();
    /** The last SMS code sent to each mobile. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private int nextId;

    private StubServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the stand-in on the port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** Forgets what the app posted and starts again from the seed data. */
    public synchronized void reset() {
        received.clear();
        tables.clear();
        codes.clear();
        files.clear();
        nextId = seed.get("next_id").getAsInt();
        for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            if (t.getValue().isJsonObject()) {
                single.add(t.getKey());
                rows.add(withDefaults(t.getKey(), t.getValue().getAsJsonObject()));
            } else {
                for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(withDefaults(t.getKey(), e.getAsJsonObject()));
            }
            tables.put(t.getKey(), rows);
        }
        // Files the seed ships ("shipped_files": name -> its bytes in Base64), served under /files/ like uploads.
        if (seed.has("shipped_files")) seed.getAsJsonObject("shipped_files").entrySet()
                .forEach(f -> files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString())));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/ApiService/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The form fields posted to a path such as "IBase/UserLogin", oldest first. */
    public synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path.toLowerCase(), List.of()));
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String uri = ex.getRequestURI().getRawPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (uri.startsWith("/files/")) {
            byte[] file = files.get(uri.substring(7));
            String fileType = URLConnection.guessContentTypeFromName(uri);
            send(ex, file == null ? 404 : 200, fileType == null ? "application/octet-stream" : fileType,
                    file == null ? new byte[0] : file);
            System.out.println("stub " + ex.getRequestMethod() + " " + uri + " -> " + (file == null ? 404 : 200));
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, UTF_8), form);
        // ApiService/<Module>/<Name>[/<userid>]; any other path (a GET of x/update.json) reads its last name.
        String[] parts = (uri.startsWith("/ApiService/") ? uri.substring(12) : uri.substring(1)).split("/");
        String module = parts[0];
        String name = parts[Math.min(1, parts.length - 1)].replaceFirst("\\.json$", "");
        if (parts.length > 2) form.put("userid", parts[2]);
        received.computeIfAbsent((module + "/" + name).toLowerCase(), k -> new ArrayList<>())
                .add(Collections.unmodifiableMap(new LinkedHashMap<>(form)));
        JsonObject answer;
        try {
            answer = answer(module, name, form, body, type);
        } catch (RuntimeException e) {
            answer = fail("stub server: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(UTF_8));
        System.out.println("stub " + ex.getRequestMethod() + " " + module + "/" + name + " -> " + answer.get("code"));
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- rules ----

    private JsonObject answer(String module, String name, Map<String, String> form, byte[] body, String type) {
        String lower = name.toLowerCase();
        if (seed.has("overlay") && seed.getAsJsonObject("overlay").has((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase())) return overlay(seed.getAsJsonObject("overlay").getAsJsonArray((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()), form);
        // Any call carrying a code must carry the one last sent to its mobile.
        if (form.containsKey("verify_code") && !form.get("verify_code").equals(codes.get(mobileOf(form)))) {
            return fail("验证码错误");
        }
        switch (lower) {
            case "isregin":
                return regInfo(user("mobile", form.get("mobile")), form.get("userType"), "");
            case "validuser":
                return validUser(form);
            case "userlogin":
                return login(form);
            case "sendvercode":
            case "getverifycode":
                return sendCode(form);
            case "wxlogin":
                return wxLogin(form);
            default:
                if (lower.startsWith("upload")) return upload(lower, form, body, type);
        }
        // A call the seed's "file_fields" names ([table, field]) posts a file as its body: kept like
        // an upload, its address is written into that field of the poster's row and answered.
        JsonArray fileField = seed.has("file_fields") ? seed.getAsJsonObject("file_fields")
                .getAsJsonArray((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()) : null;
        if (fileField != null) {
            JsonElement url = upload(lower, form, body, type).getAsJsonObject("data").get("source_img");
            for (JsonObject row : pick(fileField.get(0).getAsString(), Map.of("user_id", form.getOrDefault("userid", "")))) {
                row.add(fileField.get(1).getAsString(), url);
            }
            return ok(url, 1);
        }
        // A call the seed's "carts" names (-> the posted JSON list of {product_id, color_id, size_id, product_num}) answers a new sale of them.
        if (seed.has("carts") && seed.getAsJsonObject("carts").has((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase())) {
            return cart(form.getOrDefault(seed.getAsJsonObject("carts").get((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()).getAsString(), "[]"));
        }
        // A call the seed's "keeps" names ({table, list, posted, as, id}) also keeps the posted value, once and
        // first, in that list field of the poster's row (a searched word in the search history), then answers as usual.
        JsonObject keep = seed.has("keeps") ? seed.getAsJsonObject("keeps").getAsJsonObject((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()) : null;
        if (keep != null && !form.getOrDefault(str(keep, "posted", ""), "").isEmpty()) {
            for (JsonObject row : pick(str(keep, "table", ""), Map.of("user_id", form.getOrDefault("user_id", "")))) {
                JsonObject item = new JsonObject();
                item.addProperty(str(keep, "id", "id"), nextId++);
                item.addProperty(str(keep, "as", "name"), form.get(str(keep, "posted", "")));
                JsonArray list = new JsonArray();
                list.add(item);
                for (JsonElement e : json(row, str(keep, "list", ""), "[]").getAsJsonArray()) {
                    if (!str(e.getAsJsonObject(), str(keep, "as", "name"), "").equals(str(item, str(keep, "as", "name"), ""))) list.add(e);
                }
                row.add(str(keep, "list", ""), list);
            }
        }
        String verb = null;
        String noun = name;
        for (String[] v : VERBS) {
            if (name.length() > v[0].length() && name.regionMatches(true, 0, v[0], 0, v[0].length())) {
                verb = v[1];
                noun = name.substring(v[0].length());
                break;
            }
        }
        boolean info = noun.toLowerCase().endsWith("info") && !(seed.has("lists") && seed.getAsJsonArray("lists").contains(new JsonPrimitive((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()))) || seed.has("one")
                && seed.getAsJsonArray("one").contains(new JsonPrimitive((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()));
        noun = noun.replaceFirst("(?i)(info|list)$", "");
        if (noun.isEmpty()) noun = module.replaceFirst("^[Ii]", "");
        // An alias "<module>/<call>", then "<module>/<noun>" (module without its leading I), wins over the noun's own.
        String table = str(seed.getAsJsonObject("aliases"), (module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase(),
                str(seed.getAsJsonObject("aliases"), (module.replaceFirst("^[Ii]", "") + "/" + noun).toLowerCase(),
                str(seed.getAsJsonObject("aliases"), noun.toLowerCase(), noun.toLowerCase())));
        Map<String, String> data = renamed((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase(), table, form);
        // A call named without a verb (or whose leading word misleads, e.g. PutRecord reads) has one in the seed ("verbs"), and fields it sets ("sets").
        verb = str(seed.getAsJsonObject("verbs"), (module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase(), verb);
        JsonObject sets = seed.getAsJsonObject("sets").getAsJsonObject((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase());
        if (sets != null) sets.entrySet().forEach(e -> data.put(e.getKey(), e.getValue().getAsString()));
        // A posted JSON field the seed numbers ("numbered": field -> id field): its objects posted with id 0 get new ids.
        if (seed.has("numbered")) seed.getAsJsonObject("numbered").entrySet().forEach(n -> {
            if (data.containsKey(n.getKey())) data.put(n.getKey(), number(JsonParser.parseString(data.get(n.getKey())), n.getValue().getAsString()).toString());
        });
        // A call the seed's "moves" names takes the goods it posts off an order's goods into the row it stores (see move).
        JsonObject move = seed.has("moves") ? seed.getAsJsonObject("moves").getAsJsonObject((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()) : null;
        if (move != null) move(move, data);
        // A call that marks rows (seed "marks": call, or <module>/<call>, -> the fields it sets, null: it removes them)
        // names them by a posted list of their keys.
        String marked = seed.getAsJsonObject("marks").has((module.replaceFirst("^[Ii]", "") + "/" + lower).toLowerCase()) ? (module.replaceFirst("^[Ii]", "") + "/" + lower).toLowerCase() : lower;
        if (seed.getAsJsonObject("marks").has(marked)) return mark(table, data, seed.getAsJsonObject("marks").get(marked));
        // A call that switches a 0/1 field (seed "toggles": call -> field) on the rows the posted key names.
        if (seed.has("toggles") && seed.getAsJsonObject("toggles").has((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase())) {
            String flag = seed.getAsJsonObject("toggles").get((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()).getAsString();
            List<JsonObject> hit = pick(table, data);
            for (JsonObject row : hit) {
                JsonElement v = row.get(flag);
                // a true/false field flips as such
                if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) row.addProperty(flag, !v.getAsBoolean());
                else row.addProperty(flag, row.has(flag) && row.get(flag).getAsInt() == 1 ? 0 : 1);
            }
            return hit.isEmpty() ? fail("暂无数据") : ok(new JsonPrimitive(""), hit.size());
        }
        if (verb == null) verb = tables.containsKey(table) || lower.matches(".*(info|list)") ? "read" : "act";
        // A read of a table the seed's "or" names that finds no row answers the row the posted fields pick in the other
        // table as its own (with this table's defaults and joins): a stored parcel's route by its waybill.
        if (verb.equals("read") && seed.has("or") && seed.getAsJsonObject("or").has(table) && read(table, data, info).get("code").getAsInt() != 1) {
            JsonObject other = read(seed.getAsJsonObject("or").get(table).getAsString(), data, true);
            return other.has("data") ? ok(view(table, withDefaults(table, other.getAsJsonObject("data"))), 1) : other;
        }
        switch (verb) {
            case "read":
                String field = str(seed.getAsJsonObject("values"), noun.toLowerCase(), null);
                if (field != null) return value(table, data, field);
                if (table.equals("product") && info && (module.equalsIgnoreCase("IMerchant") || module.equalsIgnoreCase("IProduct"))) return productDetail(read(table, data, true));
                JsonObject files = seed.has("files") ? seed.getAsJsonObject("files").getAsJsonObject((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()) : null;
                if (files != null) return withFiles(read(table, data, info), files);
                // A call the seed's "wraps" names ([list field, other fields…]) answers its rows as that field of an object whose other fields are empty lists.
                JsonArray wrap = seed.has("wraps") ? seed.getAsJsonObject("wraps").getAsJsonArray((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()) : null;
                if (wrap != null) return wrapped(read(table, data, info), wrap);
                // A call the seed's "counts" names (answered field -> the fields rows must also have) answers how many rows each picks.
                JsonObject counts = seed.has("counts") ? seed.getAsJsonObject("counts").getAsJsonObject((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()) : null;
                if (counts != null) return counted(table, data, counts);
                // A call the seed's "fronts" names answers a shop's page: the shop's row with its owner's rows.
                JsonObject front = seed.has("fronts") ? seed.getAsJsonObject("fronts").getAsJsonObject((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()) : null;
                if (front != null) return front(table, data, front);
                return read(table, data, info);
            case "add":
                return add(table, data);
            case "edit":
                return edit(table, data);
            case "del":
                List<JsonObject> hit = pick(table, data);
                tables.getOrDefault(table, new ArrayList<>()).removeAll(hit);
                return ok(new JsonPrimitive(""), hit.size());
            default:
                return act(module, name, form);
        }
    }

    /**
     * A call the seed's "acts" names ("<module>/<name>", module without its leading I) sets fields
     * on the rows of its table that the posted key names; it answers the row (or the row of the
     * "answer" table that the changed row names by that table's key), else an empty string.
     */
    private JsonObject act(String module, String name, Map<String, String> form) {
        JsonObject act = seed.has("acts") ? seed.getAsJsonObject("acts")
                .getAsJsonObject((module.replaceFirst("^[Ii]", "") + "/" + name).toLowerCase()) : null;
        if (act == null) return ok(new JsonPrimitive(""), 0);
        String table = act.get("table").getAsString();
        List<JsonObject> hit = pick(table, renamed(table, form));
        for (JsonObject row : hit) {
            for (Map.Entry<String, JsonElement> e : act.getAsJsonObject("set").entrySet()) row.add(e.getKey(), e.getValue().deepCopy());
        }
        if (hit.isEmpty()) return fail("暂无数据");
        if (!act.has("answer")) return ok(new JsonPrimitive(""), hit.size());
        String other = act.get("answer").getAsString();
        if (other.equals(table)) return ok(view(table, hit.get(0)), 1);
        JsonElement key = hit.get(0).get(keyOf(other));
        for (JsonObject row : tables.getOrDefault(other, List.of())) {
            if (key != null && row.has(keyOf(other)) && row.get(keyOf(other)).getAsString().equals(key.getAsString())) return ok(view(other, row), 1);
        }
        return fail("暂无数据");
    }

    /**
     * A call the seed's "overlay" names ([table, field, tree]) answers the rows of the tree table,
     * and their child_list, with the fields set that the JSON list stored in field of the table's
     * row (picked by the posted key) gives them by the tree's key: a role's rights over the modules.
     */
    private JsonObject overlay(JsonArray o, Map<String, String> form) {
        String table = o.get(0).getAsString();
        String tree = o.get(2).getAsString();
        List<JsonObject> hit = pick(table, renamed(table, form));
        if (hit.isEmpty()) return fail("暂无数据");
        Map<String, JsonObject> sets = new HashMap<>();
        for (JsonElement e : json(hit.get(0), o.get(1).getAsString(), "[]").getAsJsonArray()) {
            sets.put(str(e.getAsJsonObject(), keyOf(tree), ""), e.getAsJsonObject());
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : tables.getOrDefault(tree, List.of())) list.add(overlaid(row.deepCopy(), sets, keyOf(tree)));
        return ok(list, list.size());
    }

    private static JsonObject overlaid(JsonObject row, Map<String, JsonObject> sets, String key) {
        JsonObject set = sets.get(str(row, key, ""));
        if (set != null) set.entrySet().forEach(e -> row.add(e.getKey(), e.getValue().deepCopy()));
        if (row.has("child_list")) row.getAsJsonArray("child_list").forEach(c -> overlaid(c.getAsJsonObject(), sets, key));
        return row;
    }

    /** Rows whose fields equal every posted field they have; one row for an Info call, a key or a single table. */
    private JsonObject read(String table, Map<String, String> data, boolean info) {
        // A posted JSON list of objects carrying the table's key (product_ids=[{"product_id":1},…]) asks for those rows.
        for (String posted : data.values()) {
            List<String> keys = keysIn(posted, keyOf(table));
            if (keys == null) continue;
            JsonArray list = new JsonArray();
            for (JsonObject row : rowsOf(table, true)) {
                if (row.has(keyOf(table)) && keys.contains(row.get(keyOf(table)).getAsString())) list.add(view(table, row));
            }
            return ok(list, list.size());
        }
        JsonObject any = seed.has("any") ? seed.getAsJsonObject("any") : new JsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rowsOf(table, !data.getOrDefault(keyOf(table), "").isEmpty())) {
            boolean match = true;
            for (Map.Entry<String, String> f : data.entrySet()) {
                JsonElement v = row.get(f.getKey());
                // a value the seed's "any" gives for a field, or for "<table>.<field>" (state 0: every state), picks no rows out
                if (any.has(f.getKey()) && any.get(f.getKey()).getAsString().equals(f.getValue())) continue;
                if (any.has(table + "." + f.getKey()) && any.get(table + "." + f.getKey()).getAsString().equals(f.getValue())) continue;
                // a posted keyword (a field the row lacks) picks the rows with a field holding it
                if (f.getKey().equals("keyword") && v == null && !f.getValue().isEmpty()
                        && row.entrySet().stream().noneMatch(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(f.getValue()))) match = false;
                if (!NOT_DATA.contains(f.getKey()) && !f.getValue().isEmpty() && v != null && v.isJsonPrimitive()
                        && !v.getAsString().equals(f.getValue())) match = false;
            }
            if (match || single.contains(table)) rows.add(row);
        }
        if (single.contains(table) || info || !data.getOrDefault(keyOf(table), "").isEmpty()) {
            return rows.isEmpty() ? fail("暂无数据") : ok(view(table, rows.get(rows.size() - 1)), 1);
        }
        int size = Integer.parseInt(data.getOrDefault("pagesize", "0"));
        int page = Integer.parseInt(data.getOrDefault("currentpage", "1"));
        int from = size > 0 ? Math.min(rows.size(), (page - 1) * size) : 0;
        int to = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) list.add(view(table, row));
        return ok(list, rows.size());
    }

    /** The rows whose keys are posted (as "<key>s": a JSON list of keys or of objects holding one) get the fields; a null removes them. */
    private JsonObject mark(String table, Map<String, String> data, JsonElement fields) {
        String key = keyOf(table);
        Set<String> ids = new HashSet<>();
        for (JsonElement e : JsonParser.parseString(data.getOrDefault(key + "s", data.containsKey(key) ? "[" + data.get(key) + "]" : "[]")).getAsJsonArray()) {
            ids.add(e.isJsonObject() ? e.getAsJsonObject().get(key).getAsString() : e.getAsString());
        }
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject row : tables.getOrDefault(table, List.of())) {
            if (row.has(key) && ids.contains(row.get(key).getAsString())) hit.add(row);
        }
        if (fields.isJsonNull()) {
            tables.getOrDefault(table, new ArrayList<>()).removeAll(hit);
        } else {
            for (JsonObject row : hit) {
                for (Map.Entry<String, JsonElement> f : fields.getAsJsonObject().entrySet()) {
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                    row.add(f.getKey(), v.startsWith("=") ? new JsonPrimitive(data.getOrDefault(v.substring(1), "")) : f.getValue().deepCopy());
                }
            }
        }
        return ok(new JsonPrimitive(""), hit.size());
    }

    /** A call naming one field (seed "values": noun -> field) answers that field of the row the posted fields pick. */
    private JsonObject value(String table, Map<String, String> data, String field) {
        JsonObject found = read(table, data, true);
        return found.has("data") ? ok(found.getAsJsonObject("data").get(field), 1) : found;
    }

    /** A new row from the posted fields and the table's defaults, with a new key; answers the key. */
    private JsonObject add(String table, Map<String, String> data) {
        // A member posted with a registered mobile is that user: its fields change.
        if (table.equals("member") && user("mobile", data.get("mobile")) != null) return edit(table, data);
        JsonObject row = withDefaults(table, new JsonObject());
        data.forEach((k, v) -> {
            if (!NOT_DATA.contains(k)) store(table, row, k, v);
        });
        String id = String.valueOf(nextId++);
        row.addProperty(keyOf(table), id);
        lines(table, row);
        // A row posted with a registered mobile belongs to that user.
        JsonObject owner = str(row, "user_id", "").isEmpty() ? user("mobile", str(row, "mobile", null)) : null;
        if (owner != null) row.add("user_id", owner.get("user_id"));
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
        // A table the seed's "answer_text" names answers the stored row as JSON text (a recharge's pay data).
        if (seed.has("answer_text") && seed.getAsJsonArray("answer_text").contains(new JsonPrimitive(table))) return ok(new JsonPrimitive(row.toString()), 1);
        return answersRow(table) ? ok(view(table, row), 1) : ok(new JsonPrimitive(id), 1);
    }

    /** Changes the rows the posted key (or user_id, or mobile) names; adds a row when none does. */
    private JsonObject edit(String table, Map<String, String> data) {
        List<JsonObject> hit = single.contains(table) ? tables.get(table) : pick(table, data);
        if (hit.isEmpty()) return add(table, data);
        for (JsonObject row : hit) {
            data.forEach((k, v) -> {
                if (!NOT_DATA.contains(k) && !k.equals(keyOf(table)) && !k.equals("user_id")) store(table, row, k, v);
            });
            lines(table, row);
        }
        JsonElement key = hit.get(0).get(keyOf(table));
        if (answersRow(table)) return ok(view(table, hit.get(0)), hit.size());
        return ok(key == null ? new JsonPrimitive("") : key, hit.size());
    }

    private List<JsonObject> pick(String table, Map<String, String> data) {
        List<JsonObject> hit = new ArrayList<>();
        for (String field : new String[]{keyOf(table), "user_id", "mobile"}) {
            String value = data.getOrDefault(field, "");
            if (value.isEmpty()) continue;
            List<String> values = Arrays.asList(value.split(","));
            for (JsonObject row : tables.getOrDefault(table, List.of())) {
                if (row.has(field) && values.contains(row.get(field).getAsString())) hit.add(row);
            }
            return hit;
        }
        return hit;
    }

    private JsonObject validUser(Map<String, String> form) {
        String mobile = form.get("mobile");
        JsonObject u = user("mobile", mobile);
        if (u == null) {
            u = withDefaults("member", new JsonObject());
            u.addProperty("user_id", String.valueOf(nextId++));
            u.addProperty("mobile", mobile);
            u.addProperty("user_type", form.get("usertype"));
            tables.computeIfAbsent("member", k -> new ArrayList<>()).add(u);
        }
        codes.put(mobile, seed.get("sms_code").getAsString());
        return regInfo(u, form.get("usertype"), codes.get(mobile));
    }

    /** A WeChat user: the member with the posted weixin_no, a new one on first sight; is_mobile once bound to a mobile. */
    private JsonObject wxLogin(Map<String, String> form) {
        JsonObject u = user("weixin_no", form.get("weixin_no"));
        if (u == null) {
            u = withDefaults("member", new JsonObject());
            for (Map.Entry<String, String> f : form.entrySet()) {
                if (!NOT_DATA.contains(f.getKey())) u.addProperty(f.getKey(), f.getValue());
            }
            u.addProperty("user_id", String.valueOf(nextId++));
            tables.computeIfAbsent("member", k -> new ArrayList<>()).add(u);
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_mobile", !str(u, "mobile", "").isEmpty());
        d.addProperty("status", 1);
        d.addProperty("user_id", u.get("user_id").getAsString());
        d.add("user_type", u.get("user_type"));
        return ok(d, 1);
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject u = user("mobile", form.get("mobile"));
        if (u == null) return fail("该手机号未注册");
        if (!u.has("password") || !u.get("password").getAsString().equals(form.get("password"))) return fail("密码错误");
        return regInfo(u, null, "");
    }

    /** RegUserInfo: status 1 once the user has a password, 0 for a mobile not (fully) registered. */
    private JsonObject regInfo(JsonObject u, String type, String content) {
        JsonObject d = new JsonObject();
        d.addProperty("status", u != null && u.has("password") && !u.get("password").getAsString().isEmpty() ? 1 : 0);
        d.addProperty("user_id", u == null ? "" : u.get("user_id").getAsString());
        String shop = "";
        for (JsonObject m : tables.getOrDefault("merchant", List.of())) {
            if (u != null && m.has("user_id") && m.get("user_id").getAsString().equals(u.get("user_id").getAsString())) {
                shop = m.get(keyOf("merchant")).getAsString();
            }
        }
        d.addProperty("shop_id", shop);
        d.addProperty("user_type", u == null ? type : u.get("user_type").getAsString());
        d.addProperty("content", content);
        return ok(d, 1);
    }

    /** Sends the code (seed verify_code: these are four digits) to the posted mobile (or the user's own); answers CodeBean. */
    private JsonObject sendCode(Map<String, String> form) {
        String mobile = mobileOf(form);
        if (mobile == null) return fail("手机号不存在");
        codes.put(mobile, seed.get("verify_code").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("mobile", mobile);
        d.addProperty("verify_code", codes.get(mobile));
        return ok(d, 1);
    }

    /** Keeps the raw body as a file this server serves under /files/. */
    private JsonObject upload(String lower, Map<String, String> form, byte[] body, String type) {
        boolean video = lower.contains("video");
        String ext = video ? form.getOrDefault("fileext", "mp4")
                : type == null ? "jpeg" : type.replaceFirst(";.*", "").replaceFirst(".*/", "").trim();
        int id = nextId++;
        files.put(id + "." + ext, body);
        String url = "http://127.0.0.1:" + port() + "/files/" + id + "." + ext;
        JsonObject d = new JsonObject();
        d.addProperty(video ? "video_id" : "img_id", id);
        d.addProperty(video ? "video_url" : "source_img", url);
        d.addProperty(video ? "video_img" : "thumb_img", video ? "" : url);
        return ok(d, 1);
    }

    /**
     * A product's detail (ProductInfo): the stored product with its brand, category and material
     * names, its pictures and video from the uploaded files, and the JSON fields it was posted
     * with (specifications, stock, design features, label, detail pictures) as lists.
     */
    private JsonObject productDetail(JsonObject found) {
        if (found.get("code").getAsInt() != 1) return found;
        JsonObject p = found.getAsJsonObject("data");
        p.addProperty("brand_name", str(row("brand", "brand_id", str(p, "brand_id", "")), "brand_name", ""));
        p.addProperty("class_name", str(row("mercategory", "class_id", str(p, "class_id", "")), "class_name", ""));
        JsonArray materials = new JsonArray();
        for (String id : str(p, "material_id", "").split(",")) {
            if (!id.isEmpty()) materials.add(row("material", "material_id", id));
        }
        p.add("material", materials);
        JsonObject d = new JsonObject();
        d.add("product", p);
        JsonArray imgs = new JsonArray();
        for (String id : str(p, "product_pics", "").split("\\|")) {
            if (!id.isEmpty()) imgs.add(picture(Integer.parseInt(id), ""));
        }
        d.add("img_list", imgs);
        JsonArray real = new JsonArray();
        for (JsonElement e : json(p, "product_desc", "[]").getAsJsonArray()) {
            JsonObject pic = e.getAsJsonObject();
            real.add(picture(pic.get("img_id").getAsInt(), str(pic, "img_desc", "")));
        }
        d.add("realimg_list", real);
        JsonArray videos = new JsonArray();
        String video = str(p, "video_id", "0");
        if (!video.equals("0")) {
            JsonObject v = new JsonObject();
            v.addProperty("video_id", Integer.parseInt(video));
            v.addProperty("video_img", "");
            v.addProperty("video_url", fileUrl(Integer.parseInt(video)));
            videos.add(v);
        }
        d.add("video_list", videos);
        d.add("model_list", json(p, "product_model", "[]"));
        d.add("sku_list", json(p, "product_sku", "[]"));
        d.add("property_list", json(p, "product_property", "[]"));
        d.add("product_label", json(p, "product_label", "null"));
        d.add("size_list", new JsonArray());
        return ok(d, 1);
    }

    /** How many rows the posted fields pick with each count's fields (seed "counts": answered field -> fields). */
    private JsonObject counted(String table, Map<String, String> data, JsonObject counts) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> c : counts.entrySet()) {
            Map<String, String> with = new LinkedHashMap<>(data);
            c.getValue().getAsJsonObject().entrySet().forEach(w -> with.put(w.getKey(), w.getValue().getAsString()));
            d.add(c.getKey(), read(table, with, false).get("record_count"));
        }
        return ok(d, 1);
    }

    /**
     * A new sale of the posted cart rows: each at its product's model price (colour and size, else the product's
     * price), grouped by the product's shop, the product and the colour, with the totals of each size, shop and the sale.
     */
    private JsonObject cart(String posted) {
        JsonObject sale = new JsonObject();
        int id = nextId++;
        sale.addProperty("sale_id", id);
        sale.addProperty("sale_code", "LS" + id);
        sale.addProperty("total_num", 0);
        sale.addProperty("total_price", "0.00");
        sale.addProperty("act_id", 0);
        sale.addProperty("act_money", "0");
        sale.add("coupon_list", new JsonArray());
        for (JsonElement e : JsonParser.parseString(posted).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = row("product", "product_id", str(item, "product_id", ""));
            JsonObject model = new JsonObject();
            for (JsonElement m : json(p, "model_list", "[]").getAsJsonArray()) {
                if (str(m.getAsJsonObject(), "color_id", "").equals(str(item, "color_id", null))
                        && str(m.getAsJsonObject(), "size_id", "").equals(str(item, "size_id", null))) model = m.getAsJsonObject();
            }
            JsonObject merchant = p.has("shop_id") ? row("merchant", "shop_id", str(p, "shop_id", "")) : row("merchant", "user_id", str(p, "merchant_id", ""));
            JsonObject shop = child(sale, "shop_list", "shop_id", merchant.get("shop_id"));
            shop.add("shop_name", merchant.get("merchant_name"));
            JsonObject pro = child(shop, "pro_list", "product_id", item.get("product_id"));
            for (String f : new String[]{"product_title", "product_img", "product_psn", "brand_name", "material_name", "sell_price", "sell_time", "remark"}) {
                pro.addProperty(f, str(p, f, ""));
            }
            JsonObject color = child(pro, "model_list", "color_id", item.get("color_id"));
            color.addProperty("color_name", str(model, "color_name", ""));
            JsonObject size = child(color, "size_list", "size_id", item.get("size_id"));
            size.addProperty("size_name", str(model, "size_name", ""));
            size.addProperty("sku_price", str(model, "sku_price", str(p, "sell_price", "0")));
            BigDecimal money = new BigDecimal(str(size, "sku_price", "0")).multiply(new BigDecimal(str(item, "product_num", "0")));
            for (JsonObject o : new JsonObject[]{size, shop, sale}) {
                String num = o == size ? "sku_num" : "total_num";
                o.addProperty(num, Integer.parseInt(str(o, num, "0")) + Integer.parseInt(str(item, "product_num", "0")));
                o.addProperty("total_price", new BigDecimal(str(o, "total_price", "0")).add(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
        }
        return ok(sale, 1);
    }

    /** The object of the parent's list field whose field holds the value, added when there is none. */
    private static JsonObject child(JsonObject parent, String list, String field, JsonElement value) {
        if (!parent.has(list)) parent.add(list, new JsonArray());
        for (JsonElement e : parent.getAsJsonArray(list)) {
            if (String.valueOf(e.getAsJsonObject().get(field)).equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        o.add(field, value);
        parent.getAsJsonArray(list).add(o);
        return o;
    }

    /**
     * The rows a read looks at: the table's, and when the read names rows by their key, also those of the
     * table the seed's "fallbacks" names for it (a material's id asked of the product calls).
     */
    private List<JsonObject> rowsOf(String table, boolean keyed) {
        String other = seed.has("fallbacks") ? str(seed.getAsJsonObject("fallbacks"), table, null) : null;
        if (!keyed || other == null) return tables.getOrDefault(table, List.of());
        List<JsonObject> rows = new ArrayList<>(tables.getOrDefault(table, List.of()));
        rows.addAll(tables.getOrDefault(other, List.of()));
        return rows;
    }

    /**
     * A row of a table the seed's "lines" names ({posted, table, lend}) as its posted JSON lines make it (an
     * order's products: product_id, product_price, model_list of color_id, size_id, product_num and maybe a
     * product_price each): product_list, the named table's rows with the models the lines pick at their number
     * (sale_num) and price; img_list, one picture a product; total_num, total_price, and real_price after the
     * row's discount (out of 10) and reduce_price; and the "lend" fields of its first product.
     */
    private void lines(String table, JsonObject row) {
        JsonObject l = seed.has("lines") ? seed.getAsJsonObject("lines").getAsJsonObject(table) : null;
        if (l == null || !row.has(str(l, "posted", ""))) return;
        String from = str(l, "table", "");
        JsonArray products = new JsonArray();
        JsonArray imgs = new JsonArray();
        int num = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : json(row, str(l, "posted", ""), "[]").getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject found = read(from, Map.of(keyOf(from), str(line, keyOf(from), "")), true);
            if (!found.has("data")) continue;
            JsonObject p = found.getAsJsonObject("data");
            if (line.has("product_price")) p.add("sell_price", line.get("product_price"));
            JsonArray models = new JsonArray();
            for (JsonElement w : line.getAsJsonArray("model_list")) {
                JsonObject want = w.getAsJsonObject();
                for (JsonElement m : json(p, "model_list", "[]").getAsJsonArray()) {
                    JsonObject model = m.getAsJsonObject().deepCopy();
                    if (!str(model, "color_id", "").equals(str(want, "color_id", ""))
                            || want.has("size_id") && !str(model, "size_id", "").equals(str(want, "size_id", ""))) continue;
                    int n = want.get("product_num").getAsInt();
                    model.addProperty("sale_num", n);
                    model.add("sku_price", want.has("product_price") ? want.get("product_price") : p.get("sell_price"));
                    models.add(model);
                    num += n;
                    total = total.add(new BigDecimal(str(model, "sku_price", "0")).multiply(BigDecimal.valueOf(n)));
                }
            }
            p.add("model_list", models);
            products.add(p);
            JsonObject img = new JsonObject();
            img.add("order_id", row.get(keyOf(table)));
            img.add("product_id", p.get(keyOf(from)));
            img.add("show_img", p.get("product_img"));
            imgs.add(img);
            if (products.size() == 1) for (JsonElement f : l.getAsJsonArray("lend")) if (p.has(f.getAsString())) row.add(f.getAsString(), p.get(f.getAsString()));
        }
        row.add("product_list", products);
        row.add("img_list", imgs);
        row.addProperty("total_num", num);
        row.addProperty("total_price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.addProperty("real_price", total.multiply(new BigDecimal(str(row, "discount", "10"))).divide(BigDecimal.TEN)
                .subtract(new BigDecimal(str(row, "reduce_price", "0"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** The answered rows as the first named field of an object, the other named fields empty lists. */
    private static JsonObject wrapped(JsonObject found, JsonArray fields) {
        if (found.get("code").getAsInt() != 1) return found;
        JsonObject d = new JsonObject();
        for (JsonElement f : fields) d.add(f.getAsString(), d.size() == 0 ? found.get("data") : new JsonArray());
        found.add("data", d);
        return found;
    }

    /**
     * Goods a call moves (seed "moves": {goods, num, from, as, off}): the posted JSON list "goods" names models (product_id,
     * color_id, size_id, and how many in field "num") of the order's goods in table "from" (its rows of the posted order_id:
     * out_list, each product's model_list). The stored row gets them as its out_list (a model's out_num: the number moved)
     * and, in the fields "as" names, their number ("num") or money ("money"); the order's rows in each table "off" names,
     * and their models, change each field given by that number or money ("-num": less).
     */
    private void move(JsonObject move, Map<String, String> data) {
        JsonArray list = new JsonArray();
        Map<String, JsonObject> products = new HashMap<>();
        double num = 0;
        double money = 0;
        for (JsonElement e : JsonParser.parseString(data.getOrDefault(move.get("goods").getAsString(), "[]")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            double n = Double.parseDouble(str(item, move.get("num").getAsString(), "0"));
            List<JsonObject[]> from = goods(move.get("from").getAsString(), data.get("order_id"), item);
            double m = from.isEmpty() ? 0 : n * Double.parseDouble(str(from.get(0)[2], "sku_price", "0"));
            num += n;
            money += m;
            if (move.has("off")) for (Map.Entry<String, JsonElement> off : move.getAsJsonObject("off").entrySet()) {
                for (JsonObject[] g : goods(off.getKey(), data.get("order_id"), item)) {
                    change(g[0], off.getValue().getAsJsonObject(), n, m);
                    change(g[2], off.getValue().getAsJsonObject(), n, m);
                }
            }
            if (from.isEmpty()) continue;
            JsonObject product = products.computeIfAbsent(str(item, "product_id", ""), k -> {
                JsonObject p = from.get(0)[1].deepCopy();
                p.add("model_list", new JsonArray());
                p.addProperty("total_num", 0);
                p.addProperty("total_price", "0.00");
                list.add(p);
                return p;
            });
            JsonObject model = from.get(0)[2].deepCopy();
            model.addProperty("out_num", (long) n);
            product.getAsJsonArray("model_list").add(model);
            product.addProperty("total_num", product.get("total_num").getAsLong() + (long) n);
            product.addProperty("total_price", String.format(java.util.Locale.ROOT, "%.2f", product.get("total_price").getAsDouble() + m));
        }
        data.put("out_list", list.toString());
        for (Map.Entry<String, JsonElement> f : move.getAsJsonObject("as").entrySet()) {
            data.put(f.getKey(), f.getValue().getAsString().equals("num") ? String.valueOf((long) num) : String.format(java.util.Locale.ROOT, "%.2f", money));
        }
    }

    /** The order's rows of the table, with their products and models, whose model the posted item names. */
    private List<JsonObject[]> goods(String table, String order, JsonObject item) {
        List<JsonObject[]> hit = new ArrayList<>();
        for (JsonObject row : tables.getOrDefault(table, List.of())) {
            if (!str(row, "order_id", "").equals(order)) continue;
            for (JsonElement p : json(row, "out_list", "[]").getAsJsonArray()) {
                if (!str(p.getAsJsonObject(), "product_id", "").equals(str(item, "product_id", null))) continue;
                for (JsonElement m : json(p.getAsJsonObject(), "model_list", "[]").getAsJsonArray()) {
                    if (str(m.getAsJsonObject(), "color_id", "").equals(str(item, "color_id", null))
                            && str(m.getAsJsonObject(), "size_id", "").equals(str(item, "size_id", null))) hit.add(new JsonObject[]{row, p.getAsJsonObject(), m.getAsJsonObject()});
                }
            }
        }
        return hit;
    }

    /** Changes each field the object has by the number or money its entry names ("num", "money", "-num", "-money"). */
    private static void change(JsonObject o, JsonObject by, double num, double money) {
        for (Map.Entry<String, JsonElement> f : by.entrySet()) {
            if (!o.has(f.getKey())) continue;
            String how = f.getValue().getAsString();
            double v = Double.parseDouble(o.get(f.getKey()).getAsString()) + (how.startsWith("-") ? -1 : 1) * (how.endsWith("num") ? num : money);
            o.add(f.getKey(), how.endsWith("num") ? new JsonPrimitive((long) v) : new JsonPrimitive(String.format(java.util.Locale.ROOT, "%.2f", v)));
        }
    }

    /**
     * A shop's page (seed "fronts": <module>/<call> -> {as, list, rows, on, by, where}): the row the posted key picks
     * as field "as", and as field "list" the rows of table "rows" whose field "by" is that row's field "on", whose
     * "where" fields hold one of the values listed, and that the other posted fields pick as a read does, a page at a time.
     */
    private JsonObject front(String table, Map<String, String> data, JsonObject front) {
        List<JsonObject> hit = pick(table, data);
        if (hit.isEmpty()) return fail("暂无数据");
        Map<String, String> picked = new LinkedHashMap<>(data);
        picked.remove("pagesize");
        picked.put(str(front, "by", ""), str(hit.get(0), str(front, "on", ""), ""));
        JsonObject where = front.has("where") ? front.getAsJsonObject("where") : new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonElement r : read(str(front, "rows", ""), picked, false).getAsJsonArray("data")) {
            if (where.entrySet().stream().allMatch(w -> w.getValue().getAsJsonArray().contains(new JsonPrimitive(str(r.getAsJsonObject(), w.getKey(), ""))))) rows.add(r);
        }
        int size = Integer.parseInt(data.getOrDefault("pagesize", "0"));
        int from = size > 0 ? (Integer.parseInt(data.getOrDefault("currentpage", "1")) - 1) * size : 0;
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && (size == 0 || i < from + size); i++) page.add(rows.get(i));
        JsonObject d = new JsonObject();
        d.add(str(front, "as", ""), view(table, hit.get(0)));
        d.add(str(front, "list", ""), page);
        return ok(d, rows.size());
    }

    /** Gives every object in the JSON that has the id field at 0 a new id. */
    private JsonElement number(JsonElement e, String id) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> number(x, id));
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(id) && o.get(id).isJsonPrimitive() && o.get(id).getAsString().equals("0")) o.addProperty(id, nextId++);
            o.entrySet().forEach(f -> number(f.getValue(), id));
        }
        return e;
    }

    /**
     * The answered row with the uploaded files its id fields name (seed "files": field -> id field):
     * a file's URL, or for a list field the pictures of the ids joined by "|".
     */
    private JsonObject withFiles(JsonObject found, JsonObject files) {
        if (found.get("code").getAsInt() != 1) return found;
        JsonObject p = found.getAsJsonObject("data");
        for (Map.Entry<String, JsonElement> f : files.entrySet()) {
            String ids = str(p, f.getValue().getAsString(), "");
            if (p.has(f.getKey()) && p.get(f.getKey()).isJsonArray()) {
                if (!p.has(f.getValue().getAsString())) continue;
                JsonArray pics = new JsonArray();
                for (String id : ids.split("\\|")) {
                    if (id.isEmpty() || fileUrl(Integer.parseInt(id)).isEmpty()) continue;
                    JsonObject pic = picture(Integer.parseInt(id), "");
                    pic.addProperty("show_img", fileUrl(Integer.parseInt(id)));
                    pics.add(pic);
                }
                p.add(f.getKey(), pics);
            } else if (ids.matches("\\d+") && !fileUrl(Integer.parseInt(ids)).isEmpty()) {
                p.addProperty(f.getKey(), fileUrl(Integer.parseInt(ids)));
            }
        }
        return found;
    }

    /** An uploaded picture as ProductImage. */
    private JsonObject picture(int id, String desc) {
        JsonObject img = new JsonObject();
        img.addProperty("img_id", id);
        img.addProperty("img_desc", desc);
        img.addProperty("img_width", 0);
        img.addProperty("img_height", 0);
        img.addProperty("source_img", fileUrl(id));
        img.addProperty("thumb_img", fileUrl(id));
        return img;
    }

    private String fileUrl(int id) {
        for (String name : files.keySet()) {
            if (name.startsWith(id + ".")) return "http://127.0.0.1:" + port() + "/files/" + name;
        }
        return "";
    }

    private JsonObject row(String table, String field, String value) {
        for (JsonObject r : tables.getOrDefault(table, List.of())) {
            if (r.has(field) && r.get(field).getAsString().equals(value)) return r;
        }
        return new JsonObject();
    }

    /** A field posted as JSON text (kept as JSON, or as text); the fallback when it is empty or "null". */
    private static JsonElement json(JsonObject o, String key, String fallback) {
        if (o.has(key) && !o.get(key).isJsonPrimitive()) return o.get(key);
        String text = str(o, key, "");
        return JsonParser.parseString(text.isEmpty() || text.equals("null") ? fallback : text);
    }

    // ---- helpers ----

    /** Tables the seed's "answer_row" names: an Add or Edit answers the stored row rather than its key. */
    private boolean answersRow(String table) {
        return seed.has("answer_row") && seed.getAsJsonArray("answer_row").contains(new JsonPrimitive(table));
    }

    /** The key values of a posted JSON list of objects that carry the key, or null. */
    private static List<String> keysIn(String posted, String key) {
        if (posted == null || !posted.trim().startsWith("[")) return null;
        try {
            JsonArray array = JsonParser.parseString(posted).getAsJsonArray();
            List<String> keys = new ArrayList<>();
            for (JsonElement e : array) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has(key)) return null;
                keys.add(e.getAsJsonObject().get(key).getAsString());
            }
            return keys.isEmpty() ? null : keys;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String mobileOf(Map<String, String> form) {
        if (form.containsKey("mobile")) return form.get("mobile");
        JsonObject u = user("user_id", form.get("user_id"));
        return u == null ? null : u.get("mobile").getAsString();
    }

    private JsonObject user(String field, String value) {
        for (JsonObject u : tables.getOrDefault("member", List.of())) {
            if (value != null && u.has(field) && u.get(field).getAsString().equals(value)) return u;
        }
        return null;
    }

    /** The row as answered: no password, and the owning user's fields that the row lacks. */
    private JsonObject view(String table, JsonObject row) {
        JsonObject out = row.deepCopy();
        JsonObject owner = table.equals("member") || !row.has("user_id") ? null : user("user_id", row.get("user_id").getAsString());
        if (owner != null) {
            for (Map.Entry<String, JsonElement> e : owner.entrySet()) {
                if (!out.has(e.getKey())) out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        out.remove("password");
        join(table, out);
        return out;
    }

    /**
     * Fields the seed's "joins" add to a table's answered rows ("as" the name): the uploaded
     * pictures whose ids a field lists ("pictures"), the rows of another table that share a field
     * ("rows", or their number: "count", both "on" that field, optionally "where" fields equal),
     * or one field ("field") of the row itself or of another table's row ("table") named "on" (without "field": that whole row),
     * whose field "to" holds the value when its name is not "on".
     */
    private void join(String table, JsonObject out) {
        if (!seed.has("joins") || !seed.getAsJsonObject("joins").has(table)) return;
        for (JsonElement e : seed.getAsJsonObject("joins").getAsJsonArray(table)) {
            JsonObject j = e.getAsJsonObject();
            if (!j.has("as")) {
                keyed(j, out);
                continue;
            }
            String as = j.get("as").getAsString();
            if (j.has("pictures")) {
                JsonArray imgs = new JsonArray();
                for (String id : str(out, j.get("pictures").getAsString(), "").split("\\|")) {
                    if (!id.isEmpty()) imgs.add(picture(Integer.parseInt(id), ""));
                }
                out.add(as, imgs);
            } else if (j.has("rows") && j.has("field")) {
                // "rows" with "field": that field of the rows sharing "on", lists flattened, as JSON text (an advert's booked days)
                JsonArray values = new JsonArray();
                for (JsonObject r : tables.getOrDefault(j.get("rows").getAsString(), List.of())) {
                    JsonElement v = r.get(j.get("field").getAsString());
                    if (v == null || !str(r, j.get("on").getAsString(), "").equals(str(out, j.get("on").getAsString(), null))) continue;
                    if (v.isJsonArray()) values.addAll(v.getAsJsonArray()); else values.add(v);
                }
                out.addProperty(as, values.toString());
            } else if (j.has("rows") || j.has("count")) {
                String other = j.has("rows") ? j.get("rows").getAsString() : j.get("count").getAsString();
                String on = j.get("on").getAsString();
                JsonObject where = j.has("where") ? j.getAsJsonObject("where") : new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject r : tables.getOrDefault(other, List.of())) {
                    boolean match = r.has(on) && r.get(on).getAsString().equals(str(out, on, null));
                    for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                        match &= w.getValue().getAsString().equals(str(r, w.getKey(), null));
                    }
                    if (match) list.add(view(other, r));
                }
                if (j.has("rows")) out.add(as, list); else out.addProperty(as, list.size());
            } else if (!j.has("field")) {
                // without "field": the whole row of the other table named "on" (if there is one)
                JsonObject from = row(j.get("table").getAsString(), str(j, "to", j.get("on").getAsString()), str(out, j.get("on").getAsString(), ""));
                if (from.size() > 0) out.add(as, from.deepCopy());
            } else {
                String field = j.get("field").getAsString();
                JsonObject from = j.has("table") ? row(j.get("table").getAsString(), str(j, "to", j.get("on").getAsString()),
                        str(out, j.get("on").getAsString(), "")) : out;
                if (from.has(field)) out.add(as, from.get(field).deepCopy());
            }
        }
    }

    /**
     * A join without "as" ({field, table, list, count}): the field names rows of another table by their keys;
     * "list" answers those rows, "count" how many keys there are; without "list" the row gets the fields it lacks.
     */
    private void keyed(JsonObject join, JsonObject out) {
        JsonElement v = out.get(join.get("field").getAsString());
        if (v == null || v.isJsonNull()) return;
        List<String> ids = new ArrayList<>();
        if (v.isJsonArray()) v.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        else for (String id : v.getAsString().split("[|,]")) if (!id.isEmpty()) ids.add(id);
        if (join.has("count")) for (JsonElement c : join.getAsJsonArray("count")) out.addProperty(c.getAsString(), ids.size());
        if (!join.has("table")) return;
        String other = join.get("table").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonObject r : tables.getOrDefault(other, List.of())) {
            if (r.has(keyOf(other)) && ids.contains(r.get(keyOf(other)).getAsString())) rows.add(r.deepCopy());
        }
        if (join.has("list")) out.add(join.get("list").getAsString(), rows);
        else if (rows.size() > 0) rows.get(0).getAsJsonObject().entrySet().forEach(e -> { if (!out.has(e.getKey())) out.add(e.getKey(), e.getValue()); });
    }

    /** Posted field names as the table stores them (seed "fields": per call "<module>/<name>", else per table). */
    private Map<String, String> renamed(String table, Map<String, String> form) {
        return renamed(table, table, form);
    }

    private Map<String, String> renamed(String call, String table, Map<String, String> form) {
        JsonObject fields = seed.getAsJsonObject("fields");
        JsonObject names = fields.has(call) ? fields.getAsJsonObject(call) : fields.getAsJsonObject(table);
        Map<String, String> data = new LinkedHashMap<>();
        form.forEach((k, v) -> data.put(names == null ? k : str(names, k, k), v));
        return data;
    }

    /** Stores a posted value: JSON (an array or object) as JSON; a field that is a list takes the value split on "|" or ",". */
    private static void put(JsonObject row, String k, String v) {
        // a stored name "a.b" is field b of the object a
        if (k.indexOf('.') > 0) {
            String outer = k.substring(0, k.indexOf('.'));
            if (!row.has(outer) || !row.get(outer).isJsonObject()) row.add(outer, new JsonObject());
            put(row.getAsJsonObject(outer), k.substring(outer.length() + 1), v);
            return;
        }
        JsonElement json = null;
        if (v.startsWith("[") || v.startsWith("{")) {
            try {
                json = JsonParser.parseString(v);
            } catch (com.google.gson.JsonParseException e) {
                json = null;
            }
        }
        if (json != null && (json.isJsonArray() || json.isJsonObject())) {
            row.add(k, json);
        } else if (row.has(k) && row.get(k).isJsonArray()) {
            JsonArray list = new JsonArray();
            for (String part : v.split("[|,]")) if (!part.isEmpty()) list.add(part);
            row.add(k, list);
        } else {
            row.addProperty(k, v);
        }
    }

    /** Stores a posted value; a table the seed's "texts" names keeps it as the text posted (its JSON fields answered as text). */
    private void store(String table, JsonObject row, String k, String v) {
        if (seed.has("texts") && seed.getAsJsonArray("texts").contains(new JsonPrimitive(table))) row.addProperty(k, v);
        else put(row, k, v);
    }

    private JsonObject withDefaults(String table, JsonObject row) {
        JsonObject defaults = seed.getAsJsonObject("defaults").getAsJsonObject(table);
        JsonObject out = defaults == null ? new JsonObject() : defaults.deepCopy();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        return out;
    }

    private String keyOf(String table) {
        return str(seed.getAsJsonObject("keys"), table, table + "_id");
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) ? o.get(key).getAsString() : fallback;
    }

    private static JsonObject ok(JsonElement data, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "操作成功");
        o.addProperty("record_count", count);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.addProperty("record_count", 0);
        return o;
    }
}
