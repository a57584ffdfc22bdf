/*
 * Stand-in for the school's content API at appconstant.mainurl, which can't be had here: an HTTP
 * server on loopback answering every RestService path as a POST with a JSON body. Students and
 * their standards' videos come from data.json beside this file; changed passwords and what
 * AddVideoLog, AddDevice and AddInquiry get are kept in memory while it runs.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=contentapi.ContentApiServer
 */
package contentapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentApiServer {

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray students, videos;
    /** Every request body, by path name. */
    public final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    /** What AddVideoLog (accepted views), AddDevice and AddInquiry stored, by path name. */
    public final Map<String, List<JsonObject>> stored = new ConcurrentHashMap<>();

    public ContentApiServer(int port) throws IOException {
        JsonObject data = gson.fromJson(new InputStreamReader(
                ContentApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8), JsonObject.class);
        students = data.getAsJsonArray("students");
        videos = data.getAsJsonArray("videos");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            list(received, name).add(body);
            byte[] answer;
            synchronized (this) {
                answer = answer(name, body).toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/api/ContentAPI/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject answer(String name, JsonObject body) {
        switch (name) {
            case "StudentLogin": {
                JsonObject student = find(students, "MobileNo", text(body, "MobileNo"));
                if (student == null || !text(student, "Password").equals(text(body, "Password"))) {
                    return refuse("Invalid mobile number or password.");
                }
                JsonObject user = student.deepCopy();
                user.remove("Password");
                JsonObject answer = result("true");
                answer.add("user", user);
                return answer;
            }
            case "ForgotPassword":
                return find(students, "MobileNo", text(body, "MobileNo")) == null
                        ? refuse("Mobile number is not registered.") : result("true");
            case "ChangePassword": {
                JsonObject student = find(students, "userId", text(body, "userId"));
                if (student == null || !text(student, "Password").equals(text(body, "oldPassword"))) {
                    return refuse("Old password is incorrect.");
                }
                student.addProperty("Password", text(body, "newPassword"));
                return result("true");
            }
            case "TopFourVideo":
            case "MyVideos": {
                JsonObject student = find(students, "MobileNo", text(body, "MobileNo"));
                if (student == null) {
                    return refuse("Student not found.");
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement video : videos) {
                    if (text(video.getAsJsonObject(), "Std_Id").equals(text(student, "Std_Id"))) {
                        list.add(video.getAsJsonObject());
                    }
                }
                list.sort(Comparator.comparingLong(ContentApiServer::created).reversed());
                JsonObject answer = result("true");
                answer.addProperty("totalCount", String.valueOf(list.size()));
                answer.add("productList", gson.toJsonTree(name.equals("TopFourVideo") ? list.subList(0, Math.min(4, list.size())) : list));
                return answer;
            }
            case "AddVideoLog":
                if (find(students, "S_Id", text(body, "S_Id")) == null || find(videos, "V_Id", text(body, "v_id")) == null) {
                    return refuse("Unknown student or video.");
                }
                // an accepted view is stored like a device or an inquiry
            case "AddDevice":
            case "AddInquiry":
                list(stored, name).add(body);
                return result("true");
            default:
                return refuse("Unknown request " + name + ".");
        }
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> map, String name) {
        return map.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long created(JsonObject video) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(text(video, "CreateDate")).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject result(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject refuse(String message) {
        JsonObject answer = result("false");
        answer.addProperty("err_msg", message);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        ContentApiServer api = new ContentApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content API stand-in at " + api.baseUrl());
    }
}
