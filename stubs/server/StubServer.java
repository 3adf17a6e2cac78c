// Stand-in for the chat, history, category and hospital-check services that cannot be had here: java stubs/server/StubServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers from data.json beside this file and keeps in memory, per employee and category, every
 * question and answer it sends, so history and feedback work on them. Requests are handled one at
 * a time on the server thread.
 */
public class StubServer {
    static final Set<String> STOP = Set.of("the", "and", "for", "are", "can", "could", "does", "did", "how", "what",
            "when", "where", "who", "why", "which", "will", "would", "you", "your", "our", "this", "that", "there",
            "their", "get", "have", "has", "much", "many", "any", "about", "please", "with", "from", "its", "tell");
    static Map<String, Object> data;
    static final Map<String, List<Map<String, Object>>> stored = new HashMap<>();
    static final Map<Long, Map<String, Object>> byId = new HashMap<>();
    static final List<Map<String, Object>> appFeedback = new ArrayList<>();
    // Starts at the clock so ids stay new across restarts (the app's store replaces rows by id).
    static long nextId = System.currentTimeMillis();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        Path file = Path.of(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolveSibling("data.json");
        data = obj(new Json(Files.readString(file)).parse());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port + "/ with " + file);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        Object out;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!"POST".equals(ex.getRequestMethod())) throw new Fail(405, "POST only");
            out = route(path, text.isBlank() ? null : new Json(text).parse());
        } catch (Fail f) {
            status = f.status;
            out = Map.of("error", f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = Map.of("error", "bad request: " + e);
        }
        byte[] bytes = write(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
        System.out.println(status + " " + path);
    }

    static Object route(String path, Object in) {
        switch (path) {
            case "/api/jspycon_opt": return question(obj(in));
            case "/api/feedbacknew": return feedback(obj(in));
            case "/api/historyques": {
                Map<String, Object> q = obj(in);
                return Map.of("conversations", stored.getOrDefault(str(q, "employee_id") + "\n" + str(q, "category"), List.of()));
            }
            case "/category": {
                if (in == null || !obj(in).containsKey("category")) {
                    List<Object> names = new ArrayList<>();
                    for (Object c : list(data.get("categories"))) if (!Boolean.FALSE.equals(obj(c).get("listed"))) names.add(obj(c).get("name"));
                    return Map.of("category", names);
                }
                Map<String, Object> c = category(str(obj(in), "category"));
                if (c == null) throw new Fail(404, "unknown category");
                return Map.of("sub_category", c.get("sub_categories"));
            }
            case "/hospitalnumber": {
                Object n = obj(in).get("hospitalNum");
                if (n == null) throw new Fail(400, "missing hospitalNum");
                boolean known = list(data.get("hospital_numbers")).contains(String.valueOf(n).trim());
                return Map.of("answer", known ? "Correct" : "Incorrect");
            }
            default: throw new Fail(404, "unknown path");
        }
    }

    static Object question(Map<String, Object> q) {
        String employee = str(q, "employee_id"), body = str(q, "body"), category = str(q, "category");
        if (body.isBlank()) throw new Fail(400, "blank body");
        long now = System.currentTimeMillis() / 1000;
        Long clientId = q.get("client_id") instanceof Number n ? n.longValue() : null;
        Map<String, Object> asked = message(body, employee, 0L, clientId, now, null, category);
        List<Map<String, Object>> reply = new ArrayList<>(List.of(asked));
        List<Map<String, Object>> found = match(body, category);
        for (Map<String, Object> qa : found) {
            String text = found.size() == 1 ? (String) qa.get("a") : (String) qa.get("q");
            reply.add(message(text, "spot", (long) found.size(), null, now, (Long) asked.get("id"), category));
        }
        if (found.isEmpty()) reply.add(message((String) data.get("no_answer"), "spot", 1L, null, now, (Long) asked.get("id"), category));
        List<Map<String, Object>> history = stored.computeIfAbsent(employee + "\n" + category, k -> new ArrayList<>());
        for (Map<String, Object> m : reply) {
            history.add(m);
            byId.put((Long) m.get("id"), m);
        }
        return reply;
    }

    /** The greeting, else an exact question, else the questions sharing the most words (ties are options). */
    static List<Map<String, Object>> match(String body, String category) {
        String norm = norm(body);
        Map<String, Object> greeting = obj(data.get("greeting"));
        if (list(greeting.get("questions")).contains(norm)) return List.of(Map.of("q", body, "a", greeting.get("answer")));
        Map<String, Object> own = category(category);
        List<Object> pool = own == null ? List.of() : list(own.get("qa"));
        if (pool.isEmpty()) {
            pool = new ArrayList<>();
            for (Object c : list(data.get("categories"))) pool.addAll(list(obj(c).get("qa")));
        }
        List<Map<String, Object>> best = new ArrayList<>();
        int bestScore = 0;
        Set<String> words = words(body);
        for (Object o : pool) {
            Map<String, Object> qa = obj(o);
            if (norm(str(qa, "q")).equals(norm)) return List.of(qa);
            Set<String> shared = words(str(qa, "q"));
            shared.retainAll(words);
            if (shared.size() > bestScore) best.clear();
            if (shared.size() > 0 && shared.size() >= bestScore) {
                bestScore = shared.size();
                best.add(qa);
            }
        }
        return best;
    }

    static Object feedback(Map<String, Object> f) {
        long now = System.currentTimeMillis() / 1000;
        if (!f.containsKey("message_id")) {
            Map<String, Object> given = message(null, str(f, "employee_id"), null, null, now, null, null);
            given.put("feedback_content", str(f, "feedback_content"));
            appFeedback.add(given);
            return given;
        }
        if (!(f.get("message_id") instanceof Number id)) throw new Fail(400, "message_id is not a number");
        Map<String, Object> m = byId.get(id.longValue());
        if (m == null) throw new Fail(404, "unknown message_id");
        m.put("feedback", str(f, "feedback_type"));
        m.put("feedback_content", f.get("feedback_content") instanceof String s ? s : "");
        return m;
    }

    static Map<String, Object> message(String body, String employee, Long answerCount, Long clientId, long createdAt, Long parentId, String category) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", nextId++);
        m.put("body", body);
        m.put("employee_id", employee);
        m.put("answerCount", answerCount);
        m.put("client_id", clientId);
        m.put("feedback", null);
        m.put("feedback_content", null);
        m.put("created_at", createdAt);
        m.put("parent_id", parentId);
        m.put("category", category);
        return m;
    }

    static Map<String, Object> category(String name) {
        for (Object c : list(data.get("categories"))) if (name.equals(obj(c).get("name"))) return obj(c);
        return null;
    }

    static String norm(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9]+", " ").trim();
    }

    /** Lower-case words of three letters or more, common words left out, a plural s dropped. */
    static Set<String> words(String s) {
        Set<String> w = new LinkedHashSet<>();
        for (String t : norm(s).split(" ")) {
            if (t.length() < 3 || STOP.contains(t)) continue;
            w.add(t.length() > 3 && t.endsWith("s") && !t.endsWith("ss") ? t.substring(0, t.length() - 1) : t);
        }
        return w;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        if (o instanceof Map) return (Map<String, Object>) o;
        throw new Fail(400, "a JSON object is expected");
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (o instanceof List) return (List<Object>) o;
        throw new Fail(400, "a JSON array is expected");
    }

    static String str(Map<String, Object> m, String key) {
        if (m.get(key) instanceof String s) return s;
        throw new Fail(400, "missing text field " + key);
    }

    static String write(Object v) {
        if (v instanceof String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            return b.append('"').toString();
        }
        List<String> parts = new ArrayList<>();
        if (v instanceof Map<?, ?> m) {
            for (Map.Entry<?, ?> e : m.entrySet()) parts.add(write(e.getKey()) + ":" + write(e.getValue()));
            return "{" + String.join(",", parts) + "}";
        }
        if (v instanceof List<?> l) {
            for (Object o : l) parts.add(write(o));
            return "[" + String.join(",", parts) + "]";
        }
        return String.valueOf(v);
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A small JSON reader: objects, arrays, strings, whole numbers as Long, other numbers as Double. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object parse() {
            Object v = value();
            ws();
            if (i < s.length()) throw new Fail(400, "bad JSON at " + i);
            return v;
        }

        Object value() {
            ws();
            if (i >= s.length()) throw new Fail(400, "bad JSON: unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                if (next('}')) return m;
                do {
                    ws();
                    String k = string();
                    expect(':');
                    m.put(k, value());
                } while (next(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                if (next(']')) return l;
                do l.add(value()); while (next(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"}) {
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new Fail(400, "bad JSON at " + i);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        String string() {
            if (i >= s.length() || s.charAt(i++) != '"') throw new Fail(400, "bad JSON: string expected at " + i);
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw new Fail(400, "bad JSON: unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = s.charAt(i++);
                int k = "bfnrt".indexOf(c);
                if (k >= 0) b.append("\b\f\n\r\t".charAt(k));
                else if (c == 'u') {
                    b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    i += 4;
                } else if ("\"\\/".indexOf(c) >= 0) b.append(c);
                else throw new Fail(400, "bad JSON escape at " + i);
            }
        }

        boolean next(char c) {
            ws();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!next(c)) throw new Fail(400, "bad JSON: '" + c + "' expected at " + i);
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
