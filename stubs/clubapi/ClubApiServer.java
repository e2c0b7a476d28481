/*
 * ClubApiServer: a local stand-in for the club's content API. It serves the endpoints the app's
 * jobs call (config, teams, news, matches, tables, squads, players, feed, adverts, segments...)
 * from a data folder, keeps what the app posts (push tokens, forms, session checks) in memory,
 * draws plain PNGs for the image resizer, makes short tones for media links and hands out caption (.vtt) files
 * of the data folder as they are. JDK HttpServer + Gson only.
 *
 * URL rule: the app's https://<prefix>.clubservices.example<path>?<query> is requested here as
 * http://127.0.0.1:<port>/<prefix><path>?<query> (prefix without its trailing dot), so the first
 * path segment names the family. It also answers as an HTTP proxy for the app's plain-http URLs
 * http://<prefix>.clubservices.example<path> (those that resources name; AppHost points the JVM's
 * http.proxyHost at it), with the same rule. See stubs/data/clubapi/README.md for the data file format.
 */
package clubapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ClubApiServer {

    /** Base domain the app's URLs are built on (GcApiUrls); absolute links in the data use it too. */
    public static final String BASE = "clubservices.example";
    public static final String IMAGE_FAMILY = "images.gc";
    public static final String MEDIA_FAMILY = "media.gc";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern TIME = Pattern.compile("\\$\\{now((?:[+-]\\d+[dhm])*)(?:@(\\d{2}):(\\d{2}))?(?:\\|([^}]+))?}");
    private static final Pattern OFFSET = Pattern.compile("([+-]\\d+)([dhm])");
    private static final Pattern SIZE = Pattern.compile("(\\d{1,5})x(\\d{1,5})");
    /** An API family's absolute link; the club website's (www.) is no family and stays as it is. */
    private static final Pattern ABSOLUTE = Pattern.compile("https://(?!www\\.)([A-Za-z0-9.-]+)\\." + Pattern.quote(BASE));

    private final Path dataDir;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, List<String>> posts = new ConcurrentHashMap<>();
    /** A header that every request must carry with this value (an API key), or null. */
    private volatile String[] requiredHeader;

    private ClubApiServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        if (!Files.isDirectory(this.dataDir)) throw new IOException("no data folder " + this.dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "club-api"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 with a free port, serving dataDir (e.g. stubs/data/clubapi). */
    public static ClubApiServer start(Path dataDir) throws IOException { return new ClubApiServer(dataDir, 0); }

    public static ClubApiServer start(Path dataDir, int port) throws IOException { return new ClubApiServer(dataDir, port); }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Maps an app URL https://<prefix>.clubservices.example/... to this server; others are returned unchanged. */
    public String url(String appUrl) { return ABSOLUTE.matcher(appUrl).replaceFirst("http://127.0.0.1:" + port() + "/$1"); }

    /** Refuses (401) every request that lacks header name with this value, as an API-key check does. */
    public ClubApiServer requireHeader(String name, String value) {
        requiredHeader = new String[] {name, value};
        return this;
    }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Bodies posted to a path ("/<prefix>/<path>", "<prefix>/<path>" or an app URL), oldest first. */
    public List<String> posted(String path) { return List.copyOf(posts.getOrDefault(postKey(path), List.of())); }

    public void clearPosted() { posts.clear(); }

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs/data/clubapi");
        ClubApiServer s = start(dir, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("club API stand-in on " + s.baseUrl() + " serving " + s.dataDir);
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String rawPath = ex.getRequestURI().getRawPath();
            // Asked as an HTTP proxy (an app URL http://<prefix>.clubservices.example/... named by a
            // resource): the prefix is the host without the base domain.
            String host = ex.getRequestURI().getHost();
            if (host != null && host.endsWith("." + BASE)) rawPath = "/" + host.substring(0, host.length() - BASE.length() - 1) + rawPath;
            String[] key = requiredHeader;
            if (key != null && !rawPath.startsWith("/" + IMAGE_FAMILY + "/") && !rawPath.startsWith("/" + MEDIA_FAMILY + "/")
                    && !key[1].equals(ex.getRequestHeaders().getFirst(key[0]))) {
                send(ex, 401, error("missing or wrong " + key[0]));
                return;
            }
            List<String> segs = new ArrayList<>();
            for (String s : rawPath.split("/")) if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            if (segs.isEmpty() || segs.stream().anyMatch(s -> s.startsWith(".") || s.contains("/") || s.contains("\\"))
                    || segs.get(0).startsWith("_")) {
                send(ex, 404, error("unknown path " + rawPath));
                return;
            }
            if (segs.get(0).equals(IMAGE_FAMILY)) {
                sendImage(ex, segs);
                return;
            }
            if (segs.get(0).equals(MEDIA_FAMILY)) {
                sendMedia(ex, segs);
                return;
            }
            // A WebVTT caption file of the data folder goes out as it is
            Path captions = dataDir.resolve(String.join("/", segs));
            if (rawPath.endsWith(".vtt") && Files.isRegularFile(captions)) {
                byte[] vtt = Files.readAllBytes(captions);
                ex.getResponseHeaders().set("Content-Type", "text/vtt; charset=utf-8");
                ex.sendResponseHeaders(200, ex.getRequestMethod().equalsIgnoreCase("HEAD") ? -1 : vtt.length);
                if (!ex.getRequestMethod().equalsIgnoreCase("HEAD")) ex.getResponseBody().write(vtt);
                return;
            }
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String body = null;
            if (!method.equals("GET") && !method.equals("HEAD")) {
                body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                posts.computeIfAbsent(postKey(rawPath), k -> new CopyOnWriteArrayList<>()).add(body);
            }
            Path file = find(dataDir.resolve(segs.get(0)), segs, 1, params);
            if (file == null) {
                send(ex, 404, error("no data for " + rawPath));
                return;
            }
            JsonElement data = load(file);
            JsonElement answer = data.isJsonObject() && isSpec(data.getAsJsonObject())
                    ? answer(data.getAsJsonObject(), params, body, rawPath) : (body == null ? data : null);
            if (answer == null) send(ex, body == null ? 404 : 405, error((body == null ? "not found: " : "no POST answer for ") + rawPath));
            else send(ex, 200, answer);
        } catch (RuntimeException e) {
            send(ex, 500, error(e.toString()));
        }
    }

    private static boolean isSpec(JsonObject o) { return o.has("$response") || o.has("$post"); }

    /** Evaluates an endpoint spec (see README) for a request; null means "not found". */
    private JsonElement answer(JsonObject spec, Map<String, String> params, String body, String path) throws IOException {
        Map<String, JsonElement> vars = new HashMap<>();
        if (body != null) {
            if (!spec.has("$post")) return null;
            JsonElement posted;
            try { posted = JsonParser.parseString(body); } catch (RuntimeException e) { posted = new JsonPrimitive(body); }
            vars.put("body", posted == null || posted.isJsonNull() ? JsonNull.INSTANCE : posted);
            vars.put("count", new JsonPrimitive(posted(path).size()));
            return render(spec.get("$post"), vars, params);
        }
        if (!spec.has("$response")) return null;
        // a parameter that may come as a path (/x, /news/x) filters by its last segment
        for (String p : names(spec.get("$lastSegment"))) params.computeIfPresent(p, (k, v) -> v.replaceAll("/+$", "").replaceAll("^.*/", ""));
        List<JsonElement> items = items(spec.get("$items"));
        JsonObject paging = spec.has("$page") ? spec.getAsJsonObject("$page") : new JsonObject();
        List<String> consumed = new ArrayList<>(names(spec.get("$ignore")));
        for (String k : List.of("number", "size", "offset")) consumed.addAll(names(paging.get(k)));
        String queryParam = str(spec, "$query"), sortParam = str(spec, "$sort");
        consumed.add(queryParam);
        consumed.add(sortParam);

        // fixed filters, then query parameters whose name (or $params alias) is a field of the items
        if (spec.has("$where")) for (Map.Entry<String, JsonElement> w : spec.getAsJsonObject("$where").entrySet()) {
            List<String> wanted = w.getValue().isJsonArray()
                    ? names(w.getValue()) : List.of(w.getValue().isJsonNull() ? "" : w.getValue().getAsString());
            items.removeIf(it -> values(it, w.getKey()).stream().noneMatch(v -> wanted.stream().anyMatch(x -> same(v, x))));
        }
        // kept by posts: {field: {"posted": path, "value": body field}} keeps the items whose field holds a
        // value posted to path more often than requests to path/<any>/<value> (a DELETE) took it back
        if (spec.has("$wherePosted")) for (Map.Entry<String, JsonElement> w : spec.getAsJsonObject("$wherePosted").entrySet()) {
            JsonObject by = w.getValue().getAsJsonObject();
            StringBuilder to = new StringBuilder();
            for (String part : postKey(by.get("posted").getAsString()).split("(?=\\{)|(?<=})")) {
                String name = part.startsWith("{") && part.endsWith("}") ? part.substring(1, part.length() - 1) : null;
                to.append(name == null ? Pattern.quote(part) : params.get(name) != null ? Pattern.quote(params.get(name)) : "[^/]+");
            }
            Pattern follow = Pattern.compile(to.toString()), unfollow = Pattern.compile(to + "/[^/]+/([^/]+)");
            Map<String, Integer> kept = new HashMap<>();
            posts.forEach((k, bodies) -> {
                Matcher m = unfollow.matcher(k);
                if (m.matches()) kept.merge(norm(m.group(1)), -bodies.size(), Integer::sum);
                else if (follow.matcher(k).matches()) for (String b : bodies)
                    for (JsonElement v : values(JsonParser.parseString(b), by.get("value").getAsString())) kept.merge(norm(v.getAsString()), 1, Integer::sum);
            });
            items.removeIf(it -> values(it, w.getKey()).stream().noneMatch(v -> kept.getOrDefault(norm(v.getAsString()), 0) > 0));
        }
        JsonObject aliases = spec.has("$params") ? spec.getAsJsonObject("$params") : new JsonObject();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (consumed.contains(p.getKey()) || p.getValue() == null) continue;
            String field = aliases.has(p.getKey()) ? aliases.get(p.getKey()).getAsString() : p.getKey();
            if (items.stream().noneMatch(it -> has(it, field))) continue;
            items.removeIf(it -> values(it, field).stream().noneMatch(v -> same(v, p.getValue())));
        }
        String q = queryParam == null ? null : params.get(queryParam);
        if (q != null && !q.isBlank()) {
            Query expr = new Query(q);
            items.removeIf(it -> !expr.matches(it));
        }
        String sort = sortParam != null && params.get(sortParam) != null ? params.get(sortParam) : str(spec, "$sortDefault");
        if (sort != null) items.sort(sorter(sort));

        int total = items.size();
        int first = paging.has("first") ? paging.get("first").getAsInt() : 1;
        Integer size = intParam(params, names(paging.get("size")));
        if (size == null && paging.has("default")) size = paging.get("default").getAsInt();
        Integer number = intParam(params, names(paging.get("number")));
        Integer offset = intParam(params, names(paging.get("offset")));
        int from = offset != null ? offset : number != null && size != null ? (number - first) * size : 0;
        from = Math.max(0, Math.min(from, items.size()));
        int to = size == null ? items.size() : Math.min(items.size(), from + Math.max(0, size));
        items = new ArrayList<>(items.subList(from, to));

        if (spec.has("$each")) {
            List<JsonElement> mapped = new ArrayList<>();
            for (JsonElement it : items) { vars.put("it", it); mapped.add(render(spec.get("$each"), vars, params)); }
            vars.remove("it");
            items = mapped;
        }
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        vars.put("items", list);
        vars.put("item", items.isEmpty() ? JsonNull.INSTANCE : items.get(0));
        vars.put("total", new JsonPrimitive(total));
        vars.put("pageNumber", new JsonPrimitive(number != null ? number : first));
        vars.put("pageSize", new JsonPrimitive(size != null ? size : total));
        if (spec.has("$group")) vars.put("groups", group(spec.getAsJsonObject("$group"), items));
        if (items.isEmpty() && mentions(spec.get("$response"), "$item")) {
            return spec.has("$missing") ? render(spec.get("$missing"), vars, params) : null;
        }
        JsonElement out = render(spec.get("$response"), vars, params);
        if (spec.has("$tally")) out = tally(out.deepCopy(), spec.getAsJsonObject("$tally"));
        return out;
    }

    /**
     * {"posted": path, "field": f, "count": c}: each object of the answer with an "id" and a number c gains
     * one for every value of f equal to that id in the bodies posted to path (votes kept and counted).
     */
    private JsonElement tally(JsonElement answer, JsonObject t) {
        Map<String, Integer> votes = new HashMap<>();
        for (String body : posted(t.get("posted").getAsString())) {
            try { collect(JsonParser.parseString(body), t.get("field").getAsString(), votes); } catch (RuntimeException e) { /* not JSON: no votes */ }
        }
        count(answer, t.get("count").getAsString(), votes);
        return answer;
    }

    private static void collect(JsonElement e, String field, Map<String, Integer> votes) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, field, votes));
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            if (m.getKey().equals(field) && m.getValue().isJsonPrimitive()) votes.merge(m.getValue().getAsString(), 1, Integer::sum);
            else collect(m.getValue(), field, votes);
        }
    }

    private static void count(JsonElement e, String field, Map<String, Integer> votes) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> count(x, field, votes));
        else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            Integer n = o.has("id") && o.has(field) ? votes.get(o.get("id").getAsString()) : null;
            if (n != null) o.addProperty(field, o.get(field).getAsInt() + n);
            o.entrySet().forEach(m -> count(m.getValue(), field, votes));
        }
    }

    /** {"by": field, "into": {key: [values...]}} : one list per key, in the order of "into". */
    private static JsonObject group(JsonObject g, List<JsonElement> items) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("into").entrySet()) {
            List<String> wanted = names(e.getValue());
            JsonArray a = new JsonArray();
            for (JsonElement it : items)
                if (values(it, g.get("by").getAsString()).stream().anyMatch(v -> wanted.stream().anyMatch(w -> same(v, w)))) a.add(it);
            out.add(e.getKey(), a);
        }
        return out;
    }

    // ---------------------------------------------------------------- data files

    /** Finds the data file for segs[i..]: exact names first, then "{name}" files/folders (binding name). */
    private static Path find(Path dir, List<String> segs, int i, Map<String, String> bind) throws IOException {
        if (!Files.isDirectory(dir)) return null;
        if (i == segs.size()) return Files.isRegularFile(dir.resolve("index.json")) ? dir.resolve("index.json") : null;
        String s = segs.get(i);
        boolean last = i == segs.size() - 1;
        if (last && Files.isRegularFile(dir.resolve(s + ".json"))) return dir.resolve(s + ".json");
        Path exact = find(dir.resolve(s), segs, i + 1, bind);
        if (exact != null) return exact;
        List<Path> templates;
        try (Stream<Path> list = Files.list(dir)) {
            templates = list.filter(p -> p.getFileName().toString().startsWith("{")).sorted().collect(Collectors.toList());
        }
        for (Path t : templates) {
            String name = t.getFileName().toString();
            if (Files.isRegularFile(t) && last && name.endsWith("}.json")) {
                bind.put(name.substring(1, name.length() - 6), s);
                return t;
            }
            if (Files.isDirectory(t) && name.endsWith("}")) {
                String key = name.substring(1, name.length() - 1);
                String before = bind.put(key, s);
                Path found = find(t, segs, i + 1, bind);
                if (found != null) return found;
                if (before == null) bind.remove(key); else bind.put(key, before);
            }
        }
        return null;
    }

    private JsonElement load(Path file) throws IOException {
        return times(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)));
    }

    /** "$items": a list, or "@relative/file.json", or a list mixing items and "@file" entries. */
    private List<JsonElement> items(JsonElement spec) throws IOException {
        List<JsonElement> out = new ArrayList<>();
        if (spec == null || spec.isJsonNull()) return out;
        if (spec.isJsonPrimitive() && spec.getAsString().startsWith("@")) {
            Path f = dataDir.resolve(spec.getAsString().substring(1)).normalize();
            if (!f.startsWith(dataDir)) throw new IllegalArgumentException("outside data folder: " + spec);
            return items(load(f));
        }
        if (!spec.isJsonArray()) { out.add(spec); return out; }
        for (JsonElement e : spec.getAsJsonArray()) {
            if (e.isJsonPrimitive() && e.getAsString().startsWith("@")) out.addAll(items(e));
            else out.add(e);
        }
        return out;
    }

    /** Replaces ${now+3d@15:00|pattern} tokens (pattern: DateTimeFormatter, "epoch" or "ms"). */
    private static JsonElement times(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(times(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), times(x.getValue())));
            return o;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString() || !e.getAsString().contains("${now")) return e;
        String s = e.getAsString();
        Matcher m = TIME.matcher(s);
        if (m.matches() && ("epoch".equals(m.group(4)) || "ms".equals(m.group(4)))) {
            Instant t = instant(m);
            return new JsonPrimitive("ms".equals(m.group(4)) ? t.toEpochMilli() : t.getEpochSecond());
        }
        StringBuilder sb = new StringBuilder();
        m.reset();
        while (m.find()) {
            String fmt = m.group(4) == null ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : m.group(4);
            Instant t = instant(m);
            String text = fmt.equals("epoch") ? "" + t.getEpochSecond() : fmt.equals("ms") ? "" + t.toEpochMilli()
                    : DateTimeFormatter.ofPattern(fmt, Locale.UK).withZone(ZoneOffset.UTC).format(t);
            m.appendReplacement(sb, Matcher.quoteReplacement(text));
        }
        m.appendTail(sb);
        return new JsonPrimitive(sb.toString());
    }

    private static Instant instant(Matcher m) {
        ZonedDateTime t = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
        Matcher o = OFFSET.matcher(m.group(1));
        while (o.find()) {
            long n = Long.parseLong(o.group(1));
            t = o.group(2).equals("d") ? t.plusDays(n) : o.group(2).equals("h") ? t.plusHours(n) : t.plusMinutes(n);
        }
        if (m.group(2) != null) t = t.withHour(Integer.parseInt(m.group(2))).withMinute(Integer.parseInt(m.group(3)));
        return t.toInstant();
    }

    // ---------------------------------------------------------------- templates

    /** Copies tpl, replacing "$var" / "$var.path" strings and {param} text (path placeholders, query). */
    private static JsonElement render(JsonElement tpl, Map<String, JsonElement> vars, Map<String, String> params) {
        if (tpl == null || tpl.isJsonNull()) return JsonNull.INSTANCE;
        if (tpl.isJsonArray()) {
            JsonArray a = new JsonArray();
            tpl.getAsJsonArray().forEach(x -> a.add(render(x, vars, params)));
            return a;
        }
        if (tpl.isJsonObject()) {
            JsonObject o = new JsonObject();
            tpl.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), render(x.getValue(), vars, params)));
            return o;
        }
        if (!tpl.getAsJsonPrimitive().isString()) return tpl;
        String s = tpl.getAsString();
        if (s.startsWith("$") && !s.startsWith("${")) {
            int dot = s.indexOf('.');
            JsonElement v = vars.get(dot < 0 ? s.substring(1) : s.substring(1, dot));
            if (v == null) return tpl;
            if (dot < 0) return v.deepCopy();
            List<JsonElement> found = values(v, s.substring(dot + 1));
            return found.isEmpty() ? JsonNull.INSTANCE : found.get(0).deepCopy();
        }
        for (Map.Entry<String, String> p : params.entrySet())
            if (p.getValue() != null) s = s.replace("{" + p.getKey() + "}", p.getValue());
        return new JsonPrimitive(s);
    }

    private static boolean mentions(JsonElement tpl, String token) {
        if (tpl == null) return false;
        if (tpl.isJsonPrimitive()) return tpl.getAsString().equals(token);
        if (tpl.isJsonArray()) for (JsonElement e : tpl.getAsJsonArray()) if (mentions(e, token)) return true;
        if (tpl.isJsonObject()) for (Map.Entry<String, JsonElement> e : tpl.getAsJsonObject().entrySet()) if (mentions(e.getValue(), token)) return true;
        return false;
    }

    // ---------------------------------------------------------------- fields and matching

    /** Values at a dotted path (case-insensitive names, arrays flattened); a missing top-level name is also looked up under "attributes". */
    static List<JsonElement> values(JsonElement item, String path) {
        List<JsonElement> found = walk(item, path.split("\\."), 0);
        if (found.isEmpty() && item.isJsonObject() && item.getAsJsonObject().get("attributes") instanceof JsonObject a)
            found = walk(a, path.split("\\."), 0);
        return found;
    }

    private static List<JsonElement> walk(JsonElement e, String[] steps, int i) {
        List<JsonElement> out = new ArrayList<>();
        if (e == null) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.addAll(walk(x, steps, i));
            return out;
        }
        if (i == steps.length) { out.add(e); return out; }
        if (!e.isJsonObject()) return out;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
            if (m.getKey().equalsIgnoreCase(steps[i])) out.addAll(walk(m.getValue(), steps, i + 1));
        return out;
    }

    private static boolean has(JsonElement item, String path) {
        String[] steps = path.split("\\.");
        return !walk(item, steps, 0).isEmpty() || item.isJsonObject()
                && item.getAsJsonObject().get("attributes") instanceof JsonObject a && !walk(a, steps, 0).isEmpty();
    }

    /** Equality after normalising: case, true/false = 1/0, 2025 = "2025.0". */
    private static boolean same(JsonElement v, String wanted) {
        return v.isJsonPrimitive() && norm(v.getAsString()).equals(norm(wanted));
    }

    private static String norm(String s) {
        String t = s.trim().toLowerCase(Locale.ROOT);
        if (t.equals("true")) return "1";
        if (t.equals("false")) return "0";
        try { return new BigDecimal(t).stripTrailingZeros().toPlainString(); } catch (NumberFormatException e) { return t; }
    }

    /** Every word of the wanted text is a word of the value (so "3" does not match "13"), or both are equal. */
    private static boolean wordsMatch(JsonElement v, String wanted) {
        if (!v.isJsonPrimitive()) return false;
        if (same(v, wanted)) return true;
        List<String> have = words(v.getAsString());
        List<String> want = words(wanted);
        return !want.isEmpty() && have.containsAll(want);
    }

    private static List<String> words(String s) {
        List<String> out = new ArrayList<>();
        for (String w : s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    private static List<JsonElement> leaves(JsonElement e) {
        List<JsonElement> out = new ArrayList<>();
        if (e.isJsonPrimitive()) out.add(e);
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.addAll(leaves(x)));
        else if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> out.addAll(leaves(x.getValue())));
        return out;
    }

    /** "field:asc,other:desc": numbers (also numeric text) numerically, other values as text; items lacking the field go last. */
    private static Comparator<JsonElement> sorter(String sort) {
        Comparator<JsonElement> c = (a, b) -> 0;
        for (String part : sort.split(",")) {
            String[] fd = part.trim().split(":");
            if (fd[0].isEmpty()) continue;
            boolean desc = fd.length > 1 && fd[1].trim().equalsIgnoreCase("desc");
            c = c.thenComparing((a, b) -> {
                List<JsonElement> va = values(a, fd[0]), vb = values(b, fd[0]);
                boolean na = va.isEmpty() || !va.get(0).isJsonPrimitive(), nb = vb.isEmpty() || !vb.get(0).isJsonPrimitive();
                if (na || nb) return na == nb ? 0 : na ? 1 : -1;
                JsonPrimitive pa = va.get(0).getAsJsonPrimitive(), pb = vb.get(0).getAsJsonPrimitive();
                Double da = number(pa), db = number(pb);
                int r = da != null && db != null ? Double.compare(da, db) : pa.getAsString().compareTo(pb.getAsString());
                return desc ? -r : r;
            });
        }
        return c;
    }

    private static Double number(JsonPrimitive p) {
        try { return p.isBoolean() ? null : Double.valueOf(p.getAsString().trim()); } catch (NumberFormatException e) { return null; }
    }

    /**
     * Search expressions as the news and video callers send them: (postCategory:"3" AND NOT featured:1), (postTitle:"cup"),
     * free words, _exists_:field (the field is there), field>=n, field<=n, field>n, field<n (a number of the field compares so).
     */
    private static final class Query {
        private static final Pattern COMPARE = Pattern.compile("([^\\s()\":<>=]+)(>=|<=|>|<)(-?\\d+(?:\\.\\d+)?)");
        private final List<String> tokens = new ArrayList<>();
        private int pos;
        private final Node root;

        interface Node { boolean test(JsonElement item); }

        Query(String text) {
            Matcher m = Pattern.compile("\\(|\\)|[^\\s()\"]+:\"(?:\\\\.|[^\"\\\\])*\"|\"(?:\\\\.|[^\"\\\\])*\"|[^\\s()]+").matcher(text);
            while (m.find()) tokens.add(m.group());
            root = tokens.isEmpty() ? item -> true : or();
        }

        boolean matches(JsonElement item) { return root.test(item); }

        private Node or() {
            Node left = and();
            while (pos < tokens.size() && tokens.get(pos).equals("OR")) { pos++; Node l = left, r = and(); left = i -> l.test(i) || r.test(i); }
            return left;
        }

        private Node and() {
            Node left = not();
            while (pos < tokens.size() && !tokens.get(pos).equals(")") && !tokens.get(pos).equals("OR")) {
                if (tokens.get(pos).equals("AND")) pos++;
                Node l = left, r = not();
                left = i -> l.test(i) && r.test(i);
            }
            return left;
        }

        private Node not() {
            if (pos >= tokens.size()) return i -> true;
            String t = tokens.get(pos++);
            if (t.equals("NOT")) { Node n = not(); return i -> !n.test(i); }
            if (t.equals("(")) {
                Node n = or();
                if (pos < tokens.size() && tokens.get(pos).equals(")")) pos++;
                return n;
            }
            Matcher cmp = COMPARE.matcher(t);
            if (cmp.matches()) {
                String field = cmp.group(1), op = cmp.group(2);
                double n = Double.parseDouble(cmp.group(3));
                return i -> values(i, field).stream().anyMatch(v -> {
                    Double d = v.isJsonPrimitive() ? number(v.getAsJsonPrimitive()) : null;
                    if (d == null) return false;
                    int c = Double.compare(d, n);
                    return op.equals(">=") ? c >= 0 : op.equals("<=") ? c <= 0 : op.equals(">") ? c > 0 : c < 0;
                });
            }
            int colon = t.startsWith("\"") ? -1 : t.indexOf(':');
            String value = unquote(colon < 0 ? t : t.substring(colon + 1));
            if (colon < 0) return i -> leaves(i).stream().anyMatch(v -> wordsMatch(v, value));
            String field = t.substring(0, colon);
            if (field.equals("_exists_")) return i -> has(i, value);
            return i -> values(i, field).stream().anyMatch(v -> wordsMatch(v, value));
        }

        private static String unquote(String s) {
            if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
                return s.substring(1, s.length() - 1).replaceAll("\\\\(.)", "$1");
            return s;
        }
    }

    // ---------------------------------------------------------------- images

    /** /images.gc/[fit-in/]<W>x<H>/<key>: a solid PNG of that size (colour from the key; scaled down to 1024 px at most). */
    private static void sendImage(HttpExchange ex, List<String> segs) throws IOException {
        int w = 64, h = 64;
        for (String s : segs) {
            Matcher m = SIZE.matcher(s);
            if (m.matches()) { w = Integer.parseInt(m.group(1)); h = Integer.parseInt(m.group(2)); break; }
        }
        if (w == 0 && h == 0) { w = 64; h = 64; } else if (w == 0) w = h; else if (h == 0) h = w;
        double scale = Math.min(1.0, 1024.0 / Math.max(w, h));
        w = Math.max(1, (int) (w * scale));
        h = Math.max(1, (int) (h * scale));
        // The picture is one flat colour taken from the hash of the path after the family, so the
        // same key always gives the same colour and no source image is read or scaled, as a real
        // resizer would do. The mask keeps each channel at most 0x7f and the OR sets 0x40, so
        // every channel lies between 0x40 and 0x7f.
        int rgb = String.join("/", segs.subList(1, segs.size())).hashCode() & 0x7f7f7f | 0x404040;
        byte[] png = png(w, h, rgb);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.getResponseHeaders().set("Cache-Control", "max-age=86400");
        ex.sendResponseHeaders(200, ex.getRequestMethod().equalsIgnoreCase("HEAD") ? -1 : png.length);
        if (!ex.getRequestMethod().equalsIgnoreCase("HEAD")) ex.getResponseBody().write(png);
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) { row[1 + 3 * x] = (byte) (rgb >> 16); row[2 + 3 * x] = (byte) (rgb >> 8); row[3 + 3 * x] = (byte) rgb; }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        for (int i = 0; i < 4; i++) { ihdr[i] = (byte) (w >>> (24 - 8 * i)); ihdr[4 + i] = (byte) (h >>> (24 - 8 * i)); }
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        for (int i = 3; i >= 0; i--) out.write(data.length >>> (8 * i));
        out.writeBytes(t);
        out.writeBytes(data);
        long c = crc.getValue();
        for (int i = 3; i >= 0; i--) out.write((int) (c >>> (8 * i)));
    }

    // ---------------------------------------------------------------- media

    private static final Pattern SECONDS = Pattern.compile("(\\d{1,3})s");

    /** /media.gc/<N>s/<key>: a WAV file of N seconds (10 by default) of a tone (pitch from the key), mono 16-bit at 8 kHz. */
    private static void sendMedia(HttpExchange ex, List<String> segs) throws IOException {
        int seconds = 10;
        for (String s : segs) {
            Matcher m = SECONDS.matcher(s);
            if (m.matches()) { seconds = Math.max(1, Integer.parseInt(m.group(1))); break; }
        }
        // The answer is a synthesized mono tone, not the entry's recorded media. Its pitch is 220
        // Hz plus the low byte of the key path's hash, so it lies between 220 and 475 Hz. A "30s"
        // segment gives 30 × 8000 = 240000 samples, which makes a WAV of 2 × 240000 + 44 = 480044
        // bytes, counting the 44-byte header written below.
        double pitch = 220 + (String.join("/", segs.subList(1, segs.size())).hashCode() & 0xff);
        int rate = 8000, n = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * pitch * i / rate) * 8000));
        byte[] wav = b.array();
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, ex.getRequestMethod().equalsIgnoreCase("HEAD") ? -1 : wav.length);
        if (!ex.getRequestMethod().equalsIgnoreCase("HEAD")) ex.getResponseBody().write(wav);
    }

    // ---------------------------------------------------------------- helpers

    private void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        String text = ABSOLUTE.matcher(GSON.toJson(json)).replaceAll("http://127.0.0.1:" + port() + "/$1");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private String postKey(String path) {
        String p = ABSOLUTE.matcher(path).replaceFirst("/$1");
        if (p.startsWith("http://") || p.startsWith("https://")) p = p.replaceFirst("^https?://[^/]+", "");
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        p = URLDecoder.decode(p, StandardCharsets.UTF_8);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.startsWith("/") ? p : "/" + p;
    }

    private static List<String> names(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else out.add(e.getAsString());
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Integer intParam(Map<String, String> params, List<String> names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null) try { return Integer.parseInt(v.trim()); } catch (NumberFormatException ignored) { }
        }
        return null;
    }
}
