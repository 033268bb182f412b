/*
 * Stand-in for the two outside services the core library calls, answered on the
 * stand-in server's port: the chat-completion model that String.blockSensitive asks for a verdict
 * (POST api/v3/chat/completions, a reply or an event stream with choices[0].message.content = 违规/不违规), and the
 * map service's place search (GET v2/search, {status, pois}) and address lookup (GET geocoder, {status, result}).
 * The verdict looks for the words of data/outside.json in the text; places and addresses come from the same file.
 */
package com.weltetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.weltetra.standin.StandInServer.num;
import static com.weltetra.standin.StandInServer.str;
import static java.nio.charset.StandardCharsets.UTF_8;

final class OutsideServices {
    private final JsonObject data;

    OutsideServices(File content) throws IOException {
        data = JsonParser.parseString(Files.readString(new File(content, "outside.json").toPath(), UTF_8)).getAsJsonObject();
    }

    /** Answers the request when its path is one of these services'; false for any other path. */
    boolean handle(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
        }
        switch (path) {
            case "api/v3/chat/completions" -> chat(ex);
            case "v2/search" -> send(ex, "application/json", search(q).toString());
            case "geocoder" -> send(ex, "application/json", geocode(q).toString());
            default -> {
                return false;
            }
        }
        System.out.println(ex.getRequestMethod() + " /" + path);
        return true;
    }

    /** The verdict on the text of the messages: what follows the last full-width colon (the prompt's "描述词是："). */
    private void chat(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
        StringBuilder text = new StringBuilder();
        for (JsonElement m : body.getAsJsonArray("messages"))
            for (JsonElement c : m.getAsJsonObject().getAsJsonArray("content")) text.append(str(c.getAsJsonObject(), "text"));
        String said = text.substring(text.lastIndexOf("：") + 1);
        String verdict = "不违规";
        for (JsonElement w : data.getAsJsonArray("sensitiveWords")) if (said.contains(w.getAsString())) verdict = "违规";
        JsonObject message = new JsonObject(), choice = new JsonObject(), reply = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", verdict);
        choice.addProperty("index", 0);
        choice.add("message", message);
        reply.addProperty("id", "chat-" + System.nanoTime());
        reply.addProperty("created", System.currentTimeMillis() / 1000);
        reply.addProperty("model", str(body, "model"));
        reply.add("choices", new JsonArray());
        reply.getAsJsonArray("choices").add(choice);
        if (body.has("stream") && body.get("stream").getAsBoolean()) {
            choice.add("delta", message);
            send(ex, "text/event-stream", "data: " + reply + "\n\ndata: [DONE]\n\n");
        } else {
            choice.addProperty("finish_reason", "stop");
            send(ex, "application/json", reply.toString());
        }
    }

    /** The places whose name, type or address holds the key word, within the radius of the point, nearest first. */
    private JsonObject search(Map<String, String> q) {
        JsonObject p = JsonParser.parseString(q.getOrDefault("postStr", "{}")).getAsJsonObject(), reply = new JsonObject();
        JsonObject status = new JsonObject();
        JsonArray pois = new JsonArray();
        status.addProperty("infocode", q.getOrDefault("tk", "").isBlank() ? 1001 : 1000);
        status.addProperty("cndesc", q.getOrDefault("tk", "").isBlank() ? "缺少密钥" : "服务正常");
        double[] at = lonlat(str(p, "pointLonlat"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            if ((str(o, "name") + str(o, "poiType") + str(o, "address")).contains(str(p, "keyWord"))
                    && metres(at, lonlat(str(o, "lonlat"))) <= num(p, "queryRadius", 5000)) found.add(o);
        }
        found.sort(Comparator.comparingDouble(o -> metres(at, lonlat(str(o, "lonlat")))));
        int start = Math.min(found.size(), num(p, "start", 0)), end = Math.min(found.size(), start + num(p, "count", 10));
        for (JsonObject o : found.subList(start, end)) {
            JsonObject poi = new JsonObject();
            for (String k : new String[]{"name", "poiType", "lonlat", "phone", "address"}) poi.addProperty(k, str(o, k));
            poi.addProperty("hotPointID", Integer.toHexString(str(o, "name").hashCode()));
            poi.addProperty("distance", Math.round(metres(at, lonlat(str(o, "lonlat")))) + "m");
            poi.addProperty("source", "0");
            pois.add(poi);
        }
        reply.addProperty("count", found.size());
        reply.add("pois", status.get("infocode").getAsInt() == 1000 ? pois : new JsonArray());
        reply.add("status", status);
        return reply;
    }

    /** The address of the nearest place within a kilometre of the point. */
    private JsonObject geocode(Map<String, String> q) {
        JsonObject p = JsonParser.parseString(q.getOrDefault("postStr", "{}")).getAsJsonObject(), reply = new JsonObject();
        double[] at = {p.get("lon").getAsDouble(), p.get("lat").getAsDouble()};
        JsonObject near = null;
        double best = 1000;
        for (JsonElement e : data.getAsJsonArray("places")) {
            double d = metres(at, lonlat(str(e.getAsJsonObject(), "lonlat")));
            if (d <= best) {
                best = d;
                near = e.getAsJsonObject();
            }
        }
        boolean found = near != null && !q.getOrDefault("tk", "").isBlank();
        reply.addProperty("status", found ? "0" : "1");
        reply.addProperty("msg", found ? "ok" : "未找到地址");
        if (!found) return reply;
        JsonObject result = new JsonObject(), parts = new JsonObject(), location = new JsonObject();
        parts.addProperty("nation", "中国");
        for (String k : new String[]{"province", "city", "county", "road", "address"}) parts.addProperty(k, str(near, k));
        parts.addProperty("poi", str(near, "name"));
        location.addProperty("lon", at[0]);
        location.addProperty("lat", at[1]);
        result.addProperty("formatted_address", str(near, "province") + str(near, "county") + str(near, "address") + str(near, "name"));
        result.add("addressComponent", parts);
        result.add("location", location);
        reply.add("result", result);
        return reply;
    }

    private static double[] lonlat(String s) {
        String[] p = s.split(",");
        return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : new double[]{0, 0};
    }

    /** Great-circle distance in metres between two longitude,latitude points. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] out = text.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
    }
}
