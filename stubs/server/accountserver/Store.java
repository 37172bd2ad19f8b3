/*
 * Stand-in for the plug-in's remote account backend, used by tests and the start command: the
 * state it keeps (users, sessions, tokens, codes, accounts and everything on them) and the figures
 * it works out from that state (balances, statements, points, the PDF of a statement).
 */
package accountserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state lives in memory: the maps, the outbox and the records are built from the seed when the
 * object is made, and every later change is lost when the process ends. Callers such as
 * AccountServer hold the Store's lock while they use it.
 */
final class Store {

    static final long DAY = 24L * 3600 * 1000;
    /** Fields holding dates: kept as epoch millis in the state, given as day offsets in the seed. */
    static final Set<String> DATE_KEYS = new HashSet<>(Arrays.asList("tranDate", "postedDate", "entryDate",
            "lastUpdated", "fulfillDate", "expireDate", "transactionDate", "effectivePostDate", "paymentDueDate",
            "lastPaymentDate", "lastStatementDate", "postDate", "changeDate"));
    static final int MAX_LOGIN_FAILURES = 5, MAX_CODE_TRIES = 3, MAX_RECOVER_FAILURES = 3, MAX_BANK_ACCOUNTS = 5;
    static final long CODE_LIFE = 10 * 60 * 1000L;

    static final class Session {
        final String id;
        String username;
        String purpose;            // "login", "recover" or "signed-in"
        boolean authenticated, resetAllowed;
        long lastUsed = System.currentTimeMillis();
        Session(String id) { this.id = id; }
    }

    static final class Code {
        final String value; final long expires; int tries;
        Code(String value, long expires) { this.value = value; this.expires = expires; }
    }

