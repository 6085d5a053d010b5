/*
 * Stand-in for the school's web services, which can't be had (stubs/, see README). One small
 * server on this machine, HTTP on port 80 and HTTPS on port 443 (certificate stubs/server.p12),
 * answers for every hostname in stubs/hosts. It keeps records per kind in memory, loaded at start
 * from stubs/seed.tsv, and answers each call as its caller in the app parses it: create and add
 * calls store what they post, show and search calls filter the stored records by the posted
 * fields, modify and delete calls change them, logins check the posted name and password against
 * the stored users, and view calls count. The media host (www.media-host.example) serves images:
 * those that the app uploads, at the URL that the reply hands back, and the seed's placeholders
 * under stubs/media-host; any other path is a 404.
 *
 * Run alone (as root, for the ports): java -cp target/test-classes schoolserver.SchoolServer
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SchoolServer {
    private static final String STUBS = System.getProperty("stubs.dir", "stubs");

    private final Map<String, List<Map<String, String>>> store = new TreeMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final Map<String, byte[]> uploads = new TreeMap<>();
    private int nextId = 1000;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("school stand-in server on ports 80 and 443");
    }

    /** Loads the seed and listens on ports 80 and 443 of this machine. */
    public static SchoolServer start() throws Exception {
        SchoolServer server = new SchoolServer();
        for (String line : Files.readAllLines(Paths.get(STUBS, "seed.tsv"))) {
            String[] cells = line.split("\t");
            if (line.startsWith("#") || cells.length < 2) {
                continue;
            }
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) {
                record.put(cells[i].substring(0, cells[i].indexOf('=')), cells[i].substring(cells[i].indexOf('=') + 1));
            }
            server.records(cells[0]).add(record);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (FileInputStream in = new FileInputStream(Paths.get(STUBS, "server.p12").toFile())) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.servers.add(https);
        server.servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
        for (HttpServer each : server.servers) {
            each.createContext("/", server::handle);
            each.start();
        }
        return server;
    }

    public void stop() {
        for (HttpServer each : servers) {
            each.stop(0);
        }
    }

    /** The stored records of one kind, which tests may read and add to. */
    public synchronized List<Map<String, String>> records(String kind) {
        return store.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> posted = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), posted);
        decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), posted);
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        byte[] body;
        String type = "text/plain; charset=utf-8";
        if (String.valueOf(exchange.getRequestHeaders().getFirst("Host")).startsWith(MEDIA_HOST)) {
            body = image(path);
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else {
            synchronized (this) {
                body = answer(path.substring(path.lastIndexOf('/') + 1), posted).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final String MEDIA_HOST = "www.media-host.example";

    /** An image of the media host: one that the app uploaded, else a file under stubs/media-host, else null. */
    private synchronized byte[] image(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        java.nio.file.Path file = Paths.get(STUBS, "media-host", path);
        return path.matches("(/[\\w.-]+)+\\.(png|jpg|jpeg)") && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** One call: the service is the last part of the URL's path. */
    private String answer(String service, Map<String, String> p) {
        switch (service) {
            case "onlinelearning":
                return onlineLearning(p);
            case "advertisement":
                return json(find("advertisement", p, "title"), "image");
            case "newstuinfo":
                return p.containsKey("login") ? directory(p) : studentLogin(p);
            case "updateurl":
                List<Map<String, String>> people = p.getOrDefault("cdiaryid", "").isEmpty() ? List.of() : find("person", p, "cdiaryid");
                for (Map<String, String> person : people) {
                    person.put("sibling", p.get("sibling"));
                    person.put("siblingids", p.get("siblingids"));
                }
                return people.isEmpty() ? "No such student" : "Sibling details updated";
            case "mapurl":
                return transport(p);
            case "galleryurl":
                return json(records("album"), "title", "time", "galleryid");
            case "uploadphoto":
                return records("album").removeIf(album -> album.get("galleryid").equals(p.get("albumid")))
                        ? "Album deleted" : "No such album";
            case "studentinforequest":
                return directory(p);
            case "tokhit":
                add("subscription", p);
                return "Subscribed";
            case "api-new-search-volley":
                return json(contains(records("school"), "location", p.get("location")), "location", "new-modified-url");
            case "online-exam-register":
                return register(p);
            case "costexpense":
                return costExpense(p);
            case "markurl":
                return marks(p);
            case "behavioururl":
                return behaviour(p);
            default:
                return "Unknown service " + service;
        }
    }

    private static final String[] CONTENT = {"rating", "videoid", "medium", "videourl", "like", "unlike", "views",
            "address", "teachername", "schoolname", "classdetail", "subject", "topic", "datetime", "message", "linktype",
            "studentname", "studentclass", "commentdatetime", "comment", "profession", "studentname2", "studentid",
            "studentid2", "studentclass2", "commentdatetime2", "comment2", "profession2", "checkzak", "checkzas", "checkjurl"};

    /**
     * The learning content: a search filters it by the posted fields (a two-digit month matches the
     * month of the record's dd/MM/yyyy datetime, a date its start, a topic any part of the topic);
     * the live-class search (task zoomclassvideo) keeps the Zoom and Online Class items; view
     * counts a view and viewedby stores who viewed.
     */
    private String onlineLearning(Map<String, String> p) {
        String task = p.getOrDefault("task", "");
        if (task.equals("view")) {
            for (Map<String, String> item : find("content", p, "videoid")) {
                item.put("views", String.valueOf(Integer.parseInt(item.getOrDefault("views", "0")) + 1));
            }
            return "View counted";
        }
        if (task.equals("viewedby")) {
            add("viewedby", p);
            return "Viewed";
        }
        boolean live = task.equals("zoomclassvideo");
        List<Map<String, String>> items = find("content", p, "subject", "classdetail", "medium", "schoolname",
                "teachername", "schoolcode", "publicprivate", live ? "" : "linktype");
        String month = p.getOrDefault("month", "");
        String date = p.getOrDefault("datetime", "");
        String topic = p.getOrDefault("topic", "").toLowerCase();
        items.removeIf(item -> month.matches("\\d\\d") && !item.get("datetime").startsWith(month, 3)
                || !item.get("datetime").startsWith(date)
                || !item.get("topic").toLowerCase().contains(topic)
                || live && !item.get("linktype").matches("Zoom|Online Class"));
        return json(items, CONTENT);
    }

    private static final String[] PERSON = ("Name|Class|section|Profession|cdiaryid|student_image|Father|Mother|Contact number"
            + "|r_num|enroll_number|Address|adharcard|alternatenumber|bloodgroup|busno|category|doa|dob|email|gender|guardian"
            + "|height|inschool|last_school|lastclass|message|nationality|nccscout|oldnewadmission|pass|regis_num|relation"
            + "|religion|rfid|right_to_education|schoolhouse|status_value|tcissued|tcissueddate|transport|weight").split("\\|");

    /** The member of the school with this name, password and (unless empty) profession, or null. */
    private Map<String, String> member(String name, String pass, String profession) {
        for (Map<String, String> person : records("person")) {
            if (person.get("Name").equalsIgnoreCase(name) && person.get("pass").equals(pass)
                    && (profession == null || profession.isEmpty() || person.get("Profession").equalsIgnoreCase(profession))) {
                return person;
            }
        }
        return null;
    }

    /** A login's answer: the member's fields and return true, or return false. */
    private static String loginAnswer(Map<String, String> person, String... keys) {
        Map<String, String> answer = new LinkedHashMap<>(person == null ? Map.of() : person);
        answer.put("return", String.valueOf(person != null));
        String[] withReturn = Arrays.copyOf(keys, keys.length + 1);
        withReturn[keys.length] = "return";
        return json(List.of(answer), withReturn);
    }

    /** The student login (Name, Unique_Code as the password, Profession). */
    private String studentLogin(Map<String, String> p) {
        return loginAnswer(member(p.getOrDefault("Name", ""), p.getOrDefault("Unique_Code", ""), p.get("Profession")), "Name", "Class");
    }

    /**
     * The school's directory: without inschool it is a login (login, pass, Profession); with it, a
     * signed-in member's search of the people by the posted Class, section, Profession and inschool,
     * and for alumni by the end (/month/year or /year) of the date their status changed.
     */
    private String directory(Map<String, String> p) {
        Map<String, String> caller = member(p.getOrDefault("login", ""), p.getOrDefault("pass", ""), null);
        if (!p.containsKey("inschool")) {
            return loginAnswer(caller == null || !caller.get("Profession").equalsIgnoreCase(p.get("Profession")) ? null : caller, PERSON);
        }
        if (caller == null) {
            return "[]";
        }
        List<Map<String, String>> found = find("person", p, "Class", "section", "Profession", "inschool");
        found.removeIf(person -> !person.getOrDefault("status_changed", "").endsWith(p.getOrDefault("status_changed", "")));
        return json(found, PERSON);
    }

    /** Transport: a student's vehicle (vehicleshow, by cdiaryid), and assignbus, which stores one in place of the student's earlier one. */
    private String transport(Map<String, String> p) {
        if (p.getOrDefault("modify", "").equals("assignbus")) {
            records("transport").removeIf(earlier -> earlier.get("cid").equals(p.get("studentid")));
            Map<String, String> assigned = add("transport", p);
            assigned.put("cid", p.get("studentid"));
            assigned.put("number", p.get("cnumber"));
            return "Vehicle " + p.get("vno") + " assigned to " + p.get("name");
        }
        return json(find("transport", renamed(p, "cid", "cdiaryid"), "cid"), "name", "number", "pickuptime", "vno", "msgsend",
                "cid", "todaytransport", "msgsenddrop", "address");
    }

    /** The records whose field contains the text, ignoring case. */
    private static List<Map<String, String>> contains(List<Map<String, String>> records, String field, String text) {
        List<Map<String, String>> found = new ArrayList<>(records);
        found.removeIf(record -> !record.getOrDefault(field, "").toLowerCase().contains(text == null ? "" : text.toLowerCase()));
        return found;
    }

    /**
     * Scholarship registration: create stores it with a new OTP (unless the number exists) and, in
     * place of the SMS, prints the number and OTP on the console; verifyotp checks that.
     */
    private String register(Map<String, String> p) {
        List<Map<String, String>> same = find("registration", p, "contact_number");
        if (p.getOrDefault("modify", "").equals("create")) {
            if (!same.isEmpty()) {
                return answer("response", "Record already exists");
            }
            Map<String, String> record = add("registration", p);
            record.put("otp", String.valueOf(1000 + new Random().nextInt(9000)));
            System.out.println("SMS to " + record.get("contact_number") + ": OTP " + record.get("otp"));
            return answer("response", "OTP sent to " + record.get("contact_number"));
        }
        boolean right = !same.isEmpty() && same.get(0).get("otp").equals(p.get("otpnumber"));
        if (right) {
            same.get(0).put("verified", "Yes");
        }
        return answer("response", right ? "success" : "Wrong OTP");
    }

    private static final String[] VISITOR = {"vname", "vimage", "vmobile", "vpurpose", "vaddress", "relation", "sname",
            "sclass", "simage", "vehiclenumber", "tomeet", "timein", "schoolresponse", "response_by",
            "response_designation", "securityincharge"};

    private static final Map<String, String[]> TASK_KEYS = Map.of(
            "leaveapply", ("teachername teacherclass todaydatetime approverejectstatus studentteacherid admissionrollno"
                    + " leaveid transportvalue profession fromdate todate halfdayvalue halfdayvalue2 leavesaavailed"
                    + " reasonsforleave approveby approvewhen").split(" "),
            "expenditure", new String[] {"reason", "amount", "name", "mode", "chequenumber", "bank", "paymentleft", "time"},
            "dailynote", new String[] {"dailynote", "time"},
            "rhymes", new String[] {"title", "url", "timing", "medium", "rhymeimg"});

    private static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
    }

    /**
     * The school's records service: task names the kind. gatepass: the visitors' passes, shown and
     * changed by visitorid. leaveapply: create stores a pending leave, modify approves or declines
     * one by leaveid. Any task's show lists its records, by teacherid where posted, and by month:
     * a two-digit month matches the month of the record's dd/MM/yyyy time, a date its start.
     */
    private String costExpense(Map<String, String> p) {
        String task = p.getOrDefault("task", "");
        String modify = p.getOrDefault("modify", "");
        if (task.equals("gatepass")) {
            List<Map<String, String>> passes = find("gatepass", p, "visitorid");
            if (modify.equals("show")) {
                return json(passes, VISITOR);
            }
            for (Map<String, String> pass : passes) {
                pass.put("halfdayid", p.getOrDefault("halfdayid", ""));
                if (!p.getOrDefault("studentimagechange", "").isEmpty()) {
                    pass.put("studentimage", p.get("studentimage"));
                    String photo = "/media/" + p.get("studentimagename") + ".jpg";
                    pass.put("simage", "http://" + MEDIA_HOST + photo);
                    uploads.put(photo, Base64.getMimeDecoder().decode(p.get("studentimage")));
                }
            }
            return passes.isEmpty() ? "No such visitor" : "Updated successfully";
        }
        if (!TASK_KEYS.containsKey(task)) {
            return "Unknown task " + task;
        }
        if (modify.equals("create")) {
            Map<String, String> leave = add(task, p);
            leave.put("leaveid", leave.get("id"));
            leave.put("studentteacherid", p.getOrDefault("teacherid", ""));
            leave.put("approverejectstatus", "Pending");
            leave.put("todaydatetime", now());
            return "Leave applied from " + p.get("fromdate") + " to " + p.get("todate");
        }
        if (modify.equals("modify")) {
            List<Map<String, String>> leaves = find(task, p, "leaveid");
            for (Map<String, String> leave : leaves) {
                leave.put("approverejectstatus", p.get("taskstatus"));
                leave.put("approveby", p.get("login"));
                leave.put("approvewhen", now());
            }
            return answer("status", leaves.isEmpty() ? "No such leave" : "Leave " + p.get("taskstatus"));
        }
        List<Map<String, String>> found = find(task, p, "teacherid");
        String month = p.getOrDefault("month", "");
        found.removeIf(record -> month.matches("\\d\\d") ? !record.get("time").startsWith(month, 3)
                : !record.getOrDefault("time", "").startsWith(month));
        return json(found, TASK_KEYS.get(task));
    }

    /** Behaviour records of a student (cdiaryid); addrecord stores a warning given to one. */
    private String behaviour(Map<String, String> p) {
        if (p.getOrDefault("modify", "").equals("addrecord")) {
            Map<String, String> record = add("behaviour", p);
            record.put("name", p.get("studentname"));
            record.put("issuedcard", p.get("cardcolor"));
            record.put("behaviourid", record.get("id"));
            record.put("datetime", now());
            return answer("status", "Behaviour recorded");
        }
        return json(find("behaviour", p, "cdiaryid"), "name", "datetime", "warning", "cdiaryid", "givenby", "issuedcard", "behaviourid");
    }

    private static final String[] MARKS = (numbered("limitmark", 1, 15) + numbered("marks", 1, 15) + numbered("sub", 1, 15)
            + numbered("grade", 1, 10) + numbered("grade", 21, 24) + numbered("grade", 31, 35) + numbered("gradename", 21, 24)
            + numbered("gradename", 31, 35) + "student_name class total result examname notebook notebookmaxmarks notebook2"
            + " notebookmaxmarks2 subenricment subenricmentmax subenricment2 subenricmentmax2 dateofbirth message height weight"
            + " schoolhouse enrollment_number fathername mothername rollno contactno attendance totalattendance").split(" ");

    private static final String[] EXAM_FORMAT = (numbered("limitmark", 1, 15) + numbered("sub", 1, 15) + numbered("p2gn", 1, 4)
            + numbered("p3gn", 1, 5) + "class createdby createddate current_exam_status editoption editoptionmarks examname"
            + " examnameid marksgrade notebook notebook2 notebookmaxmarks notebookmaxmarks2 resultout subenricment"
            + " subenricment2 subenricmentmax subenricmentmax2").split(" ");

    private static String numbered(String prefix, int from, int to) {
        StringBuilder out = new StringBuilder();
        for (int i = from; i <= to; i++) {
            out.append(prefix).append(i).append(' ');
        }
        return out.toString();
    }

    /** The posted fields under the names that the stored records use: pairs of stored name, posted name. */
    private static Map<String, String> renamed(Map<String, String> p, String... pairs) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put(pairs[i], p.getOrDefault(pairs[i + 1], ""));
        }
        return out;
    }

    /**
     * Marks: the exam formats (show_what exam_format) by class, session, status and exam; the
     * students' marks by student, class, session (or year), section ("NA": any) and exam;
     * sendmarks sends each found student's marks home and answers a result for each.
     */
    private String marks(Map<String, String> p) {
        String what = p.getOrDefault("show_what", "");
        if (what.equals("exam_format")) {
            return json(find("examformat", renamed(p, "class", "classdetail", "session", "session",
                    "current_exam_status", "exam_status", "examname", "examdesc"),
                    "class", "session", "current_exam_status", "examname"), EXAM_FORMAT);
        }
        Map<String, String> wanted = renamed(p, "marksid", "marksid", "class", "classdetail", "session",
                p.containsKey("year") ? "year" : "session", "section", "section_value", "examname", "examdesc");
        wanted.replace("section", "NA", "");
        List<Map<String, String>> found = find("marks", wanted, "marksid", "class", "session", "section", "examname");
        if (!what.equals("sendmarks")) {
            return json(found, MARKS);
        }
        List<Map<String, String>> results = new ArrayList<>();
        for (Map<String, String> marks : found) {
            marks.put("sent", "Yes");
            results.add(Map.of("result", "Marks sent to " + marks.get("student_name")));
        }
        return json(results, "result");
    }

    /** The records of kind whose fields equal, ignoring case, each named posted field that is not empty. */
    private List<Map<String, String>> find(String kind, Map<String, String> p, String... fields) {
        List<Map<String, String>> found = new ArrayList<>(records(kind));
        for (String field : fields) {
            String wanted = p.getOrDefault(field, "");
            if (!field.isEmpty() && !wanted.isEmpty()) {
                found.removeIf(record -> !wanted.equalsIgnoreCase(record.getOrDefault(field, "")));
            }
        }
        return found;
    }

    /** Stores the posted fields, less the caller's password, as a new record with a new id. */
    private Map<String, String> add(String kind, Map<String, String> p) {
        Map<String, String> record = new LinkedHashMap<>(p);
        record.remove("password");
        record.put("id", String.valueOf(nextId++));
        records(kind).add(record);
        return record;
    }

    /** A JSON array of the records, each with the named keys ("" where a record lacks one). */
    private static String json(List<Map<String, String>> records, String... keys) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> record : records) {
            out.append(out.length() > 1 ? ",{" : "{");
            for (int i = 0; i < keys.length; i++) {
                out.append(i > 0 ? "," : "").append(quote(keys[i])).append(':').append(quote(record.getOrDefault(keys[i], "")));
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    /** A JSON array of one record with one field: the reply that several calls give. */
    private static String answer(String key, String text) {
        return json(List.of(Map.of(key, text)), key);
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
