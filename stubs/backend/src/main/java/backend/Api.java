// Stand-in for the app's backend server: the in-memory state (seeded from backend/seed.json) and the app's endpoints.
package backend;

import backend.BackendServer.Biz;
import backend.BackendServer.Part;
import backend.BackendServer.Req;
import com.google.gson.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class Api {
    static final String PWD_RULE = "^(?=.*\\d)(?=.*[A-Za-z])[a-zA-Z0-9]{8,20}$", MOBILE_RULE = "^1\\d{10}$";
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE = 10;
    static final Map<String, String> TERM_STATUS = Map.of("0", "未激活", "1", "已激活", "2", "冻结", "3", "已注销");
    static final Map<String, String> DETAIL_STATUS = Map.of("0", "失败", "1", "成功", "2", "处理中");
    static final String[][] FEES = {{"shareFee", "分润提现服务费"}, {"returnFee", "返现提现服务费"}, {"shareExtractFee", "分润提现手续费返现"}, {"returnExtractFee", "返现提现手续费返现"}};

    final JsonObject seed;
    final JsonArray users, templates, terminals, trans, accounts, incomes, notices, cards, friends, applications, intentions, records = new JsonArray();
    final Map<String, String> tokens = new LinkedHashMap<>(), lastSms = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();   // mobile -> {userName, code, expiry millis}
    final Map<String, Part> uploads = new HashMap<>();
    final Set<String> signed = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    int seq;
    String lastCardNum = "";

    Api(JsonObject seed) {
        this.seed = (JsonObject) relative(seed);
        users = arr("users"); templates = arr("templates"); terminals = arr("terminals"); trans = arr("transactions");
        accounts = arr("accounts"); incomes = arr("incomes"); notices = arr("notices"); cards = arr("cards");
        friends = arr("friends"); applications = arr("applications"); intentions = arr("intentions");
        for (JsonObject c : list(cards)) lastCardNum = s(c, "cardNum");
    }

    private JsonArray arr(String k) { return seed.has(k) ? seed.getAsJsonArray(k) : new JsonArray(); }

    /** Seed dates are written "@-3d 10:00:00" (days from today); they become real dates here. */
    private static JsonElement relative(JsonElement e) {
        if (e.isJsonObject()) { JsonObject o = new JsonObject(); e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), relative(en.getValue()))); return o; }
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(x -> a.add(relative(x))); return a; }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("^@(-?\\d+)d(?: (.+))?$").matcher(e.getAsString());
            if (m.matches()) {
                String v = LocalDate.now().plusDays(Long.parseLong(m.group(1))) + (m.group(2) == null ? "" : " " + m.group(2)), now = now();
                return new JsonPrimitive(v.length() == now.length() && v.compareTo(now) > 0 ? now : v);   // no times in the future
            }
        }
        return e;
    }

    void routes(BackendServer r) {
        // start-up and account
        r.on("uinturbo/app/check", false, this::check);
        r.on("uinturbo/app/login", false, this::login);
        r.on("uinturbo/app/sms", false, this::sms);
        r.on("uinturbo/app/sms-code", false, this::smsCode);
        r.on("uinturbo/app/register", false, this::register);
        r.on("uinturbo/app/pwd/forget", false, this::pwdForget);
        r.on("uinturbo/app/logout", true, q -> { tokens.remove(q.token); return "退出登录成功"; });
        r.on("app/member/info", true, q -> o("loginId", s(q.user, "userName"), "prvdLevel", s(q.user, "prvdLevel"), "realName", s(q.user, "realName"),
                "prvdCode", code(q.user), "prvdName", s(q.user, "prvdName"), "mobile", s(q.user, "prvdMobile")));
        r.on("uinturbo/app/member/change-pwd", true, this::changePwd);
        // home, notices, menus, media
        r.on("uinturbo/app/home", true, this::home);
        r.on("uinturbo/app/announcements", true, q -> o("sysNoticeList", notices("sys"), "officiallyList", notices("official")));
        r.on("uinturbo/app/menu/{since}", true, q -> {
            JsonObject g = seed.getAsJsonObject("menus").getAsJsonObject(q.pv("since"));
            if (g == null) throw err("菜单不存在");
            return g;
        });
        r.on("uinturbo/app/ad/{since}", true, q -> { JsonObject ads = seed.getAsJsonObject("ads"); return ads.has(q.pv("since")) ? ads.get(q.pv("since")) : new JsonArray(); });
        r.on("app/daily/photos", true, q -> seed.getAsJsonArray("photos"));
        r.on("uinturbo/app/about", true, q -> seed.getAsJsonObject("about"));
        // agents
        r.on("app/prvd/list", true, this::agentList);
        r.on("app/prvd/info/{prvdCode}", true, q -> agentView(agent(q, q.pv("prvdCode"), true)));
        r.on("app/prvd/save/info", true, this::saveAgent);
        r.on("app/prvd/data/check", true, q -> q.s("prvdCode").isEmpty() ? range(q.user) : range(user(s(agent(q, q.s("prvdCode"), false), "parentPrvdCode"))));
        r.on("app/prvd/info/cost/{prvdCode}", true, this::agentCost);
        r.on("app/prvd/upt", true, this::agentUpdate);
        // templates
        r.on("app/tmplt/term/list", true, q -> tmpltList(q, "term"));
        r.on("app/tmplt/cost/list", true, q -> tmpltList(q, "cost"));
        r.on("app/tmplt/term/copy-list", true, q -> tmpltList(q, "term"));
        r.on("app/tmplt/cost/copy-list", true, q -> tmpltList(q, "cost"));
        r.on("app/tmplt/details/{tmpltId}", true, q -> tmpltView(tmplt(q.pv("tmpltId")), false));
        r.on("app/tmplt/cost/details", true, q -> {
            JsonObject t = template(s(q.user.getAsJsonObject("costConfig"), "tmpltId"));
            if (t == null) throw err("未配置成本模板");
            return tmpltView(t, "1".equals(q.s("optType")));
        });
        r.on("app/tmplt/cost", true, q -> saveTmplt(q, "cost"));
        r.on("app/tmplt/term", true, q -> saveTmplt(q, "term"));
        r.on("app/tmplt/term/simple/list", true, q -> list(templates).stream()
                .filter(t -> "simple".equals(s(t, "kind")) && code(q.user).equals(s(t, "owner")) && (q.s("parentTmpltId").isEmpty() || q.s("parentTmpltId").equals(s(t, "parentTmpltId"))))
                .map(t -> simpleView(t, false)).collect(Collectors.toList()));
        r.on("app/tmplt/details/simple/{tmpltId}", true, q -> simpleView(tmplt(q.pv("tmpltId")), true));
        r.on("app/tmplt/del/{tmpltId}", true, this::deleteTmplt);
        // terminals
        r.on("app/term/count", true, q -> {
            List<JsonObject> mine = list(terminals).stream().filter(t -> code(q.user).equals(s(t, "owner"))).collect(Collectors.toList());
            return o("myTermCount", mine.size(), "activeTotal", mine.stream().filter(t -> !s(t, "activeTime").isEmpty()).count());
        });
        r.on("app/term/transfer/verify", true, q -> transfer(q, false));
        r.on("app/term/transfer", true, q -> transfer(q, true));
        r.on("app/term/transfer/record", true, q -> records(q, "transfer"));
        r.on("app/term/transfer/fail/{batchNum}", true, q -> failed(q, "transfer"));
        r.on("app/term/recover/check", true, q -> recover(q, false));
        r.on("app/term/recover", true, q -> recover(q, true));
        r.on("app/term/recover/record", true, q -> records(q, "recover"));
        r.on("app/term/recover/fail/{batchNum}", true, q -> failed(q, "recover"));
        r.on("app/term/list", true, this::termList);
        r.on("app/term/details/{psamId}", true, q -> {
            Set<String> scope = scope(q.user);
            return list(terminals).stream().filter(t -> s(t, "psamId").equalsIgnoreCase(q.pv("psamId")) && scope.contains(s(t, "owner")))
                    .findFirst().map(this::termView).orElseThrow(() -> err("终端不存在"));
        });
        r.on("app/term/batchIdList", true, this::batches);
        r.on("app/term/termlist", true, q -> {
            if (q.s("tmpltId").isEmpty()) throw err("请输入批次号");
            List<JsonObject> l = list(terminals).stream().filter(t -> code(q.user).equals(s(t, "owner")) && q.s("tmpltId").equals(s(t, "batchNum")))
                    .map(this::termView).collect(Collectors.toList());
            return o("total", l.size(), "termInfoList", page(l, q));
        });
        // accounts
        r.on("app/acct/list", true, q -> list(accounts).stream().filter(a -> code(q.user).equals(s(a, "prvdCode"))).map(this::acctView).collect(Collectors.toList()));
        r.on("app/acct/info", true, q -> acctView(account(q)));
        r.on("app/acct/extract/pre", true, q -> withdraw(q, false));
        r.on("app/acct/extract/save", true, q -> withdraw(q, true));
        r.on("app/acct/extract/notice", true, q -> s(seed.getAsJsonObject("texts"), "extractNotice"));
        r.on("app/acct/agreement", true, q -> s(seed.getAsJsonObject("texts"), "agreement"));
        r.on("app/acct/agreement/sign", true, q -> { signed.add(code(q.user)); return "签署成功"; });
        r.on("app/acct/acct-details", true, this::acctDetails);
        // transactions
        r.on("app/trans/list", true, this::transList);
        r.on("app/trans/details/{transId}", true, q -> transView(myTrans(q), true));
        r.on("app/trans/receipt/{transId}", true, q -> s(myTrans(q), "transReceipt"));
        // intentions, invite, terminal applications
        r.on("app/member/intent/list", true, q -> mine(intentions, q).stream().map(this::intentView).collect(Collectors.toList()));
        r.on("app/member/intent/details/{intentId}", true, q -> intentView(intent(q)));
        r.on("app/member/intent/mark/{intentId}", true, q -> { intent(q).addProperty("markStatus", "1"); return "标记成功"; });
        r.on("app/share/link/gen", true, q -> {
            JsonObject sh = seed.getAsJsonObject("share");
            return o("link", "/files/invite/" + code(q.user), "title", s(sh, "title"), "content", s(sh, "content").replace("{realName}", s(q.user, "realName")));
        });
        r.on("app/share/friend", true, q -> mine(friends, q).stream().map(f -> o("realName", s(f, "realName"), "registerTime", s(f, "registerTime"),
                "mobile", s(f, "mobile"), "safeMobile", s(f, "mobile").replaceAll("^(\\d{3})\\d{4}(\\d+)$", "$1****$2"))).collect(Collectors.toList()));
        r.on("app/user-term/find", true, q -> {
            List<JsonObject> l = mine(applications, q).stream().filter(a -> q.s("applyStatus").isEmpty() || q.s("applyStatus").equals(s(a, "applyStatus")))
                    .sorted(Comparator.comparing((JsonObject a) -> s(a, "applyTime")).reversed()).map(a -> without(a, "owner")).collect(Collectors.toList());
            return o("total", l.size(), "userTermApplyList", page(l, q));
        });
        r.on("app/user-term/update-status", true, this::markApplication);
        // cards, banks, regions, upload
        r.on("app/member/sc/list", true, q -> mine(cards, q).stream().map(c -> without(c, "owner")).collect(Collectors.toList()));
        r.on("uinturbo/app/bank/list", true, q -> seed.getAsJsonArray("banks"));
        r.on("uinturbo/app/provinces-citys", true, q -> seed.getAsJsonArray("provinces"));
        r.on("uinturbo/app/bank/branch", true, q -> list(seed.getAsJsonArray("branches")).stream()
                .filter(b -> (q.s("cityName").isEmpty() || s(b, "cityName").contains(q.s("cityName")) || q.s("cityName").contains(s(b, "cityName")))
                        && (q.s("bankName").isEmpty() || q.s("bankName").equals(s(b, "bankName")) || q.s("bankName").equalsIgnoreCase(s(b, "bankCode"))))
                .collect(Collectors.toList()));
        r.on("app/member/sc/change", true, this::changeCard);
        r.on("app/file/upload/img", true, this::upload);
    }

    // ---------------------------------------------------------------- helpers

    static String s(JsonObject o, String k) { return o == null ? "" : BackendServer.str(o.get(k)); }

    static Biz err(String msg) { return new Biz(500, msg); }

    static List<JsonObject> list(JsonArray a) { List<JsonObject> l = new ArrayList<>(); a.forEach(e -> l.add(e.getAsJsonObject())); return l; }

    static JsonObject find(JsonArray a, String k, String v) { return list(a).stream().filter(o -> v.equals(s(o, k))).findFirst().orElse(null); }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject without(JsonObject o, String... keys) { JsonObject c = o.deepCopy(); for (String k : keys) c.remove(k); return c; }

    static <T> List<T> page(List<T> l, Req q) {
        int from = (Math.max(1, q.i("pageNum", 1)) - 1) * PAGE;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + PAGE));
    }

    static String now() { return LocalDateTime.now().format(DT); }

    static LocalDate date(String v, LocalDate def) {
        if (v.isEmpty()) return def;
        try { return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v); } catch (RuntimeException e) { throw err("日期格式不正确"); }
    }

    static BigDecimal num(String v, String what) {
        try { return new BigDecimal(v.trim()); } catch (RuntimeException e) { throw err("请输入正确的" + what); }
    }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String plain(BigDecimal v) { return v.stripTrailingZeros().toPlainString(); }

    static String code(JsonObject u) { return s(u, "prvdCode"); }

    static void require(String v, String msg) { if (v == null || v.isEmpty()) throw err(msg); }

    JsonObject user(String code) { return find(users, "prvdCode", code); }

    JsonObject userByName(String name) { return list(users).stream().filter(u -> s(u, "userName").equalsIgnoreCase(name)).findFirst().orElse(null); }

    JsonObject userForToken(String token) { String c = token == null || token.isEmpty() ? null : tokens.get(token); return c == null ? null : user(c); }

    String tokenOf(String userName) {
        JsonObject u = userByName(userName);
        String t = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) if (u != null && e.getValue().equals(code(u))) t = e.getKey();
        return t;
    }

    String latestVersion() { return s(seed.getAsJsonObject("app"), "latestVersion"); }

    String imageSpec(String name) { JsonObject im = seed.getAsJsonObject("images"); return im.has(name) ? s(im, name) : null; }

    JsonObject transaction(String id) { return find(trans, "transId", id); }

    /** The caller and every agent below it. */
    Set<String> scope(JsonObject u) {
        Set<String> out = new LinkedHashSet<>(List.of(code(u)));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject x : list(users)) if (out.contains(s(x, "parentPrvdCode")) && out.add(code(x))) grew = true;
        }
        return out;
    }

    List<JsonObject> mine(JsonArray a, Req q) { return list(a).stream().filter(x -> code(q.user).equals(s(x, "owner"))).collect(Collectors.toList()); }

    // ---------------------------------------------------------------- start-up and account

    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, r = i < y.length ? parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    static int parseInt(String v) { try { return Integer.parseInt(v.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    Object check(Req q) {
        JsonObject app = seed.getAsJsonObject("app");
        String v = q.s("appVersion");
        int type = v.isEmpty() || cmpVersion(v, s(app, "latestVersion")) >= 0 ? 0 : cmpVersion(v, s(app, "minVersion")) < 0 ? 1 : 3;
        JsonObject action = o("appActionType", type, "msg", type == 0 ? "" : s(app, "updateMsg"), "data", type == 0 ? "" : "/files/app.apk");
        return o("appActionList", List.of(action));
    }

    Object login(Req q) {
        require(q.s("loginId"), "请输入用户名");
        require(q.s("password"), "请输入密码");
        JsonObject u = userByName(q.s("loginId"));
        if (u == null || !s(u, "password").equals(q.s("password"))) throw err("用户名或密码错误");
        String t = new java.math.BigInteger(128, random).toString(16);
        tokens.put(t, code(u));
        if (q.obj("loginTermInf") != null) u.add("loginTermInf", q.obj("loginTermInf"));
        u.addProperty("lastLoginTime", now());
        return o("token", t, "userName", s(u, "userName"), "realName", s(u, "realName"), "prvdCode", code(u), "prvdLevel", s(u, "prvdLevel"));
    }

    private Object issueSms(String userName, String mobile) {
        String c = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[]{userName, c, String.valueOf(System.currentTimeMillis() + 300_000)});
        if (!userName.isEmpty()) lastSms.put(userName, c);
        lastSms.put(mobile, c);
        // The code is only printed to standard output and kept in lastSms in this stub, whereas an
        // SMS endpoint delivers it to the mobile number by text message.
        System.out.println("[backend stand-in] SMS code for " + (userName.isEmpty() ? "" : userName + " / ") + mobile + ": " + c);
        return o("mobile", mobile, "userName", userName, "expireSeconds", 300);
    }

    private void checkSms(String userName, String mobile, String code) {
        require(code, "请输入验证码");
        String[] c = smsCodes.get(mobile);
        if (c == null || !c[1].equals(code) || (!userName.isEmpty() && !c[0].isEmpty() && !c[0].equalsIgnoreCase(userName))) throw err("验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(c[2])) throw err("验证码已过期,请重新获取");
        smsCodes.remove(mobile);
    }

    Object sms(Req q) {
        String mobile = q.s("mobile");
        if (!mobile.matches(MOBILE_RULE)) throw err("手机号码格式不正确");
        JsonObject u = find(users, "prvdMobile", mobile);
        if ("1001".equals(q.s("scene")) && (u != null || userByName(mobile) != null)) throw err("该手机号已注册");
        if (!"1001".equals(q.s("scene")) && u == null) throw err("该手机号未注册");
        return issueSms(u == null ? "" : s(u, "userName"), mobile);
    }

    Object smsCode(Req q) {
        require(q.s("userName"), "请输入用户名");
        require(q.s("mobile"), "请输入手机号码");
        JsonObject u = userByName(q.s("userName"));
        if (u == null) throw err("用户不存在");
        if (!s(u, "prvdMobile").equals(q.s("mobile"))) throw err("手机号与负责人手机号不一致");
        return issueSms(s(u, "userName"), q.s("mobile"));
    }

    Object register(Req q) {
        String id = q.s("loginId"), mobile = q.s("mobile").isEmpty() ? id : q.s("mobile");
        require(id, "请输入用户名");
        if (!mobile.matches(MOBILE_RULE)) throw err("手机号码格式不正确");
        if (!q.s("password").matches(PWD_RULE)) throw err("请输入8-20位字母数字组合密码");
        if (userByName(id) != null || find(users, "prvdMobile", mobile) != null) throw err("该手机号已注册");
        checkSms("", mobile, q.s("captcha"));
        JsonObject parent = user(q.s("referralCode"));
        JsonObject u = newAgent(parent, o("prvdNature", "1", "prvdName", id, "userName", id, "password", q.s("password"), "realName", id, "prvdMobile", mobile));
        u.addProperty("prvdInfoStatus", 0);
        return o("loginId", id, "prvdLevel", s(u, "prvdLevel"), "realName", s(u, "realName"));
    }

    Object pwdForget(Req q) {
        require(q.s("userName"), "请输入用户名");
        JsonObject u = userByName(q.s("userName"));
        if (u == null) throw err("用户不存在");
        if (!s(u, "prvdMobile").equals(q.s("mobile"))) throw err("手机号与负责人手机号不一致");
        if (!q.s("newPassword").matches(PWD_RULE)) throw err("请输入8-20位字母数字组合密码");
        checkSms(s(u, "userName"), q.s("mobile"), q.s("verifyCode"));
        u.addProperty("password", q.s("newPassword"));
        return "密码重置成功";
    }

    Object changePwd(Req q) {
        require(q.s("oldPwd"), "请输入原密码");
        require(q.s("newPwd"), "请输入新密码");
        if (!s(q.user, "password").equals(q.s("oldPwd"))) throw err("原密码错误");
        if (!q.s("newPwd").matches(PWD_RULE)) throw err("请输入8-20位字母数字组合密码");
        if (q.s("newPwd").equals(q.s("oldPwd"))) throw err("新密码不能与原密码相同");
        q.user.addProperty("password", q.s("newPwd"));
        return "修改成功";
    }

    // ---------------------------------------------------------------- home

    Object home(Req q) {
        LocalDate today = LocalDate.now();
        JsonObject home = notices.isEmpty() ? null : list(notices).stream().filter(n -> n.has("home") && n.get("home").getAsBoolean()).findFirst().orElse(null);
        return o("menuGroups", List.of(seed.getAsJsonObject("menus").getAsJsonObject("home")),
                "dayGroups", List.of(stats(q.user, "今日数据", today)),
                "weekGroups", List.of(stats(q.user, "本周数据", today.minusDays(today.getDayOfWeek().getValue() - 1))),
                "monthGroups", List.of(stats(q.user, "本月数据", today.withDayOfMonth(1))),
                "announcementData", home == null ? JsonNull.INSTANCE : noticeView(home));
    }

    /** 分润, 激活, 返现, 交易 since a date, from the caller's accounts, terminals and transactions. */
    private JsonObject stats(JsonObject u, String title, LocalDate from) {
        Predicate<String> since = t -> !t.isEmpty() && !date(t, null).isBefore(from);
        BigDecimal share = BigDecimal.ZERO, back = BigDecimal.ZERO, sum = BigDecimal.ZERO;
        for (JsonObject i : list(incomes))
            if (code(u).equals(s(i, "prvdCode")) && "1".equals(s(i, "incomeOrPay")) && since.test(s(i, "crtTime"))) {
                if ("201010".equals(s(i, "acctType"))) share = share.add(new BigDecimal(s(i, "money")));
                else back = back.add(new BigDecimal(s(i, "money")));
            }
        Set<String> scope = scope(u);
        for (JsonObject t : list(trans)) if (scope.contains(s(t, "prvdCode")) && since.test(s(t, "transTime"))) sum = sum.add(new BigDecimal(s(t, "transMoney")));
        long active = list(terminals).stream().filter(t -> scope.contains(s(t, "owner")) && since.test(s(t, "activeTime"))).count();
        return o("title", title, "appMenuList", List.of(o("blockName", "分润(元)", "value", money(share)), o("blockName", "激活(台)", "value", String.valueOf(active)),
                o("blockName", "返现(元)", "value", money(back)), o("blockName", "交易(元)", "value", money(sum))));
    }

    private JsonObject noticeView(JsonObject n) { return o("title", s(n, "title"), "content", s(n, "content"), "pushTime", s(n, "pushTime"), "announceWay", s(n, "announceWay")); }

    private List<JsonObject> notices(String kind) {
        return list(notices).stream().filter(n -> kind.equals(s(n, "kind"))).sorted(Comparator.comparing((JsonObject n) -> s(n, "pushTime")).reversed())
                .map(this::noticeView).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- agents

    /** An agent the caller may see: itself (if allowed) or one below it. */
    JsonObject agent(Req q, String code, boolean selfOk) {
        JsonObject a = user(code);
        if (a == null || !scope(q.user).contains(code) || (!selfOk && code.equals(code(q.user)))) throw err("服务商不存在");
        return a;
    }

    Object agentList(Req q) {
        String kw = q.s("content");
        List<JsonObject> kids = list(users).stream().filter(u -> code(q.user).equals(s(u, "parentPrvdCode"))
                && (kw.isEmpty() || s(u, "prvdName").contains(kw) || code(u).contains(kw) || s(u, "realName").contains(kw) || s(u, "userName").contains(kw)))
                .sorted(Comparator.comparing(Api::code)).collect(Collectors.toList());
        Function<JsonObject, JsonObject> brief = u -> o("prvdCode", code(u), "prvdName", s(u, "prvdName"), "prvdInfoStatus", u.get("prvdInfoStatus").getAsInt(),
                "realName", s(u, "realName"), "prvdMobile", s(u, "prvdMobile"), "userName", s(u, "userName"));
        return o("total", kids.size(),
                "notFinishList", kids.stream().filter(u -> u.get("prvdInfoStatus").getAsInt() != 0).map(brief).collect(Collectors.toList()),
                "finishList", kids.stream().filter(u -> u.get("prvdInfoStatus").getAsInt() == 0).map(brief).collect(Collectors.toList()));
    }

    JsonObject agentView(JsonObject a) {
        JsonObject v = o("prvdNature", s(a, "prvdNature"), "prvdCode", code(a), "prvdName", s(a, "prvdName"), "userName", s(a, "userName"),
                "realName", s(a, "realName"), "principals", s(a, "realName"), "prvdMobile", s(a, "prvdMobile"), "password", s(a, "password"),
                "prvdInfoStatus", a.get("prvdInfoStatus").getAsInt(), "prvdLevel", s(a, "prvdLevel"), "registerTime", s(a, "registerTime"));
        JsonObject b = a.getAsJsonObject("billingInfo"), c = a.getAsJsonObject("costConfig");
        v.add("billingInfo", b == null ? JsonNull.INSTANCE : o("payees", s(b, "payees"), "idcNum", s(b, "idcNum"), "bankNum", s(b, "bankNum"), "prvdCode", code(a)));
        if (c == null || s(c, "tmpltId").isEmpty()) v.add("costConfig", JsonNull.INSTANCE);
        else v.add("costConfig", o("prvdCode", code(a), "tmpltId", Long.parseLong(s(c, "tmpltId")), "shareFee", s(c, "shareFee"), "returnFee", s(c, "returnFee"),
                "shareExtractFee", s(c, "shareExtractFee"), "returnExtractFee", s(c, "returnExtractFee")));
        return v;
    }

    /** Fee ranges for the children of an agent: from its own fees up to the global maxima. */
    JsonObject range(JsonObject parent) {
        JsonObject lim = seed.getAsJsonObject("rateLimits"), c = parent == null ? null : parent.getAsJsonObject("costConfig"), out = new JsonObject();
        for (String[] f : FEES) {
            String k = Character.toUpperCase(f[0].charAt(0)) + f[0].substring(1);
            out.addProperty("min" + k, s(c, f[0]).isEmpty() ? "0" : s(c, f[0]));
            out.addProperty("max" + k, s(lim, "max" + k));
        }
        return out;
    }

    private void checkFee(JsonObject range, String key, String label, String v) {
        String k = Character.toUpperCase(key.charAt(0)) + key.substring(1);
        String min = s(range, "min" + k), max = s(range, "max" + k);
        BigDecimal x;
        try { x = new BigDecimal(v); } catch (RuntimeException e) { x = null; }
        if (x == null || x.compareTo(new BigDecimal(min)) < 0 || x.compareTo(new BigDecimal(max)) > 0) throw err("请输入正确的" + label + "范围(" + min + "-" + max + ")");
    }

    JsonObject newAgent(JsonObject parent, JsonObject fields) {
        int n = list(users).stream().mapToInt(u -> parseInt(code(u))).max().orElse(0) + 1;
        JsonObject a = fields.deepCopy();
        String code = String.format("P%04d", n);
        a.addProperty("prvdCode", code);
        a.addProperty("prvdLevel", String.valueOf(parent == null ? 1 : parseInt(s(parent, "prvdLevel")) + 1));
        a.addProperty("parentPrvdCode", parent == null ? "" : code(parent));
        a.addProperty("prvdInfoStatus", 1);
        a.addProperty("registerTime", now());
        users.add(a);
        int acct = list(accounts).stream().mapToInt(x -> parseInt(s(x, "acctId"))).max().orElse(0);
        for (String type : new String[]{"201010", "201011"})
            accounts.add(o("acctId", String.format("A%04d", ++acct), "acctType", type, "prvdCode", code, "acctBalance", "0.00", "extractMoney", "0.00"));
        return a;
    }

    Object saveAgent(Req q) {
        if (q.obj("costConfig") != null) {
            JsonObject c = q.obj("costConfig");
            JsonObject a = agent(q, s(c, "prvdCode").isEmpty() ? q.s("prvdCode") : s(c, "prvdCode"), false);
            if (a.getAsJsonObject("billingInfo") == null) throw err("请先完善结算信息");
            require(s(c, "tmpltId"), "请选择模板");
            JsonObject t = template(s(c, "tmpltId"));
            if (t == null || !"cost".equals(s(t, "kind"))) throw err("成本模板不存在");
            JsonObject range = range(user(s(a, "parentPrvdCode")));
            JsonObject cfg = o("tmpltId", s(c, "tmpltId"));
            for (String[] f : FEES) {
                require(s(c, f[0]), "请输入" + f[1]);
                checkFee(range, f[0], f[1], s(c, f[0]));
                cfg.addProperty(f[0], plain(new BigDecimal(s(c, f[0]))));
            }
            a.add("costConfig", cfg);
            a.addProperty("prvdInfoStatus", 0);
            return code(a);
        }
        if (q.obj("billingInfo") != null) {
            JsonObject b = q.obj("billingInfo");
            JsonObject a = agent(q, s(b, "prvdCode").isEmpty() ? q.s("prvdCode") : s(b, "prvdCode"), false);
            require(s(b, "payees"), "请输入收款姓名");
            require(s(b, "idcNum"), "请输入身份证号");
            require(s(b, "bankNum"), "请输入银行卡号");
            if (!s(b, "idcNum").matches("^\\d{17}[\\dXx]$")) throw err("身份证号格式不正确");
            if (!s(b, "bankNum").matches("^\\d{12,19}$")) throw err("银行卡号格式不正确");
            a.add("billingInfo", o("payees", s(b, "payees"), "idcNum", s(b, "idcNum").toUpperCase(), "bankNum", s(b, "bankNum")));
            if (a.get("prvdInfoStatus").getAsInt() == 1) a.addProperty("prvdInfoStatus", 2);
            return code(a);
        }
        require(q.s("prvdName"), "请输入服务商姓名");
        require(q.s("userName"), "请输入用户名");
        require(q.s("password"), "请输入密码");
        if (!q.s("password").matches(PWD_RULE)) throw err("请输入正确的密码组合");
        require(q.s("realName"), "请输入姓名");
        require(q.s("prvdMobile"), "请输入手机号码");
        if (!q.s("prvdMobile").matches(MOBILE_RULE)) throw err("手机号码格式不正确");
        JsonObject a = q.s("prvdCode").isEmpty() ? null : agent(q, q.s("prvdCode"), false);
        JsonObject other = userByName(q.s("userName"));
        if (other != null && other != a) throw err("用户名已存在");
        JsonObject fields = o("prvdNature", q.s("prvdNature").isEmpty() ? "1" : q.s("prvdNature"), "prvdName", q.s("prvdName"), "userName", q.s("userName"),
                "password", q.s("password"), "realName", q.s("realName"), "prvdMobile", q.s("prvdMobile"));
        if (a == null) return code(newAgent(q.user, fields));
        fields.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        return code(a);
    }

    Object agentCost(Req q) {
        JsonObject a = agent(q, q.pv("prvdCode"), true), c = a.getAsJsonObject("costConfig");
        if (c == null) throw err("该服务商未完成成本配置");
        JsonObject t = template(s(c, "tmpltId"));
        List<JsonObject> fees = new ArrayList<>();
        for (int i = 0; i < FEES.length; i++)
            fees.add(o("position", i + 1, "optId", 29, "optName", FEES[i][1], "optValue", s(c, FEES[i][0]), "compareVal", "", "remark", "", "tmpltId", s(c, "tmpltId"), "optGroup", "提现费用", "promptMsg", ""));
        JsonObject v = t == null ? o("tmpltId", s(c, "tmpltId"), "tmpltName", "", "tmpltGroups", List.of()) : tmpltView(t, false);
        v.add("bizBlockData", BackendServer.GSON.toJsonTree(List.of(o("groupName", "提现费用", "tmpltFieldList", fees))));
        return v;
    }

    Object agentUpdate(Req q) {
        JsonObject a = agent(q, q.s("prvdCode"), false);
        require(q.s("realName"), "请输入负责人");
        require(q.s("prvdMobile"), "请输入手机号");
        if (!q.s("prvdMobile").matches(MOBILE_RULE)) throw err("手机号码格式不正确");
        JsonObject range = range(user(s(a, "parentPrvdCode")));
        for (String[] f : FEES) if (!q.s(f[0]).isEmpty()) checkFee(range, f[0], f[1], q.s(f[0]));
        if (!q.s("newTmpltId").isEmpty()) {
            JsonObject t = template(q.s("newTmpltId"));
            if (t == null || !"cost".equals(s(t, "kind"))) throw err("成本模板不存在");
        }
        a.addProperty("realName", q.s("realName"));
        a.addProperty("prvdMobile", q.s("prvdMobile"));
        JsonObject c = a.getAsJsonObject("costConfig");
        if (c == null) { c = new JsonObject(); a.add("costConfig", c); }
        for (String[] f : FEES) if (!q.s(f[0]).isEmpty()) c.addProperty(f[0], plain(new BigDecimal(q.s(f[0]))));
        if (!q.s("newTmpltId").isEmpty()) c.addProperty("tmpltId", q.s("newTmpltId"));
        return "修改成功";
    }

    // ---------------------------------------------------------------- templates

    JsonObject template(String id) { return id.isEmpty() ? null : find(templates, "tmpltId", id); }

    JsonObject tmplt(String id) { JsonObject t = template(id); if (t == null) throw err("模板不存在"); return t; }

    /** A field as the client sees it; asBase: a base for a new child (bound = own value, input prefilled). */
    private JsonObject fieldView(JsonObject t, String group, JsonObject f, boolean asBase, boolean prefill) {
        String cmp = asBase ? s(f, "optValue") : s(f, "compareVal");
        int optId = f.get("optId").getAsInt();
        JsonObject v = o("position", f.get("position").getAsInt(), "optId", optId, "optName", s(f, "optName"), "optValue", s(f, "optValue"), "compareVal", cmp,
                "remark", s(f, "remark"), "tmpltId", s(t, "tmpltId"), "optGroup", group,
                "promptMsg", cmp.isEmpty() ? "" : optId == 21 ? "不能大于" + cmp : optId == 26 ? "不能小于" + cmp : "");
        if (prefill && !cmp.isEmpty()) v.addProperty("inputValue", s(f, "optValue"));
        return v;
    }

    JsonObject tmpltView(JsonObject t, boolean asBase) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : list(t.getAsJsonArray("tmpltGroups")))
            groups.add(o("groupName", s(g, "groupName"), "tmpltFieldList", list(g.getAsJsonArray("tmpltFieldList")).stream()
                    .map(f -> fieldView(t, s(g, "groupName"), f, asBase, asBase)).collect(Collectors.toList())));
        return o("tmpltId", s(t, "tmpltId"), "tmpltName", s(t, "tmpltName"), "tmpltType", s(t, "kind"), "parentTmpltId", s(t, "parentTmpltId"), "tmpltGroups", groups);
    }

    /** The flat form; forEdit: a terminal template becomes the base of a new config, a config gets its values prefilled. */
    JsonObject simpleView(JsonObject t, boolean forEdit) {
        boolean base = forEdit && !"simple".equals(s(t, "kind"));
        List<JsonObject> fields = new ArrayList<>();
        for (JsonObject g : list(t.getAsJsonArray("tmpltGroups")))
            for (JsonObject f : list(g.getAsJsonArray("tmpltFieldList"))) fields.add(fieldView(t, s(g, "groupName"), f, base, forEdit));
        return o("tmpltId", s(t, "tmpltId"), "tmpltName", s(t, "tmpltName"), "tmpltType", s(t, "kind"), "parentTmpltId", s(t, "parentTmpltId"), "tmpltFieldList", fields);
    }

    Object tmpltList(Req q, String kind) {
        String me = code(q.user), myCost = s(q.user.getAsJsonObject("costConfig"), "tmpltId");
        Set<String> used = list(terminals).stream().filter(t -> me.equals(s(t, "owner"))).map(t -> s(t, "termTmpltId")).collect(Collectors.toSet());
        return list(templates).stream().filter(t -> kind.equals(s(t, "kind")) && (me.equals(s(t, "owner")) || s(t, "tmpltId").equals(myCost) || used.contains(s(t, "tmpltId"))))
                .map(t -> tmpltView(t, false)).collect(Collectors.toList());
    }

    private List<JsonObject> fields(JsonObject t) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : list(t.getAsJsonArray("tmpltGroups"))) l.addAll(list(g.getAsJsonArray("tmpltFieldList")));
        return l;
    }

    /** Checks optsList values against the fields' bounds, then writes them. */
    private void apply(JsonObject t, List<JsonObject> opts) {
        Map<JsonObject, String> values = new LinkedHashMap<>();
        for (JsonObject op : opts) {
            int pos = op.has("position") ? parseInt(s(op, "position")) : -1;
            JsonObject f = fields(t).stream().filter(x -> x.get("position").getAsInt() == pos).findFirst().orElseThrow(() -> err("模板字段不存在:" + pos));
            String v = s(op, "optValue"), cmp = s(f, "compareVal"), name = s(f, "optName");
            if (v.isEmpty()) continue;
            BigDecimal x = num(v, name);
            if (!cmp.isEmpty() && f.get("optId").getAsInt() == 21 && x.compareTo(new BigDecimal(cmp)) > 0) throw err(name + "不能大于" + cmp);
            if (!cmp.isEmpty() && f.get("optId").getAsInt() == 26 && x.compareTo(new BigDecimal(cmp)) < 0) throw err(name + "不能小于" + cmp);
            values.put(f, v);
        }
        values.forEach((f, v) -> f.addProperty("optValue", v));
    }

    Object saveTmplt(Req q, String endpoint) {
        List<JsonObject> opts = list(q.arr("optsList"));
        String me = code(q.user);
        if (q.has("copyId") || q.has("newTmpltName")) {
            require(q.s("newTmpltName"), "模板名称不能为空！");
            JsonObject src = tmplt(q.s("copyId"));
            String srcKind = s(src, "kind");
            String kind = "cost".equals(endpoint) ? "cost" : "cost".equals(srcKind) ? "term" : "simple";
            String parent = "simple".equals(kind) ? ("term".equals(srcKind) ? s(src, "tmpltId") : s(src, "parentTmpltId")) : "";
            boolean exists = list(templates).stream().anyMatch(t -> me.equals(s(t, "owner")) && kind.equals(s(t, "kind")) && q.s("newTmpltName").equals(s(t, "tmpltName")));
            if (exists) throw err("模板名称已存在");
            JsonObject t = o("tmpltId", String.valueOf(list(templates).stream().mapToInt(x -> parseInt(s(x, "tmpltId"))).max().orElse(10000) + 1),
                    "kind", kind, "owner", me, "parentTmpltId", parent, "tmpltName", q.s("newTmpltName"), "tmpltGroups", src.getAsJsonArray("tmpltGroups").deepCopy());
            // a copy one level down is bounded by the source's own values; a copy of a config keeps the config's bounds
            if (!"simple".equals(srcKind)) for (JsonObject f : fields(t)) f.addProperty("compareVal", s(f, "optValue"));
            apply(t, opts);
            templates.add(t);
            return s(t, "tmpltId");
        }
        if (opts.isEmpty()) throw err("请输入需要修改的内容");
        String id = s(opts.get(0), "tmpltId");
        JsonObject t = tmplt(id);
        if (!me.equals(s(t, "owner"))) throw err("无权修改该模板");
        apply(t, opts);
        return id;
    }

    Object deleteTmplt(Req q) {
        JsonObject t = tmplt(q.pv("tmpltId"));
        String id = s(t, "tmpltId");
        if (!code(q.user).equals(s(t, "owner"))) throw err("无权删除该模板");
        boolean used = list(terminals).stream().anyMatch(x -> id.equals(s(x, "tmpltId")) || id.equals(s(x, "termTmpltId")))
                || list(users).stream().anyMatch(u -> id.equals(s(u.getAsJsonObject("costConfig"), "tmpltId")))
                || list(templates).stream().anyMatch(x -> id.equals(s(x, "parentTmpltId")));
        if (used) throw err("模板使用中,无法删除");
        templates.remove(t);
        return "删除成功";
    }

    // ---------------------------------------------------------------- terminals

    JsonObject termView(JsonObject t) {
        JsonObject oem = seed.getAsJsonObject("oems").getAsJsonObject(s(t, "oem"));
        boolean active = !s(t, "activeTime").isEmpty();
        LocalDate deadline = date(s(t, "crtTime"), LocalDate.now()).plusDays(seed.get("assessDays").getAsInt());
        long left = ChronoUnit.DAYS.between(LocalDate.now(), deadline);
        JsonObject cfg = template(s(t, "tmpltId")), owner = user(s(t, "owner"));
        String code = s(t, "termStatusCode");
        return o("psamId", s(t, "psamId"), "oemName", s(oem, "oemName"), "oemTypeName", s(oem, "oemTypeName"), "oemImageUrl", s(oem, "oemImageUrl"),
                "prvdCode", s(t, "owner"), "prvdName", s(owner, "prvdName"), "tmpltId", s(t, "tmpltId"), "tmpltName", s(cfg, "tmpltName"),
                "batchNum", s(t, "batchNum"), "crtTime", s(t, "crtTime"), "activeStatus", active ? "1" : "0", "activeTime", s(t, "activeTime"),
                "activeAssessTime", deadline.toString(), "remainDays", active ? "" : String.valueOf(Math.max(0, left)),
                "countDown", !active && left >= 0 ? String.valueOf(left) : "", "pastDueStatus", active ? s(t, "cashback") : left < 0 ? "1" : "0",
                "termStatusCode", code, "termStatus", TERM_STATUS.getOrDefault(code, ""));
    }

    private static final Pattern SN = Pattern.compile("^(.*?)(\\d+)$");

    /** The terminals whose SN lies in [start, end]: same prefix, numeric suffix in range. */
    List<JsonObject> inRange(String start, String end) {
        require(start, "请输入SN起始值");
        require(end, "请输入SN结束值");
        Matcher a = SN.matcher(start.trim()), b = SN.matcher(end.trim());
        if (!a.matches() || !b.matches()) throw err("SN格式不正确");
        if (!a.group(1).equalsIgnoreCase(b.group(1))) throw err("SN起始值与结束值前缀不一致");
        BigDecimal lo = new BigDecimal(a.group(2)), hi = new BigDecimal(b.group(2));
        if (lo.compareTo(hi) > 0) throw err("SN起始值不能大于结束值");
        return list(terminals).stream().filter(t -> {
            Matcher m = SN.matcher(s(t, "psamId"));
            if (!m.matches() || !m.group(1).equalsIgnoreCase(a.group(1))) return false;
            BigDecimal n = new BigDecimal(m.group(2));
            return n.compareTo(lo) >= 0 && n.compareTo(hi) <= 0;
        }).sorted(Comparator.comparing(t -> s(t, "psamId"))).collect(Collectors.toList());
    }

    private String batchNum(String prefix) { return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", ++seq % 1000); }

    Object transfer(Req q, boolean commit) {
        require(q.s("prvdCode"), "请选择下级服务商");
        JsonObject target = user(q.s("prvdCode"));
        if (target == null || !code(q.user).equals(s(target, "parentPrvdCode"))) throw err("下级服务商不存在");
        if (target.get("prvdInfoStatus").getAsInt() != 0) throw err("该服务商信息未完善");
        JsonObject cfg = null;
        if (commit) {
            require(q.s("tmpltId"), "请选择终端配置");
            cfg = template(q.s("tmpltId"));
            if (cfg == null || !"simple".equals(s(cfg, "kind"))) throw err("终端配置不存在");
        } else if (!q.s("tmpltId").isEmpty() && template(q.s("tmpltId")) == null) throw err("终端模板不存在");
        List<JsonObject> all = inRange(q.s("startPsamId"), q.s("endPsamId"));
        List<JsonObject> pass = all.stream().filter(t -> code(q.user).equals(s(t, "owner")) && Set.of("0", "1").contains(s(t, "termStatusCode"))).collect(Collectors.toList());
        if (!commit) {
            if (all.isEmpty()) throw err("号段内没有终端");
            String tm = !q.s("tmpltId").isEmpty() ? q.s("tmpltId") : pass.isEmpty() ? "" : s(pass.get(0), "termTmpltId");
            String brands = (pass.isEmpty() ? all : pass).stream().map(t -> s(seed.getAsJsonObject("oems").getAsJsonObject(s(t, "oem")), "oemTypeName")).distinct().collect(Collectors.joining("、"));
            return o("prvdName", s(target, "prvdName"), "prvdCode", code(target), "totalTermNum", all.size(), "passTermNum", pass.size(), "oemTypeName", brands,
                    "tmpltId", tm, "startPsamId", q.s("startPsamId"), "endPsamId", q.s("endPsamId"));
        }
        if (pass.isEmpty()) throw err("号段内没有可划拨的终端");
        for (JsonObject t : pass) {
            t.addProperty("owner", code(target));
            t.addProperty("tmpltId", s(cfg, "tmpltId"));
            if (!s(cfg, "parentTmpltId").isEmpty()) t.addProperty("termTmpltId", s(cfg, "parentTmpltId"));
        }
        all.removeAll(pass);
        records.add(o("type", "transfer", "owner", code(q.user), "batchNum", batchNum("HB"), "tmpltId", s(cfg, "tmpltId"), "tmpltName", s(cfg, "tmpltName"),
                "prvdCode", code(target), "prvdName", s(target, "prvdName"), "startPsamId", q.s("startPsamId"), "endPsamId", q.s("endPsamId"),
                "successCount", pass.size(), "failCount", all.size(), "transferTime", now(), "fails", all.stream().map(t -> s(t, "psamId")).collect(Collectors.toList())));
        return "成功划拨" + pass.size() + "台终端" + (all.isEmpty() ? "" : ",失败" + all.size() + "台");
    }

    Object recover(Req q, boolean commit) {
        Set<String> below = scope(q.user);
        below.remove(code(q.user));
        List<JsonObject> all = inRange(q.s("startPsamId"), q.s("endPsamId"));
        List<JsonObject> back = all.stream().filter(t -> below.contains(s(t, "owner"))).collect(Collectors.toList());
        if (back.isEmpty()) throw err("号段内没有可回拨的终端");
        if (!commit) return "确认回拨" + back.size() + "台终端?" + (all.size() > back.size() ? "(另有" + (all.size() - back.size()) + "台不可回拨)" : "");
        for (JsonObject t : back) t.addProperty("owner", code(q.user));
        all.removeAll(back);
        records.add(o("type", "recover", "owner", code(q.user), "batchNum", batchNum("HH"), "tmpltId", "", "tmpltName", "", "prvdName", "",
                "startPsamId", q.s("startPsamId"), "endPsamId", q.s("endPsamId"), "successCount", back.size(), "failCount", all.size(), "recoverTime", now(),
                "fails", all.stream().map(t -> s(t, "psamId")).collect(Collectors.toList())));
        return "回拨成功" + back.size() + "台终端";
    }

    Object records(Req q, String type) {
        List<JsonObject> l = list(records).stream().filter(r -> type.equals(s(r, "type")) && code(q.user).equals(s(r, "owner")))
                .map(r -> without(r, "type", "owner", "fails")).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    Object failed(Req q, String type) {
        JsonObject r = list(records).stream().filter(x -> type.equals(s(x, "type")) && code(q.user).equals(s(x, "owner")) && q.pv("batchNum").equals(s(x, "batchNum")))
                .findFirst().orElseThrow(() -> err("批次不存在"));
        List<JsonObject> l = new ArrayList<>();
        r.getAsJsonArray("fails").forEach(e -> l.add(o("psamId", e.getAsString())));
        return l;
    }

    Object termList(Req q) {
        Set<String> scope = scope(q.user);
        String p = q.s("prvdCode");
        Set<String> owners = p.isEmpty() ? Set.of(code(q.user)) : "-1".equals(p) ? scope : Set.of(p);
        if (!scope.containsAll(owners)) throw err("服务商不存在");
        List<JsonObject> l = !q.s("startPsamId").isEmpty() && !q.s("endPsamId").isEmpty() ? inRange(q.s("startPsamId"), q.s("endPsamId"))
                : list(terminals).stream().filter(t -> s(t, "psamId").toUpperCase().contains((q.s("startPsamId") + q.s("endPsamId")).toUpperCase()))
                .sorted(Comparator.comparing(t -> s(t, "psamId"))).collect(Collectors.toList());
        LocalDate from = date(q.s("startDate"), LocalDate.MIN), to = date(q.s("endDate"), LocalDate.MAX);
        List<JsonObject> out = l.stream().filter(t -> owners.contains(s(t, "owner"))).map(this::termView)
                .filter(v -> q.s("activeStatus").isEmpty() || q.s("activeStatus").equals(s(v, "activeStatus")))
                .filter(v -> q.s("pastDueStatus").isEmpty() || q.s("pastDueStatus").equals(s(v, "pastDueStatus")))
                .filter(v -> { LocalDate d = date(s(v, "crtTime"), null); return !d.isBefore(from) && !d.isAfter(to); })
                .collect(Collectors.toList());
        return o("total", out.size(), "termInfoList", page(out, q));
    }

    Object batches(Req q) {
        List<JsonObject> l = list(terminals).stream().filter(t -> code(q.user).equals(s(t, "owner"))).map(t -> s(t, "batchNum"))
                .filter(b -> b.toUpperCase().contains(q.s("tmpltId").toUpperCase())).distinct().sorted(Comparator.reverseOrder())
                .map(b -> o("tmpltId", b, "batchNum", b)).collect(Collectors.toList());
        return o("total", l.size(), "batchInfoList", page(l, q));
    }

    // ---------------------------------------------------------------- accounts

    JsonObject acctView(JsonObject a) {
        return o("acctId", s(a, "acctId"), "acctType", s(a, "acctType"), "acctName", "201010".equals(s(a, "acctType")) ? "分润账户" : "返现账户",
                "acctBalance", s(a, "acctBalance"), "extractMoney", s(a, "extractMoney"));
    }

    JsonObject account(Req q) {
        String id = q.s("acctId"), type = q.s("acctType");
        return list(accounts).stream().filter(a -> code(q.user).equals(s(a, "prvdCode")) && (id.isEmpty() || id.equals(s(a, "acctId"))) && (type.isEmpty() || !id.isEmpty() || type.equals(s(a, "acctType"))))
                .findFirst().orElseThrow(() -> err("账户不存在"));
    }

    Object withdraw(Req q, boolean commit) {
        JsonObject a = account(q), c = q.user.getAsJsonObject("costConfig");
        require(q.s("extractMoney"), "请输入提现金额");
        BigDecimal amt = num(q.s("extractMoney"), "提现金额");
        if (amt.signum() <= 0) throw err("请输入正确的提现金额");
        if (amt.compareTo(new BigDecimal(s(a, "extractMoney"))) > 0) throw err("提现金额不能大于可提现金额");
        boolean share = "201010".equals(s(a, "acctType"));
        BigDecimal rate = new BigDecimal(s(c, share ? "shareFee" : "returnFee").isEmpty() ? "0" : s(c, share ? "shareFee" : "returnFee"));
        BigDecimal hand = new BigDecimal(s(c, share ? "shareExtractFee" : "returnExtractFee").isEmpty() ? "0" : s(c, share ? "shareExtractFee" : "returnExtractFee"));
        BigDecimal service = amt.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP), arrival = amt.subtract(service).subtract(hand);
        if (arrival.signum() <= 0) throw err("提现金额不足以支付手续费");
        if (!commit) return o("drawAmt", money(amt), "handFee", money(hand), "serviceFee", money(service), "arrivalMoney", money(arrival));
        a.addProperty("extractMoney", money(new BigDecimal(s(a, "extractMoney")).subtract(amt)));
        a.addProperty("acctBalance", money(new BigDecimal(s(a, "acctBalance")).subtract(amt)));
        incomes.add(o("acctId", s(a, "acctId"), "acctType", s(a, "acctType"), "crtTime", now(), "incomeOrPay", "2", "incomePayType", "提现",
                "money", money(amt), "detailsStatusCode", "2", "prvdCode", code(q.user), "psamId", ""));
        return "提现申请已提交,预计到账" + money(arrival) + "元";
    }

    Object acctDetails(Req q) {
        LocalDate to = date(q.s("endDate"), LocalDate.now()), from = date(q.s("startDate"), to.minusDays(90));
        if (from.isAfter(to)) throw err("开始时间不能大于结束时间");
        List<JsonObject> l = list(incomes).stream().filter(i -> code(q.user).equals(s(i, "prvdCode"))
                        && (q.s("incomeOrPay").isEmpty() || q.s("incomeOrPay").equals(s(i, "incomeOrPay")))
                        && (q.s("acctType").isEmpty() || q.s("acctType").equals(s(i, "acctType")))
                        && !date(s(i, "crtTime"), null).isBefore(from) && !date(s(i, "crtTime"), null).isAfter(to))
                .sorted(Comparator.comparing((JsonObject i) -> s(i, "crtTime")).reversed()).map(i -> {
                    JsonObject v = i.deepCopy();
                    v.addProperty("detailsStatus", DETAIL_STATUS.getOrDefault(s(i, "detailsStatusCode"), ""));
                    return v;
                }).collect(Collectors.toList());
        return o("total", l.size(), "acctDetailsList", page(l, q));
    }

    // ---------------------------------------------------------------- transactions

    JsonObject transView(JsonObject t, boolean full) {
        if (!full) return o("transId", s(t, "transId"), "transName", s(t, "transName"), "transTime", s(t, "transTime"), "transMoney", s(t, "transMoney"));
        return without(t, "bindMobile", "prvdCode");
    }

    JsonObject myTrans(Req q) {
        JsonObject t = transaction(q.pv("transId"));
        if (t == null || !scope(q.user).contains(s(t, "prvdCode"))) throw err("交易不存在");
        return t;
    }

    Object transList(Req q) {
        LocalDate today = LocalDate.now(), from = date(q.s("startDate"), today), to = date(q.s("endDate"), today);
        if (from.isAfter(to)) throw err("开始时间不能大于结束时间");
        Set<String> scope = scope(q.user);
        String p = q.s("prvdCode");
        if (!p.isEmpty() && !"-1".equals(p) && !scope.contains(p)) throw err("服务商不存在");
        List<JsonObject> l = list(trans).stream().filter(t -> scope.contains(s(t, "prvdCode")) && (p.isEmpty() || "-1".equals(p) || p.equals(s(t, "prvdCode")))
                        && (q.s("bindMobile").isEmpty() || q.s("bindMobile").equals(s(t, "bindMobile")))
                        && (q.s("psamId").isEmpty() || q.s("psamId").equalsIgnoreCase(s(t, "psamId")))
                        && (q.s("memberMerchantNum").isEmpty() || q.s("memberMerchantNum").equals(s(t, "memberMerchantNum")))
                        && !date(s(t, "transTime"), null).isBefore(from) && !date(s(t, "transTime"), null).isAfter(to))
                .sorted(Comparator.comparing((JsonObject t) -> s(t, "transTime")).reversed()).collect(Collectors.toList());
        BigDecimal sum = l.stream().map(t -> new BigDecimal(s(t, "transMoney"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        return o("collectCount", String.valueOf(l.size()), "transMoney", money(sum), "transInfos", page(l, q).stream().map(t -> transView(t, false)).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- intentions, applications, cards, upload

    JsonObject intent(Req q) {
        JsonObject i = find(intentions, "intentId", q.pv("intentId"));
        if (i == null || !code(q.user).equals(s(i, "owner"))) throw err("意向商户不存在");
        return i;
    }

    JsonObject intentView(JsonObject i) { JsonObject v = without(i, "owner"); v.addProperty("id", s(i, "intentId")); return v; }

    Object markApplication(Req q) {
        require(q.s("userTermApplyId"), "申领记录不存在");
        if (q.s("expressName").isEmpty() || q.s("expressCode").isEmpty()) throw err(q.s("expressName").isEmpty() ? "快递名称不能为空！" : "快递单号不能为空！");
        JsonObject a = find(applications, "userTermApplyId", q.s("userTermApplyId"));
        if (a == null || !code(q.user).equals(s(a, "owner"))) throw err("申领记录不存在");
        if (!"1".equals(s(a, "applyStatus"))) throw err("该申领已标记邮寄");
        a.addProperty("applyStatus", "2");
        a.addProperty("expressName", q.s("expressName"));
        a.addProperty("expressCode", q.s("expressCode"));
        a.addProperty("uptTime", now());
        return "标记成功";
    }

    Object changeCard(Req q) {
        String num = q.s("cardNum").replace(" ", "");
        require(num, "请输入银行卡号");
        if (!num.matches("^\\d{12,19}$")) throw err("银行卡号格式不正确");
        require(q.s("bankName"), "请选择开户银行");
        JsonObject bank = list(seed.getAsJsonArray("banks")).stream().filter(b -> q.s("bankName").equals(s(b, "bankName")) || q.s("bankName").equalsIgnoreCase(s(b, "bankCode")))
                .findFirst().orElseThrow(() -> err("不支持该银行"));
        if (!q.s("mobile").isEmpty() && !q.s("mobile").matches(MOBILE_RULE)) throw err("手机号码格式不正确");
        if (!q.s("verifyCode").isEmpty()) checkSms("", q.s("mobile").isEmpty() ? s(q.user, "prvdMobile") : q.s("mobile"), q.s("verifyCode"));
        if (!q.s("fileId").isEmpty() && !uploads.containsKey(q.s("fileId"))) throw err("图片不存在,请重新上传");
        List<JsonObject> mine = mine(cards, q);
        JsonObject c = q.s("scId").isEmpty() ? (mine.isEmpty() ? null : mine.get(0)) : mine.stream().filter(x -> q.s("scId").equals(s(x, "scId"))).findFirst().orElseThrow(() -> err("结算卡不存在"));
        if (c == null) {
            c = o("scId", String.format("SC%04d", cards.size() + 1), "owner", code(q.user), "scType", q.s("scType").isEmpty() ? "1" : q.s("scType"));
            cards.add(c);
        }
        for (String k : new String[]{"openAcctBank", "province", "city", "settleBranchCode", "mobile", "idcNum", "fileId", "scType"}) if (!q.s(k).isEmpty()) c.addProperty(k, q.s(k));
        c.addProperty("cardNum", num);
        c.addProperty("bankName", s(bank, "bankName"));
        c.addProperty("bankPicUrl", s(bank, "bankPicUrl"));
        c.addProperty("realName", q.s("realName").isEmpty() ? s(q.user, "realName") : q.s("realName"));
        c.addProperty("cardStatus", "1");
        lastCardNum = num;
        return "结算卡变更已提交,请等待审核";
    }

    Object upload(Req q) {
        Part f = q.files.stream().filter(p -> "uploadFile".equals(p.name())).findFirst().orElse(q.files.isEmpty() ? null : q.files.get(0));
        if (f == null || f.data().length == 0) throw err("请选择上传的图片");
        String id = String.format("F%06d", uploads.size() + 1);
        uploads.put(id, f);
        return o("fileId", id, "fileUrl", "/files/upload/" + id, "fileType", q.s("fileType"));
    }
}
