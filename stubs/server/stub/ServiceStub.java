/*
 * Stand-in for the company web service that the app calls (HTTPRequest.SERVICE_URL), which no
 * machine here reaches. A small JDK-only server on the loopback address: it answers every call
 * the app makes from the data in ../service-data.json, keeps saved forms and feedback answers in
 * memory, and serves the answer pictures (../img) over https with the self-signed certificate in
 * ../stub-keystore.p12 (../stub-truststore.p12 trusts it).
 *
 * On its own, from the project folder:  java stubs/server/stub/ServiceStub.java [port]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServiceStub {
    public static final String BASE_PATH = "/App_API/APP/";

    private final Path mDir;
    private final Map<String, Object> mData;
    private final HttpServer mServer;
    private final HttpsServer mPictureServer;
    private final List<Map<String, String>> mForms = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<Map<String, String>> mFeedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<Map<String, Object>> mCustomers = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private int mNextEid = 9100;

    public static void main(String[] args) throws Exception {
        ServiceStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Service stand-in at " + stub.getUrl() + " (pictures at " + stub.getPictureUrl() + ")");
    }

    /**
     * Starts on the given loopback port (0: any free one), with the data beside this file.
     */
    @SuppressWarnings("unchecked")
    public static ServiceStub start(int port) throws Exception {
        Path dir = Paths.get(System.getProperty("stub.dir", "stubs/server"));
        return new ServiceStub(dir, (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(dir.resolve("service-data.json")), StandardCharsets.UTF_8)), port);
    }

    @SuppressWarnings("unchecked")
    private ServiceStub(Path dir, Map<String, Object> data, int port) throws Exception {
        mDir = dir;
        mData = data;
        for (Object customer : (List<Object>) data.get("customers")) {
            mCustomers.add(new LinkedHashMap<>((Map<String, Object>) customer));
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        mServer = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        mServer.createContext("/", this::handleService);
        mServer.start();
        mPictureServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        mPictureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        mPictureServer.createContext("/img/", this::handlePicture);
        mPictureServer.start();
    }

    private SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(mDir.resolve("stub-keystore.p12").toFile())) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** The address to give the app as the service.url setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + BASE_PATH;
    }

    /** Where the pictures are, as the data names them (the app turns http into https). */
    public String getPictureUrl() {
        return "http://127.0.0.1:" + mPictureServer.getAddress().getPort() + "/img/";
    }

    public void stop() {
        mServer.stop(0);
        mPictureServer.stop(0);
    }

    /** The forms saved so far, each with the query it came with. */
    public List<Map<String, String>> getForms() {
        return new ArrayList<>(mForms);
    }

    /** The feedback answers saved so far. */
    public List<Map<String, String>> getFeedback() {
        return new ArrayList<>(mFeedback);
    }

    private void handlePicture(HttpExchange exchange) throws IOException {
        Path file = mDir.resolve("img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private void handleService(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Object reply = path.startsWith(BASE_PATH) ? answer(path.substring(BASE_PATH.length()), query) : null;
        if (reply == null) {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, Json.write(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /** The reply to one call, or null for a path the service does not have. */
    private synchronized Object answer(String path, Map<String, String> q) {
        switch (path.toLowerCase()) {
            case "user/user_authentication.asmx/loginauth":
                return login(q);
            case "user/user_authentication.asmx/get_access":
                return access(q);
            case "location/location.asmx/get_list":
                return locations(q);
            case "loyalty/adv_save_form.asmx/get_dynamicfield":
                return fields(q);
            case "loyalty/adv_save_form.asmx/save_my_form":
                return saveForm(q, "Field");
            case "loyalty/save_form.asmx/save_my_form":
                return saveForm(q, "mFieldname");
            case "loyalty/getrecord.asmx/get_record":
                return records(q);
            case "loyalty/adv_save_form.asmx/get_feedbacklist":
                return company(q.get("Companyid")) ? feedbackList() : new ArrayList<>();
            case "loyalty/adv_save_form.asmx/save_feedback":
                return saveFeedback(q);
            case "loyalty/get_nationality.asmx/mfieldname3":
                return countries();
            case "taleaevstatus":
                return statusRows("leave", q);
            case "taattnadstatus":
                return statusRows("attendance", q);
            default:
                return null;
        }
    }

    private static List<Object> reply(String status, String message) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Status", status);
        row.put("Message", message);
        List<Object> list = new ArrayList<>();
        list.add(row);
        return list;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) mData.get(key);
    }

    private boolean company(String id) {
        return String.valueOf(mData.get("company")).equals(id);
    }

    private Map<String, Object> user(String userId) {
        for (Map<String, Object> user : list("users")) {
            if (String.valueOf(user.get("Userid")).equals(userId)) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> location(Map<String, Object> user, String locId) {
        if (user != null && ((List<Object>) user.get("locations")).contains(locId)) {
            for (Map<String, Object> location : list("locations")) {
                if (location.get("Rmk_id").equals(locId)) {
                    return location;
                }
            }
        }
        return null;
    }

    private Object login(Map<String, String> q) {
        if (company(q.get("Id"))) {
            for (Map<String, Object> user : list("users")) {
                if (String.valueOf(user.get("UserName")).equalsIgnoreCase(q.get("User_name"))
                        && String.valueOf(user.get("pass")).equals(q.get("pass"))) {
                    List<Object> reply = reply("SUCCESS", "Login successful");
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = (Map<String, Object>) reply.get(0);
                    for (String key : new String[]{"UserName", "Unique_Code", "Userid", "Themecolor", "SearchForm"}) {
                        row.put(key, user.get(key));
                    }
                    return reply;
                }
            }
        }
        return reply("FAIL", "Invalid company id, user name or password");
    }

    @SuppressWarnings("unchecked")
    private Object access(Map<String, String> q) {
        Map<String, Object> user = user(q.get("User_id"));
        Map<String, Object> location = location(user, q.get("Locid"));
        if (location == null) {
            return reply("FAIL", "No access to this location");
        }
        List<Object> reply = reply("SUCCESS", "SUCCESS");
        Map<String, Object> row = (Map<String, Object>) reply.get(0);
        row.put("Form_Code", location.get("Form_Code"));
        row.put("SearchForm", location.get("SearchForm"));
        row.put("Themecolor", user.get("Themecolor"));
        return reply;
    }

    private Object locations(Map<String, String> q) {
        Map<String, Object> user = user(q.get("user_id"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> location : list("locations")) {
            if (location(user, (String) location.get("Rmk_id")) != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Rmk_id", location.get("Rmk_id"));
                row.put("Remark_Name", location.get("Remark_Name"));
                row.put("Message", "SUCCESS");
                rows.add(row);
            }
        }
        return rows.isEmpty() ? reply("FAIL", "No Data Found") : rows;
    }

    private Object fields(Map<String, String> q) {
        List<Object> fields = new ArrayList<>();
        boolean known = company(q.get("Companyid"));
        if (known) {
            for (Map<String, Object> field : list("fields")) {
                Map<String, Object> row = new LinkedHashMap<>(field);
                row.put("FeedbackCount", list("feedback").size());
                fields.add(row);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("All Fields", fields);
        reply.put("DropList", known ? list("dropList") : new ArrayList<>());
        return reply;
    }

    private static String contact(Map<String, String> q) {
        return q.get("User_id") + "|" + q.get("Emailid") + "|" + q.get("MobileNo") + "|" + q.get("datetime");
    }

    private Object saveForm(Map<String, String> q, String fieldPrefix) {
        if (user(q.get("User_id")) == null) {
            return reply("FAIL", "Unknown user");
        }
        for (Map<String, String> form : mForms) {
            if (contact(form).equals(contact(q))) {
                return reply("FAIL", "AlreadyExist");
            }
        }
        mForms.add(q);
        String eid = q.get("Eid");
        Map<String, Object> customer = null;
        for (Map<String, Object> known : mCustomers) {
            if (known.get("Eid").equals(eid)) {
                customer = known;
            }
        }
        if (customer == null) {
            customer = new LinkedHashMap<>();
            customer.put("Eid", String.valueOf(mNextEid++));
            mCustomers.add(customer);
        }
        customer.put("Name", q.get("Name"));
        customer.put("Emailid", q.get("Emailid"));
        customer.put("Phoneno", q.get("MobileNo"));
        for (int i = 1; i <= 7; i++) {
            customer.put("Label" + i, q.containsKey(fieldPrefix + i) ? q.get(fieldPrefix + i) : "");
        }
        return reply("SUCCESS", "SUCCESS");
    }

    private static boolean matches(Object stored, String given) {
        return given != null && !given.trim().isEmpty() && stored != null
                && String.valueOf(stored).trim().equalsIgnoreCase(given.trim());
    }

    private Object records(Map<String, String> q) {
        List<Object> rows = new ArrayList<>();
        if (company(q.get("id"))) {
            for (Map<String, Object> customer : mCustomers) {
                String name = String.valueOf(customer.get("Name")).toLowerCase();
                String given = q.get("name") == null ? "" : q.get("name").trim().toLowerCase();
                if (matches(customer.get("Emailid"), q.get("Emailid")) || matches(customer.get("Phoneno"), q.get("Phoneno"))
                        || (!given.isEmpty() && name.contains(given))) {
                    rows.add(new LinkedHashMap<>(customer));
                }
            }
        }
        return rows;
    }

    private Object feedbackList() {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> question : list("feedback")) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : question.entrySet()) {
                Object value = entry.getValue();
                row.put(entry.getKey(), value instanceof String ? ((String) value).replace("{img}", getPictureUrl()) : value);
            }
            rows.add(row);
        }
        return rows;
    }

    private Object saveFeedback(Map<String, String> q) {
        if (user(q.get("User_id")) == null) {
            return reply("FAIL", "Unknown user");
        }
        for (Map<String, String> answer : mFeedback) {
            if (contact(answer).equals(contact(q)) && answer.get("Q_no").equals(q.get("Q_no"))) {
                return reply("FAIL", "AlreadyExist");
            }
        }
        mFeedback.add(q);
        return reply("SUCCESS", "SUCCESS");
    }

    private Object countries() {
        List<Object> rows = new ArrayList<>();
        for (Object country : (List<?>) mData.get("countries")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TCountry", country);
            row.put("Message", "SUCCESS");
            rows.add(row);
        }
        return rows;
    }

    private Object statusRows(String key, Map<String, String> q) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> row : list(key)) {
            if (row.get("UserID").equals(q.get("userid")) && row.get("flag").equals(q.get("flag"))) {
                rows.add(row);
            }
        }
        return rows.isEmpty() ? reply("FAIL", "No Data Found") : rows;
    }
    /** Just enough JSON for the data file and the replies. */
    static final class Json {
        private final String mText;
        private int mPos;

        private Json(String text) {
            mText = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.mPos != text.length()) {
                throw new IllegalArgumentException("Trailing text at " + json.mPos);
            }
            return value;
        }

        private void space() {
            while (mPos < mText.length() && Character.isWhitespace(mText.charAt(mPos))) {
                mPos++;
            }
        }

        private Object value() {
            space();
            char c = mText.charAt(mPos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                mPos++;
                space();
                if (mText.charAt(mPos) == '}') {
                    mPos++;
                    return map;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (mText.charAt(mPos++) == ',');
                check(mText.charAt(mPos - 1) == '}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                mPos++;
                space();
                if (mText.charAt(mPos) == ']') {
                    mPos++;
                    return list;
                }
                do {
                    list.add(value());
                    space();
                } while (mText.charAt(mPos++) == ',');
                check(mText.charAt(mPos - 1) == ']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (mText.startsWith(word, mPos)) {
                    mPos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = mPos;
            while (mPos < mText.length() && "+-0123456789.eE".indexOf(mText.charAt(mPos)) >= 0) {
                mPos++;
            }
            check(mPos > start);
            String number = mText.substring(start, mPos);
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            for (char c; (c = mText.charAt(mPos++)) != '"'; ) {
                if (c == '\\') {
                    c = mText.charAt(mPos++);
                    int at = "\"\\/bfnrt".indexOf(c);
                    check(at >= 0 || c == 'u');
                    if (c == 'u') {
                        out.append((char) Integer.parseInt(mText.substring(mPos, mPos + 4), 16));
                        mPos += 4;
                    } else {
                        out.append("\"\\/\b\f\n\r\t".charAt(at));
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        private void expect(char c) {
            check(mText.charAt(mPos++) == c);
        }

        private void check(boolean ok) {
            if (!ok) {
                throw new IllegalArgumentException("Bad JSON at " + mPos);
            }
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String comma = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(comma);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    comma = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String comma = "";
                for (Object item : (List<?>) value) {
                    out.append(comma);
                    write(item, out);
                    comma = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
