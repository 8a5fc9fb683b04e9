/*
 * Stand-in for the app's API server (http://api.company.example/live/api/mapp/ and .../trade/api/):
 * a small HTTP server with its state in memory, seeded from stubs/apiserver/data.json (or the file
 * named by -Dapi.data). The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<port>), so requests keep the host the app names. Answers use the app's
 * ApiResponse form {code, message, data}: code 0 is success, 100021 an unknown or missing token.
 * There is no SMS gateway: verification codes are printed to stdout. It also serves the version
 * record's APK (/live/download/), and at /live/files/ the files FileUploader stores and the placeholder
 * pictures (solid shapes) that the seed's banners, teachers and courses name, beside the data file.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class ApiServer {

    static final String HOST = "http://api.company.example";
    static final int SUCCESS = 0;
    static final int TOKEN_EXPIRED = 100021;
    static final int BAD_REQUEST = 100001;
    static final int WRONG_CODE = 100002;
    static final int PHONE_TAKEN = 100003;
    static final int WRONG_LOGIN = 100004;
    static final int NOT_FOUND = 100005;
    static final int REFUSED = 100006;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long CODE_LIFETIME = 10 * 60 * 1000;
    /** Endpoints that answer only for a user known by the token header. */
    private static final List<String> USER_ENDPOINTS = Arrays.asList("loginOut", "modifyPwd", "modifyGrade",
            "modifyPhone", "bindPhone", "modifyHead", "student/advice", "order/list", "course/my/list",
            "course/calendar/list", "order/booking", "pay/pay4Live/create", "chapter/demand");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Seed seed;
    private final File uploadDir = new File(System.getProperty("live.upload.dir",
            new File(System.getProperty("java.io.tmpdir"), "live-uploads").getPath()));
    private final File pictureDir = dataFile().getAbsoluteFile().getParentFile();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private int orderCount;

    private ApiServer(int port) throws IOException {
        seed = load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/live/api/mapp/", this::handleApi);
        server.createContext("/trade/api/", this::handleApi);
        server.createContext("/live/files/", this::handleFile);
        server.createContext("/live/download/", this::handleDownload);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server with fresh state from the data file, on 127.0.0.1:port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("api.port", 18080);
        start(port);
        System.out.println("API stand-in listening on 127.0.0.1:" + port
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
    }

    /** The last verification code sent to the phone (also printed), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Replaces the version record that index/getVersion answers; its APK is served under the new name. */
    public synchronized void setVersion(String versionName, String description, boolean forceUpdate) {
        seed.version.versionName = versionName;
        seed.version.description = description;
        seed.version.forceUpdate = forceUpdate;
        seed.version.downloadUrl = HOST + "/live/download/live-" + versionName + ".apk";
    }

    private static Seed load() throws IOException {
        Seed seed;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile()), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (Seed.Course course : seed.courses) {
            for (Seed.Chapter chapter : course.chapters) {
                String[] time = chapter.time.split(":");
                chapter.start = today.getTimeInMillis() + chapter.day * DAY
                        + (Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1])) * 60000L;
                if (chapter.vod) {
                    chapter.demand = vodAddress(chapter);
                }
            }
        }
        int number = 0;
        for (Seed.User user : seed.users) {
            for (Seed.Order order : user.orders) {
                order.time = System.currentTimeMillis() + order.day * DAY;
                order.orderNo = "LV" + new SimpleDateFormat("yyyyMMdd").format(new Date(order.time)) + (++number);
                order.price = order.payWay == 0 ? 0 : findIn(seed, order.courseId).price;
            }
        }
        seed.version.downloadUrl = HOST + "/live/download/live-" + seed.version.versionName + ".apk";
        return seed;
    }

    private static File dataFile() {
        return new File(System.getProperty("api.data", "stubs/apiserver/data.json"));
    }

    private static String vodAddress(Seed.Chapter chapter) {
        return "http://live.company.example/training/site/v/" + (40000000 + chapter.chapterId);
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        Map<String, String> params = params(exchange);
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (this) {
                data = answer(endpoint, params, exchange.getRequestHeaders().getFirst("token"));
            }
            body.put("code", SUCCESS);
            body.put("message", "success");
            body.put("data", data);
        } catch (ApiError e) {
            body.put("code", e.code);
            body.put("message", e.getMessage());
        } catch (UnsupportedOperationException e) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no endpoint " + endpoint).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        File file = new File(uploadDir, name);
        if (!file.isFile() && name.endsWith(".png")) {
            file = new File(pictureDir, name);
        }
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    /** The version record's APK: made-up bytes, 64 KiB, so a download shows progress. */
    private void handleDownload(HttpExchange exchange) throws IOException {
        String url;
        synchronized (this) {
            url = seed.version.downloadUrl;
        }
        if (!url.endsWith(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] apk = new byte[64 * 1024];
        byte[] head = ("PK fake APK of the API stand-in: " + url).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < apk.length; i++) {
            apk[i] = i < head.length ? head[i] : (byte) i;
        }
        send(exchange, 200, "application/vnd.android.package-archive", apk);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean empty = body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** Query parameters (Retrofit's @Query, also on POST), plus a form body if one is sent. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---- endpoints ----

    private Object answer(String endpoint, Map<String, String> p, String token) throws ApiError {
        Seed.User user = token == null ? null : findUser(tokens.get(token));
        switch (endpoint) {
            case "sendvfCode":
                return sendCode(p.get("phone"));
            case "register":
                return register(p);
            case "login":
                return login(p);
            case "loginByPhone":
                return loginByPhone(p);
            case "loginByCode":
                return loginByCode(p);
            case "resetPwd":
                return resetPassword(p);
            case "index/getVersion":
                return seed.version;
            case "index/register/grade":
                return seed.registerGrades;
            case "index/grade/subject":
                return seed.grades;
            case "index/banner/url":
                return seed.banners;
            case "course/recommend/list":
                return page(courses(course -> course.recommend), p, user);
            case "course/open/list":
                return page(courses(course -> course.open), p, user);
            case "course/subject/list":
                int period = intParam(p, "period");
                List<String> subjects = Arrays.asList(text(p, "subjects").split(","));
                return page(courses(course -> course.period == period && subjects.contains(course.subject)), p, user);
            case "course/order":
                return courseDetail(findCourse(p.get("courseId")), user);
            case "chapter/list":
                return chapters(findCourse(p.get("courseId")), user);
            case "teacher/info":
                Map<String, Object> teacher = new LinkedHashMap<>();
                teacher.put("liveTeacherDO", findTeacher(p.get("teacherId")));
                if (teacher.get("liveTeacherDO") == null) {
                    throw new ApiError(NOT_FOUND, "讲师不存在");
                }
                return teacher;
            default:
                break;
        }
        if (!USER_ENDPOINTS.contains(endpoint)) {
            throw new UnsupportedOperationException(endpoint);
        }
        if (user == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        switch (endpoint) {
            case "loginOut":
                tokens.remove(token);
                return null;
            case "modifyPwd":
                if (!user.password.equals(p.get("oldPwd"))) {
                    throw new ApiError(WRONG_LOGIN, "原密码错误");
                }
                user.password = text(p, "newPwd");
                return null;
            case "modifyGrade":
                user.gradeCode = gradeCode(intParam(p, "gradeCode"));
                return null;
            case "modifyPhone":
                changePhone(user, p);
                return null;
            case "bindPhone":
                if (!text(p, "accountId").equals(user.accountId)) {
                    throw new ApiError(REFUSED, "账号不符");
                }
                changePhone(user, p);
                return null;
            case "modifyHead":
                user.headUrl = text(p, "headUrl");
                return null;
            case "student/advice":
                feedback.add(user.accountId + ": " + text(p, "suggestion"));
                System.out.println("[api] feedback from " + feedback.get(feedback.size() - 1));
                return null;
            case "order/list":
                return orders(user, p.get("stat"));
            case "course/my/list":
                return myCourses(user, intParam(p, "stat"));
            case "course/calendar/list":
                long from = longParam(p, "startTime");
                long to = longParam(p, "endTime");
                List<Object> list = new ArrayList<>();
                for (Seed.Course course : courses(course -> bought(user, course))) {
                    for (Seed.Chapter chapter : course.chapters) {
                        if (chapter.start >= from && chapter.start <= to) {
                            list.add(courseDetail(course, user));
                            break;
                        }
                    }
                }
                return list;
            case "order/booking":
                return book(user, findCourse(p.get("courseId")));
            case "pay/pay4Live/create":
                return createPayment(user, p);
            case "chapter/demand":
                return playbackAddress(user, intParam(p, "chapterId"));
            default:
                throw new UnsupportedOperationException(endpoint);
        }
    }

    private Object sendCode(String phone) throws ApiError {
        checkPhone(phone);
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        lastCodes.put(phone, code);
        System.out.println("[api] verification code for " + phone + ": " + code);
        return null;
    }

    /** Checks the last code sent to the phone; a code is good once and for ten minutes. */
    private void useCode(String phone, String code) throws ApiError {
        Long sent = codeTimes.get(phone);
        if (!codes.containsKey(phone) || System.currentTimeMillis() - sent > CODE_LIFETIME) {
            throw new ApiError(WRONG_CODE, "验证码已失效，请重新获取");
        }
        if (!codes.get(phone).equals(code == null ? "" : code.trim())) {
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
        codes.remove(phone);
    }

    private static void checkPhone(String phone) throws ApiError {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(BAD_REQUEST, "手机号格式不正确");
        }
    }

    private Object register(Map<String, String> p) throws ApiError {
        String phone = p.get("phone");
        int type = intParam(p, "type");
        checkPhone(phone);
        if (findByPhone(phone, type) != null) {
            throw new ApiError(PHONE_TAKEN, "该手机号已注册");
        }
        Seed.User user = new Seed.User();
        user.password = text(p, "password");
        user.name = text(p, "name");
        user.gradeCode = gradeCode(intParam(p, "gradeCode"));
        useCode(phone, p.get("code"));
        user.phone = phone;
        user.type = type;
        for (Seed.User other : seed.users) {
            user.id = Math.max(user.id, other.id);
        }
        user.id++;
        user.accountId = String.valueOf(20180000 + user.id);
        seed.users.add(user);
        return loginResult(user);
    }

    private Object login(Map<String, String> p) throws ApiError {
        for (Seed.User user : seed.users) {
            if (user.accountId.equals(p.get("account")) && user.password.equals(p.get("password"))) {
                return loginResult(user);
            }
        }
        throw new ApiError(WRONG_LOGIN, "账号或密码错误");
    }

    private Object loginByPhone(Map<String, String> p) throws ApiError {
        Seed.User user = findByPhone(p.get("phone"), userType(p));
        if (user == null || !user.password.equals(p.get("password"))) {
            throw new ApiError(WRONG_LOGIN, "手机号或密码错误");
        }
        return loginResult(user);
    }

    private Object loginByCode(Map<String, String> p) throws ApiError {
        String phone = p.get("phone");
        checkPhone(phone);
        Seed.User user = findByPhone(phone, userType(p));
        if (user == null) {
            throw new ApiError(NOT_FOUND, "该手机号未注册");
        }
        useCode(phone, p.get("code"));
        return loginResult(user);
    }

    private Object resetPassword(Map<String, String> p) throws ApiError {
        String phone = p.get("phone");
        checkPhone(phone);
        String password = text(p, "password");
        if (findByPhone(phone, 0) == null) {
            throw new ApiError(NOT_FOUND, "该手机号未注册");
        }
        useCode(phone, p.get("code"));
        for (Seed.User user : seed.users) {
            if (phone.equals(user.phone)) {
                user.password = password;
            }
        }
        return null;
    }

    private void changePhone(Seed.User user, Map<String, String> p) throws ApiError {
        String phone = p.get("phone");
        checkPhone(phone);
        Seed.User owner = findByPhone(phone, user.type);
        if (owner != null && owner != user) {
            throw new ApiError(PHONE_TAKEN, "该手机号已被其他账号使用");
        }
        useCode(phone, p.get("code"));
        user.phone = phone;
    }

    private Map<String, Object> loginResult(Seed.User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountId", user.accountId);
        info.put("gradeCode", String.valueOf(user.gradeCode));
        info.put("id", user.id);
        info.put("phone", user.phone);
        info.put("type", user.type);
        info.put("name", user.name);
        info.put("headUrl", user.headUrl);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("gradeName", gradeName(user.gradeCode));
        result.put("user", info);
        return result;
    }

    private List<Object> orders(Seed.User user, String stat) {
        List<Object> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = user.orders.size() - 1; i >= 0; i--) {
            Seed.Order order = user.orders.get(i);
            if (stat != null && !stat.isEmpty() && !stat.equals(String.valueOf(order.stat))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("orderNo", order.orderNo);
            item.put("courseId", order.courseId);
            item.put("courseName", findIn(seed, order.courseId).name);
            item.put("payWay", order.payWay);
            item.put("price", order.price);
            item.put("stat", order.stat);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("orderDO", item);
            info.put("orderTime", format.format(new Date(order.time)));
            list.add(info);
        }
        return list;
    }

    /** stat, the my-courses tab's position: 0 bought courses with lessons still to come, 1 those whose lessons are all over. */
    private List<Object> myCourses(Seed.User user, int stat) {
        List<Object> list = new ArrayList<>();
        for (Seed.Course course : courses(course -> bought(user, course))) {
            boolean finished = true;
            for (Seed.Chapter chapter : course.chapters) {
                finished &= chapter.stat == 3;
            }
            if ((stat == 0 && !finished) || (stat == 1 && finished)) {
                list.add(courseDetail(course, user));
            }
        }
        return list;
    }

    private Object book(Seed.User user, Seed.Course course) throws ApiError {
        checkSignUp(user, course);
        if (course.price > 0) {
            throw new ApiError(REFUSED, "该课程需要付费购买");
        }
        return addOrder(user, course, 0, 1).orderNo;
    }

    /** Records an unpaid order; the course counts as bought only once an order is completed. */
    private Object createPayment(Seed.User user, Map<String, String> p) throws ApiError {
        Seed.Course course = findCourse(p.get("courseId"));
        int payWay = intParam(p, "payWay");
        if (p.containsKey("userId") && intParam(p, "userId") != user.id) {
            throw new ApiError(REFUSED, "用户信息不符");
        }
        if (payWay != 1 && payWay != 2) {
            throw new ApiError(BAD_REQUEST, "不支持的支付方式");
        }
        checkSignUp(user, course);
        if (course.price <= 0) {
            throw new ApiError(REFUSED, "免费课程无需支付，请直接报名");
        }
        Seed.Order order = addOrder(user, course, payWay, 0);
        return String.format("orderNo=%s&courseId=%s&subject=%s&totalAmount=%.2f&payWay=%d",
                order.orderNo, course.courseId, course.name, order.price, payWay);
    }

    private void checkSignUp(Seed.User user, Seed.Course course) throws ApiError {
        if (bought(user, course)) {
            throw new ApiError(REFUSED, "您已报名该课程");
        }
        if (course.enroll != 0) {
            throw new ApiError(REFUSED, "报名已截止");
        }
    }

    private Seed.Order addOrder(Seed.User user, Seed.Course course, int payWay, int stat) {
        Seed.Order order = new Seed.Order();
        order.time = System.currentTimeMillis();
        order.orderNo = "LV" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.time)) + (++orderCount);
        order.courseId = course.courseId;
        order.payWay = payWay;
        order.stat = stat;
        order.price = course.price;
        user.orders.add(order);
        return order;
    }

    /** A replay's address, made on first request; only for a finished lesson of a bought course. */
    private Object playbackAddress(Seed.User user, int chapterId) throws ApiError {
        for (Seed.Course course : seed.courses) {
            for (Seed.Chapter chapter : course.chapters) {
                if (chapter.chapterId != chapterId) {
                    continue;
                }
                if (!bought(user, course)) {
                    throw new ApiError(REFUSED, "请先报名该课程");
                }
                if (chapter.stat != 3) {
                    throw new ApiError(REFUSED, "该课节暂无回放");
                }
                if (chapter.demand == null) {
                    chapter.demand = vodAddress(chapter);
                }
                return chapter.demand;
            }
        }
        throw new ApiError(NOT_FOUND, "课节不存在");
    }

    // ---- courses ----

    private List<Seed.Course> courses(Predicate<Seed.Course> filter) {
        List<Seed.Course> list = new ArrayList<>();
        for (Seed.Course course : seed.courses) {
            if (filter.test(course)) {
                list.add(course);
            }
        }
        return list;
    }

    private List<Object> page(List<Seed.Course> courses, Map<String, String> p, Seed.User user) throws ApiError {
        long index = p.containsKey("pageIndex") ? Math.max(1, intParam(p, "pageIndex")) : 1;
        long size = p.containsKey("pageSize") ? Math.max(1, intParam(p, "pageSize")) : 10;
        List<Object> list = new ArrayList<>();
        for (long i = (index - 1) * size; i < Math.min(courses.size(), index * size); i++) {
            list.add(courseDetail(courses.get((int) i), user));
        }
        return list;
    }

    private Map<String, Object> courseDetail(Seed.Course course, Seed.User user) {
        Seed.Teacher teacher = findTeacher(course.teacherId);
        int buyers = course.buyerNumber;
        for (Seed.User other : seed.users) {
            buyers += bought(other, course) ? 1 : 0;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("courseId", course.courseId);
        info.put("name", course.name);
        info.put("period", course.period);
        info.put("subject", course.subject);
        info.put("gradeName", gradeName(course.period));
        info.put("subjectName", subjectName(course.period, course.subject));
        info.put("teacherId", course.teacherId);
        info.put("teacherName", teacher == null ? "" : teacher.name);
        info.put("portrait", teacher == null ? null : teacher.introduce);
        info.put("banner", HOST + "/live/files/course.png");
        info.put("description", HOST + "/live/files/course-intro.png");
        info.put("introduce", course.introduce);
        info.put("target", course.target);
        info.put("price", course.price);
        info.put("oldPrice", course.oldPrice);
        info.put("enroll", course.enroll);
        info.put("buyerNumber", buyers);
        info.put("chapterNumber", course.chapters.size());
        info.put("hasBuy", bought(user, course));
        List<String> chaptersInfo = new ArrayList<>();
        if (!course.chapters.isEmpty()) {
            SimpleDateFormat day = new SimpleDateFormat("MM月dd日");
            chaptersInfo.add(day.format(new Date(course.chapters.get(0).start)) + "-"
                    + day.format(new Date(course.chapters.get(course.chapters.size() - 1).start)));
        }
        chaptersInfo.add("共" + course.chapters.size() + "讲");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("course", info);
        detail.put("chaptersInfo", chaptersInfo);
        return detail;
    }

    /** Room addresses and passwords go only to users who bought the course. */
    private List<Object> chapters(Seed.Course course, Seed.User user) {
        boolean bought = bought(user, course);
        SimpleDateFormat day = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        List<Object> list = new ArrayList<>();
        for (Seed.Chapter chapter : course.chapters) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("chapterId", chapter.chapterId);
            item.put("chapterName", chapter.chapterName);
            item.put("stat", chapter.stat);
            if (bought) {
                item.put("live", chapter.stat == 1 || chapter.stat == 2
                        ? "http://live.company.example/training/site/s/" + (30000000 + chapter.chapterId) : null);
                item.put("demand", chapter.stat == 3 ? chapter.demand : null);
                item.put("roomToken", String.valueOf(100000 + chapter.chapterId));
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("chapterDO", item);
            entry.put("chapterInfo", Arrays.asList(day.format(new Date(chapter.start)),
                    time.format(new Date(chapter.start)) + "-" + time.format(new Date(chapter.start + chapter.minutes * 60000L))));
            list.add(entry);
        }
        return list;
    }

    private static boolean bought(Seed.User user, Seed.Course course) {
        if (user != null) {
            for (Seed.Order order : user.orders) {
                if (order.stat == 1 && order.courseId.equals(course.courseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- look-ups ----

    private Seed.User findUser(Integer id) {
        for (Seed.User user : seed.users) {
            if (id != null && user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** type 0 matches any user type. */
    private Seed.User findByPhone(String phone, int type) {
        for (Seed.User user : seed.users) {
            if (phone != null && !phone.isEmpty() && phone.equals(user.phone) && (type == 0 || user.type == type)) {
                return user;
            }
        }
        return null;
    }

    private static int userType(Map<String, String> p) throws ApiError {
        String type = p.get("userType");
        return type == null || type.isEmpty() ? 0 : intParam(p, "userType");
    }

    private Seed.Course findCourse(String courseId) throws ApiError {
        Seed.Course course = findIn(seed, courseId);
        if (course == null) {
            throw new ApiError(NOT_FOUND, "课程不存在");
        }
        return course;
    }

    private static Seed.Course findIn(Seed seed, String courseId) {
        for (Seed.Course course : seed.courses) {
            if (course.courseId.equals(courseId)) {
                return course;
            }
        }
        return null;
    }

    private Seed.Teacher findTeacher(String teacherId) {
        for (Seed.Teacher teacher : seed.teachers) {
            if (teacher.teacherId.equals(teacherId)) {
                return teacher;
            }
        }
        return null;
    }

    private int gradeCode(int code) throws ApiError {
        if (gradeName(code).isEmpty()) {
            throw new ApiError(BAD_REQUEST, "请选择正确的年级");
        }
        return code;
    }

    private String gradeName(int code) {
        for (Seed.Grade grade : seed.registerGrades) {
            if (grade.gradeCode == code) {
                return grade.gradeName;
            }
        }
        for (Seed.GradeSubjects grade : seed.grades) {
            if (grade.gradeCode == code) {
                return grade.gradeName;
            }
        }
        return "";
    }

    private String subjectName(int gradeCode, String subjectId) {
        for (Seed.GradeSubjects grade : seed.grades) {
            for (Seed.Subject subject : grade.subjectVOs) {
                if (grade.gradeCode == gradeCode && subject.subjectId.equals(subjectId)) {
                    return subject.subjectName;
                }
            }
        }
        return "";
    }

    private static String text(Map<String, String> p, String name) throws ApiError {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }

    private static int intParam(Map<String, String> p, String name) throws ApiError {
        return (int) longParam(p, name);
    }

    private static long longParam(Map<String, String> p, String name) throws ApiError {
        try {
            return Long.parseLong(text(p, name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "参数 " + name + " 不是数字");
        }
    }

    /** A refused call: answered as an ApiResponse with this code and message. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