    final JsonObject config;
    final JsonArray levels;
    final Map<String, JsonObject> users = new LinkedHashMap<>();     // by lower-case username
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();  // by account number
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String[]> refreshTokens = new HashMap<>();     // token -> {username, deviceId}
    final Map<String, Code> codes = new HashMap<>();                 // by lower-case username
    final Map<String, Integer> recoverFailures = new HashMap<>();
    final Map<String, String> ssoTokens = new LinkedHashMap<>();     // federate access token -> subject
    final JsonArray outbox = new JsonArray(), records = new JsonArray();
    final long sessionLife;
    boolean killSwitch;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Store(JsonObject seed, JsonObject config) {
        this.config = config;
        JsonObject functional = J.obj(config, "Functional");
        // The idle limit is the configured native session length plus the reminder length, in
        // seconds. With neither set, it is 600 + 60 = 660 seconds, so sessionLife is 660000 ms.
        long seconds = (long) (J.num(functional, "nativeSessionLength", 600) + J.num(functional, "nativeReminderLength", 60));
        sessionLife = seconds * 1000;
        levels = seed.getAsJsonArray("rewardLevels");
        long today = dayStart(System.currentTimeMillis());
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            toDates(a, today);
            for (JsonElement t : J.arr(a, "transactions")) defaults(t.getAsJsonObject());
            makeStatements(a, today);
            accounts.put(J.str(a, "accountNo"), a);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("devices")) u.add("devices", new JsonArray());
            users.put(J.str(u, "username").toLowerCase(), u);
        }
    }

    /** Seed transactions may leave out what follows from their kind. */
    private static void defaults(JsonObject t) {
        boolean payment = J.bool(t, "payment"), credit = J.bool(t, "credit");
        t.addProperty("payment", payment);
        t.addProperty("credit", credit);
        if (!t.has("charge")) t.addProperty("charge", !payment && !credit);
        if (!t.has("pending")) t.addProperty("pending", false);
        if (!t.has("primaryAccountHolder")) t.addProperty("primaryAccountHolder", true);
        if (!t.has("postedDate")) t.add("postedDate", t.get("tranDate"));
        if (!t.has("tranCd")) t.addProperty("tranCd", payment ? 851 : credit ? 255 : 253);
        if (payment && !t.has("glOriginCd")) t.addProperty("glOriginCd", 85);
        if (payment && !t.has("sourceId")) t.addProperty("sourceId", "WEB");
    }

    // ---- ids, dates and formatting

    String newId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    synchronized long nextNumber() { return ++nextId; }

    String newCode() { return String.format("%06d", random.nextInt(1000000)); }

    static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String format(long millis) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(millis)); }

    static String day(long millis) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis)); }

    /** Reads a request date (the app sends yyyy-MM-dd'T'HH:mm:ss.SSS+0000); -1 if unreadable. */
    static long parseDate(String s) {
        if (s == null) return -1;
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p).parse(s).getTime();
            } catch (Exception ignored) {
            }
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Seed dates are day offsets from today (noon, so no zone shift moves them to another day). */
    private static void toDates(JsonElement e, long today) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) toDates(x, today);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (DATE_KEYS.contains(x.getKey()) && x.getValue().isJsonPrimitive() && x.getValue().getAsJsonPrimitive().isNumber()) {
                    // A seed offset of -3 becomes the start of today minus three days, plus half a
                    // day. That lands at noon three days ago.
                    x.setValue(new JsonPrimitive(today + x.getValue().getAsLong() * DAY + DAY / 2));
                } else {
                    toDates(x.getValue(), today);
                }
            }
        }
    }

    /** A copy for the wire: dates formatted, internal keys (leading "_") left out. */
    static JsonElement out(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            JsonElement v = x.getValue();
            if (x.getKey().startsWith("_")) continue;
            if (DATE_KEYS.contains(x.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                o.addProperty(x.getKey(), format(v.getAsLong()));
            } else {
                o.add(x.getKey(), out(v));
            }
        }
        return o;
    }

    // ---- users and sessions

    JsonObject user(String username) { return username == null ? null : users.get(username.trim().toLowerCase()); }

    JsonObject accountOf(JsonObject user) { return accounts.get(J.str(user, "accountNo")); }

    JsonObject userOfAccount(String accountNo) {
        for (JsonObject u : users.values()) if (J.str(u, "accountNo").equals(accountNo)) return u;
        return null;
    }

    Session newSession(JsonObject user, String purpose, boolean authenticated) {
        Session s = new Session(newId(16));
        s.username = user == null ? null : J.str(user, "username");
        s.purpose = purpose;
        s.authenticated = authenticated;
        sessions.put(s.id, s);
        return s;
    }

    /** The live session for an id, touched; null if unknown or idle too long (then dropped). */
    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) return null;
        long now = System.currentTimeMillis();
        if (now - s.lastUsed > sessionLife) {
            sessions.remove(id);
            return null;
        }
        s.lastUsed = now;
        return s;
    }

    void dropUserTokens(String username) {
        refreshTokens.values().removeIf(v -> v[0].equalsIgnoreCase(username));
    }

    void send(JsonObject user, String channel, String subject, String text) {
        JsonObject a = accountOf(user);
        JsonObject m = J.o("time", format(System.currentTimeMillis()), "username", J.str(user, "username"), "channel", channel,
                "to", "SMS".equals(channel) ? cellPhone(a) : J.str(J.obj(a, "email"), "email"), "subject", subject, "text", text);
        outbox.add(m);
        System.out.println("[accountserver] " + channel + " to " + J.str(m, "to") + ": " + subject + " - " + text);
    }

    void record(String what, JsonObject user, JsonElement detail) {
        JsonObject r = J.o("time", format(System.currentTimeMillis()), "what", what, "username", user == null ? null : J.str(user, "username"), "detail", detail);
        records.add(r);
    }

    static String cellPhone(JsonObject a) {
        for (JsonElement p : J.arr(a, "phones")) if ("CP".equals(J.str(p.getAsJsonObject(), "type"))) return J.str(p.getAsJsonObject(), "number");
        return null;
    }

    static String maskEmail(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        return at < 1 ? email : email.charAt(0) + "*****" + email.substring(at);
    }

    // ---- statements, payments and balances

    /** One statement a month on the account's statement day, for the seed's number of months. */
    private void makeStatements(JsonObject a, long today) {
        JsonArray list = new JsonArray();
        int months = (int) J.num(a, "statementMonths", 6);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today);
        // With statementDay 15, a date on the 10th steps back one month first. The newest
        // statement is then the 15th of last month, never a future date.
        if (c.get(Calendar.DAY_OF_MONTH) < J.num(a, "statementDay", 1)) c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, (int) J.num(a, "statementDay", 1));
        for (int i = 0; i < months; i++) {
            JsonObject s = new JsonObject();
            long date = c.getTimeInMillis() + DAY / 2;
            s.addProperty("tid", J.str(a, "accountId") + new SimpleDateFormat("yyyyMMdd").format(new Date(date)));
            s.addProperty("statementDate", day(date));
            s.addProperty("statementRunDate", day(date));
            s.addProperty("yearEndStatement", c.get(Calendar.MONTH) == Calendar.DECEMBER);
            s.addProperty("_date", date);
            list.add(s);
            c.add(Calendar.MONTH, -1);
        }
        a.add("statements", list);   // newest first
    }

    static double signed(JsonObject t) {
        double amount = J.num(t, "amount", 0);
        return J.bool(t, "payment") || J.bool(t, "credit") ? -amount : amount;
    }

    static long when(JsonObject t) { return t.has("postedDate") ? t.get("postedDate").getAsLong() : t.get("tranDate").getAsLong(); }

    static double cents(double v) { return Math.round(v * 100) / 100.0; }

    /** Per statement (oldest first): {date, previous, credits, charges, newBalance, minimumDue, dueDate}. */
    static List<double[]> statementFigures(JsonObject a) {
        List<JsonElement> stmts = new ArrayList<>();
        for (JsonElement s : J.arr(a, "statements")) stmts.add(s);
        Collections.reverse(stmts);
        List<double[]> out = new ArrayList<>();
        double balance = J.num(a, "openingBalance", 0);
        long previous = Long.MIN_VALUE;
        for (JsonElement s : stmts) {
            long date = s.getAsJsonObject().get("_date").getAsLong();
            double credits = 0, charges = 0;
            for (JsonElement e : J.arr(a, "transactions")) {
                JsonObject t = e.getAsJsonObject();
                long w = when(t);
                if (J.bool(t, "pending") || w <= previous || w > date) continue;
                double v = signed(t);
                if (v < 0) credits -= v; else charges += v;
            }
            double nb = cents(balance - credits + charges);
            // The minimum due is 3% of the new balance, rounded to cents, but at least 25 and
            // never more than the balance. For example, 1000 gives 30, 400 gives 25, 10 gives 10,
            // and a zero or credit balance gives 0.
            double min = nb <= 0 ? 0 : Math.min(nb, Math.max(25, Math.round(nb * 3) / 100.0));
            // The due date is the day 25 days after the statement, at noon. Index 5 holds the
            // minimum and index 6 the due date; accountView and statementPdf read these figures by
            // the same positions.
            out.add(new double[]{date, balance, credits, charges, nb, cents(min), dayStart(date + 25 * DAY) + DAY / 2});
            balance = nb;
            previous = date;
        }
        return out;
    }

    /** Moves scheduled payments on: due today becomes Processing (a pending payment), past due posts. */
    void settle(JsonObject a) {
        long today = dayStart(System.currentTimeMillis());
        JsonArray scheduled = J.arr(a, "scheduledPayments");
        for (int i = scheduled.size() - 1; i >= 0; i--) {
            JsonObject p = scheduled.get(i).getAsJsonObject();
            // A ScheduledDebit entry is left untouched here, however old its date.
            if ("ScheduledDebit".equals(J.str(p, "status"))) continue;
            long date = dayStart(p.get("tranDate").getAsLong());
            if (date > today) continue;
            JsonObject t = paymentTransaction(a, J.str(p, "scheduledPaymentId"));
            if (t == null) {
                t = J.o("amount", J.num(p, "amount", 0), "tranDate", p.get("tranDate"), "postedDate", p.get("tranDate"),
                        "description", "PAYMENT - THANK YOU", "transacteeName", "Online payment", "nickname", J.str(p, "nickname"),
                        "checkingEndingIn", J.str(p, "checkingEndingIn"), "sourceId", J.str(p, "sourceId"), "tranCd", 851,
                        "glOriginCd", (int) J.num(p, "glOriginCd", 85), "credit", false, "charge", false, "payment", true, "pending", true,
                        "primaryAccountHolder", true, "_paymentId", J.str(p, "scheduledPaymentId"));
                J.arr(a, "transactions").add(t);
                p.addProperty("status", "Processing");
            }
            // A payment whose date is today stays pending as Processing. Only on a later day does
            // it post, with its posted date set to noon on the day after its own date, capped at
            // the current time.
            if (date < today) {
                t.addProperty("pending", false);
                t.addProperty("postedDate", Math.min(System.currentTimeMillis(), date + DAY + DAY / 2));
                scheduled.remove(i);
            }
        }
    }

    static JsonObject paymentTransaction(JsonObject a, String paymentId) {
        for (JsonElement e : J.arr(a, "transactions")) {
            if (paymentId.equals(J.str(e.getAsJsonObject(), "_paymentId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Transactions newest first, as the wire wants them. */
    static JsonArray transactions(JsonObject a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : J.arr(a, "transactions")) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingLong(Store::when).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : list) out.add(out(t));
        return out;
    }

    /** The wire Account, every figure worked out from the state. */
    JsonObject accountView(JsonObject a, JsonObject user) {
        settle(a);
        List<double[]> figures = statementFigures(a);
        double[] last = figures.isEmpty() ? null : figures.get(figures.size() - 1);
        long lastDate = last == null ? Long.MIN_VALUE : (long) last[0];
        double balance = last == null ? J.num(a, "openingBalance", 0) : last[4];
        double pendingCharges = 0, paidSince = 0;
        JsonObject lastPayment = null;
        for (JsonElement e : J.arr(a, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            boolean payment = J.bool(t, "payment");
            // The last payment is picked by tranDate among all payments, pending ones included.
            if (payment && (lastPayment == null || t.get("tranDate").getAsLong() > lastPayment.get("tranDate").getAsLong())) lastPayment = t;
            if (payment && t.get("tranDate").getAsLong() > lastDate) paidSince += J.num(t, "amount", 0);
            if (J.bool(t, "pending")) {
                // A pending payment already lowers the balance. A pending charge does not; it only
                // reduces the available credit through pendingCharges.
                if (payment) balance -= J.num(t, "amount", 0); else if (signed(t) > 0) pendingCharges += signed(t);
            } else if (when(t) > lastDate) {
                balance += signed(t);
            }
        }
        balance = cents(balance);
        double limit = J.num(a, "creditLimit", 0);
        double available = cents(Math.max(0, Math.min(limit, limit - balance - pendingCharges)));

        JsonObject v = J.o("accountHandle", J.o("accountId", a.get("accountId").getAsLong(), "accountNo", J.str(a, "accountNo"),
                "csprmLevelIssue", J.str(a, "loi")), "profile", profile(a, true), "webUser", J.o("username", user == null ? null : J.str(user, "username")),
                "creditLimit", J.o("creditLimit", limit, "availableCredit", available, "cashLimit", J.num(a, "cashLimit", 0),
                "cashOpenToBuy", Math.min(J.num(a, "cashLimit", 0), available), "maxCreditLimit", limit));
        JsonObject lsd = new JsonObject();
        if (last != null) {
            lsd.addProperty("balanceAllPlans", last[4]);
            lsd.addProperty("minimumDueAmount", last[5]);
            lsd.addProperty("paymentDueDate", format((long) last[6]));
            lsd.addProperty("lastStatementDate", format(lastDate));
        }
        if (lastPayment != null) {
            lsd.addProperty("lastPaymentAmount", J.num(lastPayment, "amount", 0));
            lsd.addProperty("lastPaymentDate", format(lastPayment.get("tranDate").getAsLong()));
        }
        JsonObject unbilled = J.o("balanceAllPlans", balance,
                "minimumDueAmount", cents(Math.max(0, Math.min(balance, (last == null ? 0 : last[5]) - paidSince))));
        v.add("accountHistoryData", J.o("lastStatementData", lsd, "unbilledData", unbilled));
        JsonObject flags = J.obj(a, "userFlags").deepCopy();
        flags.addProperty("isZeroCreditLimit", String.valueOf(limit == 0));
        v.add("businessRules", J.o("userFlags", flags));
        v.add("mobileData", J.o("enrolled", J.bool(a, "mobileEnrolled")));
        v.add("mosaicRewards", rewardsSummary(a));
        v.add("bankAccounts", out(J.arr(a, "bankAccounts")));
        v.add("scheduledPayments", out(J.arr(a, "scheduledPayments")));
        v.addProperty("pendingTransactionTotal", cents(pendingCharges));
        for (String k : new String[]{"authBuyers", "legalInserts", "offers", "rewards", "subAccounts"}) v.add(k, new JsonArray());
        return v;
    }

    /** Name, address, e-mail, paperless and phones (the phones as type + last four). */
    static JsonObject profile(JsonObject a, boolean full) {
        JsonObject p = new JsonObject();
        JsonObject name = J.obj(a, "name").deepCopy();
        name.addProperty("fullName", (J.str(name, "firstName") + " " + J.str(name, "lastName")).trim());
        p.add("name", name);
        p.add("email", J.obj(a, "email").deepCopy());
        JsonArray phones = new JsonArray();
        for (JsonElement e : J.arr(a, "phones")) {
            String n = J.str(e.getAsJsonObject(), "number").replaceAll("\\D", "");
            JsonObject ph = new JsonObject();
            ph.addProperty("type", J.str(e.getAsJsonObject(), "type"));
            ph.addProperty("phone3", Integer.parseInt(n.substring(Math.max(0, n.length() - 4))));
            phones.add(ph);
        }
        p.add("phoneList", phones);
        if (full) {
            p.add("address", J.obj(a, "address").deepCopy());
            JsonObject prefs = new JsonObject();
            prefs.addProperty("paperlessEnrollment", J.bool(a, "paperless"));
            p.add("preferences", prefs);
        }
        return p;
    }

    // ---- rewards

    /** Points earned on posted purchases (one a dollar; returns take them back). */
    static JsonArray pointsTransactions(JsonObject a) {
        JsonArray list = new JsonArray();
        int seq = 0;
        for (JsonElement e : transactions(a)) {
            JsonObject t = e.getAsJsonObject();
            if (J.bool(t, "pending") || J.bool(t, "payment")) continue;
            double v = J.bool(t, "credit") ? -J.num(t, "amount", 0) : J.num(t, "amount", 0);
            JsonObject p = J.o("transactionDate", t.get("tranDate"), "effectivePostDate", t.get("postedDate"),
                    "transactionType", v < 0 ? "Return" : "Purchase", "location", J.str(t, "transacteeName"),
                    "totalPoints", (int) (v < 0 ? -Math.floor(-v) : Math.floor(v)), "grossAmount", (int) Math.round(v),
                    "eligibleAmount", (int) Math.round(v), "tranId", ++seq, "postSeqNo", seq, "planOption", 1,
                    "epsilonTransactionId", Math.abs((J.str(t, "description") + J.str(t, "tranDate")).hashCode()), "rewardsPointList", new JsonArray());
            list.add(p);
        }
        return list;
    }

    JsonObject rewardsSummary(JsonObject a) {
        int earned = 0;
        String postDate = null;
        for (JsonElement e : pointsTransactions(a)) {
            earned += e.getAsJsonObject().get("totalPoints").getAsInt();
            if (postDate == null) postDate = J.str(e.getAsJsonObject(), "effectivePostDate");
        }
        int points = Math.max(0, earned + (int) J.num(a, "pointsAdjustment", 0));
        JsonObject current = null, next = null;
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            // The level is chosen from the points earned on transactions alone, while
            // pointsAdjustment only changes the points shown. This relies on the seed's
            // rewardLevels being in ascending point order.
            if (J.num(l, "points", 0) <= Math.max(0, earned)) current = l; else if (next == null) next = l;
        }
        JsonObject r = new JsonObject();
        r.addProperty("currentLevelDescription", current == null ? null : J.str(current, "name"));
        r.addProperty("nextLevelDescription", next == null ? null : J.str(next, "name"));
        r.addProperty("currentTotalPointsAvailable", points);
        r.addProperty("pointsRequiredNextLevel", next == null ? 0 : (int) J.num(next, "points", 0) - Math.max(0, earned));
        r.addProperty("pointsToMaintainLevel", current == null ? 0 : (int) J.num(current, "points", 0));
        if (postDate != null) r.addProperty("postDate", postDate);
        return r;
    }

    // ---- statement PDF

    byte[] statementPdf(JsonObject a, String tid) {
        List<double[]> figures = statementFigures(a);
        JsonArray stmts = J.arr(a, "statements");
        int index = -1;
        for (int i = 0; i < stmts.size(); i++) if (J.str(stmts.get(i).getAsJsonObject(), "tid").equals(tid)) index = i;
        if (index < 0) return null;
        // statements is newest first, but the figures are oldest first, hence the mirrored index.
        // The next entry in statements is the previous statement, which bounds the transactions
        // listed.
        double[] f = figures.get(figures.size() - 1 - index);
        long previous = index + 1 < stmts.size() ? stmts.get(index + 1).getAsJsonObject().get("_date").getAsLong() : Long.MIN_VALUE;
        String no = J.str(a, "accountNo");
        List<String> lines = new ArrayList<>(Arrays.asList(
                "Account statement - " + J.str(config.getAsJsonObject("Functional"), "clientName"),
                J.str(J.obj(a, "name"), "firstName") + " " + J.str(J.obj(a, "name"), "lastName"),
                "Account ending in " + no.substring(no.length() - 4),
                "Statement date: " + day((long) f[0]),
                "", String.format("Previous balance: $%.2f", f[1]),
                String.format("Payments and credits: -$%.2f", f[2]),
                String.format("Purchases and charges: $%.2f", f[3]),
                String.format("New balance: $%.2f", f[4]),
                String.format("Minimum payment due: $%.2f", f[5]),
                "Payment due date: " + day((long) f[6]), "", "Transactions:"));
        JsonArray txns = transactions(a);
        for (int i = txns.size() - 1; i >= 0; i--) {
            JsonObject t = txns.get(i).getAsJsonObject();
            // transactions() has already turned postedDate into formatted text, so it is parsed
            // back to millis here before being compared with the statement dates.
            long w = parseDate(J.str(t, "postedDate"));
            if (J.bool(t, "pending") || w <= previous || w > f[0]) continue;
            lines.add(String.format("%s  %-32s %10.2f", day(w), J.str(t, "description"), signed(t)));
        }
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 760 Td 14 TL\n");
        // At most 50 lines are drawn on the one page, in Courier, going down 14 points each from y
        // 760. Any further transaction lines are dropped.
        for (String l : lines.subList(0, Math.min(lines.size(), 50))) {
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // The byte offsets for the xref table are taken from character counts. This holds
            // because the text is encoded as ISO-8859-1, which is one byte per character.
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
