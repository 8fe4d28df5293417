/*
 * Stand-in for the shop's PHP server, which can't be had here. It listens on 127.0.0.1:80 for
 * every host name, routes by the "s=" parameter (and its /key/value path pairs) and answers from
 * its own data file, stubs/server/data.json. Run it alone from the project root:
 * java -cp <gson jar> stubs/server/stub/StubServer.java
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    static final Path DIR = Paths.get("stubs", "server");
    static final int PAGE = 3;
    public static final List<Map<String, String>> APPOINTMENTS = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> TEL_REPORTS = new CopyOnWriteArrayList<>();
    static final Map<String, Integer> HITS = new HashMap<>();
    static JsonObject data;
    static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on 127.0.0.1:80");
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        data = JsonParser.parseString(Files.readString(DIR.resolve("data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    static Map<String, String> params(String form, Map<String, String> into) {
        if (form != null) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return into;
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> in = params(ex.getRequestURI().getRawQuery(), new HashMap<>());
        params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), in);
        String[] parts = in.getOrDefault("s", "").replaceAll("^/+", "").split("/");
        for (int i = 2; i + 1 < parts.length; i += 2) in.put(parts[i], parts[i + 1]);
        String route = parts.length > 1 ? parts[0] + "/" + parts[1] : "";
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (ex.getRequestURI().getPath().contains("/public/")) {
            out = Files.readAllBytes(DIR.resolve("placeholder.png"));
            type = "image/png";
        } else if (route.equals("java/javaNewsView")) {
            JsonObject a = article(in.get("aid"));
            code = a == null ? 404 : 200;
            out = (a == null ? "no such article" : "<html><body><h1>" + a.get("title").getAsString() + "</h1><p>"
                    + a.get("author").getAsString() + " " + a.get("copyfrom").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            JsonElement answer = answer(route, in);
            code = answer == null ? 404 : 200;
            out = String.valueOf(answer == null ? tip(0, "no such call: " + route) : answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static synchronized JsonElement answer(String route, Map<String, String> in) {
        switch (route) {
            case "java/javaConfig": return data.get("config");
            case "java/javaCityMenu": return data.get("cities");
            case "java/javaFlash": return data.get("flash");
            case "java/javaProType": return data.get("proTypes");
            case "java/javaNewsMenu": return data.get("newsMenu");
            case "java/javaNews": return news(in);
            case "java/javaGongqiuHits": {
                String id = in.getOrDefault("id", "0");
                JsonElement start = data.getAsJsonObject("hits").get(id);
                int hits = HITS.merge(id, start == null ? 1 : start.getAsInt() + 1, (old, one) -> old + 1);
                System.out.println("stand-in server: hits of " + id + " = " + hits);
                JsonObject o = new JsonObject();
                o.addProperty("hits", String.valueOf(hits));
                return o;
            }
            case "java/javaLogin":
                for (JsonElement m : data.getAsJsonArray("members")) {
                    JsonObject member = m.getAsJsonObject();
                    if (member.get("tel").getAsString().equals(in.get("tel")) && member.get("password").getAsString().equals(in.get("password"))) {
                        JsonObject o = member.deepCopy();
                        o.remove("password");
                        o.addProperty("status", 1);
                        return o;
                    }
                }
                return tip(0, "手机号或密码错误");
            case "java/javaPostToEmail":
                for (String field : new String[] {"sname", "stel", "saddress", "ssize"}) {
                    if (in.getOrDefault(field, "").trim().isEmpty()) return tip(0, "必填项不能为空");
                }
                if (!in.get("stel").trim().matches("[0-9-]{7,}")) return tip(0, "电话号码格式不对");
                in.remove("s");
                APPOINTMENTS.add(in);
                System.out.println("stand-in server: appointment " + in);
                return tip(1, "预约已提交，我们会尽快联系您");
            case "xun/setTel":
                in.remove("s");
                TEL_REPORTS.add(in);
                System.out.println("stand-in server: setTel " + in);
                return tip(1, "ok");
            default: return null;
        }
    }

    /** The articles of a typeid or cityid, PAGE to a page; pageSize is the number of pages. */
    static JsonObject news(Map<String, String> in) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if ((!in.containsKey("typeid") || a.get("typeid").getAsString().equals(in.get("typeid")))
                    && (!in.containsKey("cityid") || a.get("cityid").getAsString().equals(in.get("cityid")))) found.add(a);
        }
        int p = Integer.parseInt(in.getOrDefault("p", "1"));
        JsonObject o = new JsonObject();
        o.addProperty("pageSize", (found.size() + PAGE - 1) / PAGE);
        if ((p - 1) * PAGE < found.size()) {
            JsonArray page = new JsonArray();
            for (int i = (p - 1) * PAGE; i < Math.min(p * PAGE, found.size()); i++) page.add(found.get(i));
            o.add("articleList", page);
        }
        return o;
    }

    static synchronized JsonObject article(String aid) {
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("aid").getAsString().equals(aid)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject tip(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
