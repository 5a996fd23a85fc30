/*
 * Stand-in for the annual-report server (net/Server.java) that can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the app's twelve *.do calls from in-memory state loaded from
 * stubs/annual-report-data.json, and serves stubs/annualReport.apk as the update file.
 * Start it with: mvn test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=annualreport.server.AnnualReportServer -Dexec.args=8080
 * and point the app at it with -Dserver.url=http://127.0.0.1:8080/indreport/
 */
package annualreport.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class AnnualReportServer {
    private static final Path DATA = Paths.get("stubs", "annual-report-data.json");
    private static final Path APK = Paths.get("stubs", "annualReport.apk");

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private JsonObject lastReport;

    public static void main(String[] args) throws IOException {
        AnnualReportServer server = new AnnualReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("annual-report stand-in at " + server.url());
    }

    public AnnualReportServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/indreport/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/indreport/";
    }

    /** The in-memory state: tests read and change it. */
    public synchronized JsonObject data() {
        return data;
    }

    /** The last report that UpdateIndReportInfo.do took, as the app sent it. */
    public synchronized JsonObject lastReport() {
        return lastReport;
    }

    /** Reloads the state from the data file. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        lastReport = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/indreport/".length());
        byte[] body;
        if (name.equals(APK.getFileName().toString())) {
            body = Files.readAllBytes(APK);
        } else {
            Map<String, String> form = new HashMap<>();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            JsonElement reply;
            synchronized (this) {
                reply = answer(name, form);
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String name, Map<String, String> form) {
        switch (name) {
            case "QueryMidIndInfo.do": {
                JsonArray households = find("households", "uniscid", form.get("Q"));
                return result(households.size() > 0 ? households : find("households", "appConRegNo", form.get("Q")));
            }
            case "QueryIndPWD.do": {
                JsonArray accounts = find("accounts", "pasEntKey", form.get("pasEntKey"));
                if (form.containsKey("pasPasswd") && accounts.size() > 0
                        && !form.get("pasPasswd").equals(str(accounts.get(0), "pasPasswd"))) {
                    accounts = new JsonArray();
                }
                return result(accounts);
            }
            case "CallMsgCode.do":
                return callMsgCode(form.get("pasMobile"));
            case "UpdateIndPWD.do":
                return updatePassword(parse(form.get("result")));
            case "QueryIndReportCheck.do": {
                JsonArray reports = new JsonArray();
                for (JsonElement report : find("reports", "corpid", form.get("corpid"))) {
                    if (str(report, "year").compareTo(form.get("year")) >= 0) {
                        reports.add(report);
                    }
                }
                return result(reports);
            }
            case "QueryIndReportInfo.do": {
                String corpid = form.get("corpid");
                String year = form.get("year");
                JsonObject info = new JsonObject();
                JsonArray base = find("baseInfo", "corpid", corpid, "year", year);
                info.add("baseInfo", base.size() > 0 ? base.get(0) : new JsonObject());
                info.add("licenseInfo", find("licenseInfo", "corpid", corpid, "year", year));
                info.add("webInfo", find("webInfo", "corpid", corpid, "year", year));
                JsonObject resultJson = new JsonObject();
                resultJson.add("result", info);
                return errcode(resultJson);
            }
            case "UpdateIndReportInfo.do":
                return updateReport(parse(form.get("result")));
            case "AppModApplication.do": {
                JsonObject application = parse(form.get("result"));
                if (application == null) {
                    return status(1);
                }
                application.addProperty("id", nextId("modApplications"));
                application.addProperty("modAppSubmitDate", LocalDate.now().toString());
                data.getAsJsonArray("modApplications").add(application);
                return status(0);
            }
            case "QueryModApplication.do": {
                JsonArray applications = find("modApplications", "corpid", form.get("corpid"), "year", form.get("year"));
                JsonArray newestFirst = new JsonArray();
                for (int i = applications.size() - 1; i >= 0; i--) {
                    newestFirst.add(applications.get(i));
                }
                return result(newestFirst);
            }
            case "QueryLicInfo.do":
                return result(data.getAsJsonArray("licenceTypes"));
            case "QueryForbidInfo.do":
                return result(data.getAsJsonArray("forbiddenWords"));
            case "QueryIndVersion.do": {
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                version.addProperty("indUrl", url() + APK.getFileName());
                JsonArray versions = new JsonArray();
                versions.add(version);
                return result(versions);
            }
            default:
                return null;
        }
    }

    private JsonElement callMsgCode(String mobile) {
        JsonObject msg = new JsonObject();
        if (find("accounts", "pasMobile", mobile).size() == 0) {
            msg.addProperty("status", "1");
            msg.addProperty("msg", "手机号未登记");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            msg.addProperty("status", "0");
            msg.addProperty("code", code);
        }
        JsonObject reply = new JsonObject();
        reply.add("resultJson", msg);
        return reply;
    }

    /** postType 1 creates the account of a household that has none, 2 sets a new password. */
    private JsonElement updatePassword(JsonObject request) {
        String failure = null;
        String password = null;
        if (request == null) {
            failure = "请求格式错误";
        } else if ("1".equals(str(request, "postType"))) {
            JsonArray households = find("households", "corpid", str(request, "corpid"));
            if (households.size() == 0 || !str(households.get(0), "appConCertCode").equals(str(request, "pasRecordNo"))) {
                failure = "身份证号不正确";
            } else if (find("accounts", "corpid", str(request, "corpid")).size() > 0) {
                failure = "您已获取过密码";
            } else {
                password = String.format("%06d", random.nextInt(1000000));
                JsonObject account = request.deepCopy();
                account.remove("postType");
                account.addProperty("pasPasswd", password);
                account.addProperty("pasCreDate", LocalDate.now().toString());
                data.getAsJsonArray("accounts").add(account);
            }
        } else {
            JsonArray accounts = find("accounts", "pasEntKey", str(request, "pasEntKey"));
            if (accounts.size() == 0 || str(request, "pasPasswd").isEmpty()) {
                failure = "账户不存在";
            } else {
                password = str(request, "pasPasswd");
                accounts.get(0).getAsJsonObject().addProperty("pasPasswd", password);
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("status", failure == null ? "0" : "1");
        msg.addProperty(failure == null ? "pwd" : "msg", failure == null ? password : failure);
        JsonObject reply = status(failure == null ? 0 : 1);
        reply.add("resultJson", msg);
        return reply;
    }

    private JsonElement updateReport(JsonObject request) {
        if (request == null || !request.has("baseInfo") || !request.has("reportCheck")) {
            return status(1);
        }
        lastReport = request;
        JsonObject baseInfo = request.getAsJsonObject("baseInfo");
        JsonObject reportCheck = request.getAsJsonObject("reportCheck");
        boolean forbidden = holdsForbiddenWord(str(baseInfo, "indName"));
        JsonArray bases = data.getAsJsonArray("baseInfo");
        bases.remove(first(find("baseInfo", "corpid", str(baseInfo, "corpid"), "year", str(baseInfo, "year"))));
        bases.add(baseInfo);
        String[][] entries = {{"licenseInfo", "indLicName"}, {"webInfo", "indWebName"}};
        for (String[] kind : entries) {
            JsonArray stored = data.getAsJsonArray(kind[0]);
            for (JsonElement element : request.getAsJsonArray(kind[0])) {
                JsonObject entry = element.getAsJsonObject().deepCopy();
                String status = str(entry, "__status");
                entry.remove("__status");
                forbidden |= !"delete".equals(status) && holdsForbiddenWord(str(entry, kind[1]));
                JsonElement old = first(find(kind[0], "id", str(entry, "id")));
                if ("insert".equals(status)) {
                    entry.addProperty("id", nextId(kind[0]));
                    stored.add(entry);
                } else if (old != null) {
                    stored.remove(old);
                    if ("update".equals(status)) {
                        stored.add(entry);
                    }
                }
            }
        }
        JsonElement report = first(find("reports", "corpid", str(reportCheck, "corpid"), "year", str(reportCheck, "year")));
        if (report != null) {
            report.getAsJsonObject().addProperty("checkIsReported", "1");
            report.getAsJsonObject().addProperty("checkAppState", forbidden ? "81" : "1");
            report.getAsJsonObject().addProperty("checkLastPeportTime", LocalDate.now().toString());
        }
        return status(0);
    }

    private boolean holdsForbiddenWord(String text) {
        for (JsonElement word : data.getAsJsonArray("forbiddenWords")) {
            if (text.contains(word.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The records of a list whose fields equal the given values; pairs are field, value. */
    private JsonArray find(String list, String... fieldValues) {
        JsonArray found = new JsonArray();
        for (JsonElement record : data.getAsJsonArray(list)) {
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                all &= fieldValues[i + 1] != null && fieldValues[i + 1].equals(str(record, fieldValues[i]));
            }
            if (all) {
                found.add(record);
            }
        }
        return found;
    }

    private static JsonElement first(JsonArray array) {
        return array.size() > 0 ? array.get(0) : null;
    }

    private String nextId(String list) {
        int max = 0;
        for (JsonElement record : data.getAsJsonArray(list)) {
            max = Math.max(max, Integer.parseInt(str(record, "id")));
        }
        return String.valueOf(max + 1);
    }

    private static String str(JsonElement record, String field) {
        JsonElement value = record.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json == null ? "" : json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static JsonObject result(JsonArray result) {
        JsonObject resultJson = new JsonObject();
        resultJson.add("result", result);
        return errcode(resultJson);
    }

    private static JsonObject errcode(JsonObject resultJson) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", 0);
        reply.add("resultJson", resultJson);
        return reply;
    }

    private static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }
}
