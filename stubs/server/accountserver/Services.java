/*
 * Stand-in for the plug-in's remote account backend, used by tests and the start command: the
 * operations (sign-in, one-time codes, OAuth and SSO tokens, account data, payments, registration,
 * rewards and the acknowledge-only calls), each worked out from the request and the Store.
 * Business errors answer 400 with {"response":{"clientReturnHeader":{"returnCode","returnStatus":"ERROR"}}};
 * token errors answer 400 with {"error","error_description":"<JSON of returnCode, username, oob...>"}.
 */
package accountserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Services {

    /** Ends a call with an answer other than success. */
    static final class Fail extends RuntimeException {
        final int status; final JsonObject body; final String code;
        Fail(int status, JsonObject body, String code) {
            super(code, null, false, false);
            this.status = status; this.body = body; this.code = code;
        }
    }

    static Fail fail(String code) { return new Fail(400, error(code), code); }

    static JsonObject error(String code) { return envelope(code, "ERROR"); }

    static JsonObject ok(String code) { return envelope(code, "SUCCESS"); }

    private static JsonObject envelope(String code, String status) {
        return J.o("response", J.o("clientReturnHeader", J.o("returnCode", code, "returnStatus", status)));
    }

    static JsonObject resp(JsonObject o) { return o.getAsJsonObject("response"); }

    private static final class Call {
        final boolean oauth; final Headers headers; final JsonObject req; final Map<String, String> form = new HashMap<>();
        Call(boolean oauth, Headers headers, JsonObject req) { this.oauth = oauth; this.headers = headers; this.req = req; }
        String f(String k) { String v = form.get(k); return v == null || v.trim().isEmpty() ? null : v.trim(); }
        String q(String... paths) { String v = J.find(req, paths); return v == null ? "" : v.trim(); }
    }

    private final Store store;

    Services(Store store) { this.store = store; }

    AccountServer.Reply post(String path, boolean oauth, Headers headers, String text) throws Exception {
        String op = path.substring(path.lastIndexOf('/') + 1);
        JsonObject body = new JsonObject();
        if (!path.endsWith(".oauth2")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) body = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: read as empty
            }
        }
        JsonElement inner = body.get("request");
        Call c = new Call(oauth, headers, inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : body);
        if (path.endsWith(".oauth2")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) c.form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (!path.startsWith("/accountcenter/") && !path.startsWith("/oauth/as/") && !path.startsWith("/as/")) {
            return AccountServer.Reply.json(404, error("DATA_VALIDATION_ERROR"));
        }
        try {
            switch (op) {
                case "token.oauth2": return path.startsWith("/oauth/") ? token(c) : samlToken(c);
                case "revoke_token.oauth2": return revoke(c);
                case "login": return login(c);
                case "logout": return logout(c);
                case "extendsession": return extendSession(c);
                case "accountlookup": return accountLookup(c);
                case "initiateoobauthentication": return initiateOob(c);
                case "verifyidentificationcode": return verifyCode(c);
                case "registerdevice": return registerDevice(c);
                case "resetpassword": return resetPassword(c);
                case "getaccountdata": return accountData(c);
                case "registerpaperless": return paperless(c);
                case "transactions": return transactions(c);
                case "statements": return statements(c);
                case "statementcontent": return statementContent(c);
                case "addbankaccount": return addBankAccount(c);
                case "scheduledpayments": return scheduledPayments(c);
                case "submitpayment": return submitPayment(c);
                case "updatepayment": return updatePayment(c);
                case "deletepayment": return deletePayment(c);
                case "submitbpatermsandconditions": return billPayAgreement(c);
                case "validateaccount": return validateAccount(c);
                case "checkwebuseravailability": return checkUsername(c);
                case "register": return register(c);
                case "rewardscertificates": return certificates(c);
                case "rewardstransactions": return rewardsActivity(c);
                case "federatedlogin": return federatedLogin(c);
                case "link": return link(c);
                case "unlink": return unlink(c);
                case "digitalcardaccess": case "enroll": case "recordauthfeaturestate": case "notifypinchange":
                case "sendagreementforauthenticateduser": return notice(c, op);
                default: return AccountServer.Reply.json(404, error("DATA_VALIDATION_ERROR"));
            }
        } catch (Fail f) {
            return AccountServer.Reply.json(f.status, f.body);
        }
    }

    private static AccountServer.Reply reply(JsonObject o) { return AccountServer.Reply.json(200, o); }

    private static AccountServer.Reply withCookie(JsonObject o, Call c, Store.Session s) {
        AccountServer.Reply r = reply(o);
        if (!c.oauth) r.cookie = "JSESSIONID=" + s.id + "; Path=/; Secure; HttpOnly";
        return r;
    }

    // ---- sessions and identity

    /** The session of the call: the Bearer token, else a JSESSIONID cookie, else the body's accessToken. */
    private Store.Session session(Call c) {
        String auth = c.headers.getFirst("Authorization");
        Store.Session s = null;
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) s = store.session(auth.substring(7).trim());
        for (String cookies : c.headers.getOrDefault("Cookie", new java.util.ArrayList<String>())) {
            for (String cookie : cookies.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (s == null && kv.length == 2 && kv[0].equals("JSESSIONID")) s = store.session(kv[1].trim());
            }
        }
        if (s == null) s = store.session(J.find(c.req, "accountIdentifier.accessToken"));
        return s;
    }

    private Store.Session signedIn(Call c) {
        Store.Session s = session(c);
        if (s == null || !s.authenticated) throw fail("GENERIC_SESSION_EXPIRED");
        return s;
    }

    /** A signed-in session, or one whose user proved who they are with a one-time code (to recover a password). */
    private Store.Session verified(Call c) {
        Store.Session s = session(c);
        if (s == null || !(s.authenticated || s.resetAllowed)) throw fail("GENERIC_SESSION_EXPIRED");
        return s;
    }

    private JsonObject user(Store.Session s) { return store.user(s.username); }

    private JsonObject account(Store.Session s) { return store.accountOf(user(s)); }

    private JsonObject checkPassword(String username, String password) {
        if (username == null || password == null || username.trim().isEmpty() || password.isEmpty()) throw fail("DATA_VALIDATION_FAILED_TWO");
        JsonObject u = store.user(username);
        if (u == null) throw fail("LOGIN_PASSWORD_NO_MATCH");
        if (J.bool(u, "locked")) throw fail("LOGIN_ACCOUNT_LOCKED");
        if (!password.equals(J.str(u, "password"))) {
            int failures = (int) J.num(u, "failures", 0) + 1;
            u.addProperty("failures", failures);
            if (failures < Store.MAX_LOGIN_FAILURES) throw fail("LOGIN_PASSWORD_NO_MATCH");
            u.addProperty("locked", true);
            store.dropUserTokens(J.str(u, "username"));
            throw fail("LOGIN_ACCOUNT_JUST_LOCKED");
        }
        u.addProperty("failures", 0);
        String block = J.str(store.accountOf(u), "loginBlock");   // e.g. LOGIN_CYCLE_30_ACCOUNT
        if (block != null) throw fail(block);
        return u;
    }

    private static boolean validPassword(String p, String username) {
        return p != null && p.length() >= 8 && p.length() <= 32 && p.matches(".*[A-Za-z].*") && p.matches(".*\\d.*")
                && !p.contains(" ") && !p.equalsIgnoreCase(username);
    }

    private static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    private static boolean identityMatches(JsonObject a, String idType, String idValue, String zip) {
        String id = digits(J.str(a, "idValue")), given = digits(idValue), z = digits(zip);
        return (idType.isEmpty() || idType.equalsIgnoreCase(J.str(a, "idType")))
                && given.length() >= 4 && id.endsWith(given)
                && z.length() >= 5 && digits(J.str(J.obj(a, "address"), "zip")).startsWith(z.substring(0, 5));
    }

    /** Finds the web user by user name or account number plus identification and postal code. */
    private JsonObject lookup(String key, String idType, String idValue, String zip) {
        String k = key == null ? "" : key.trim().toLowerCase();
        int failures = store.recoverFailures.containsKey(k) ? store.recoverFailures.get(k) : 0;
        if (failures >= Store.MAX_RECOVER_FAILURES) throw fail("RECOVER_CREDENTIALS_LOCKOUT");
        JsonObject u = store.user(k);
        JsonObject a = u != null ? store.accountOf(u) : store.accounts.get(digits(k));
        if (u == null && a != null) u = store.userOfAccount(J.str(a, "accountNo"));
        String code = null;
        if (a == null) code = k.matches("[\\d -]{8,}") ? "LOGIN_FORGOT_USERNAME_INVALID_ACCOUNT_NUMBER" : "LOGIN_FORGOT_USERNAME_FAILURE";
        else if (J.bool(a, "purged")) code = "LOGIN_ACCOUNT_PURGED";
        else if (!identityMatches(a, idType == null ? "" : idType, idValue, zip) || u == null) code = "LOGIN_FORGOT_USERNAME_FAILURE";
        if (code != null) {
            store.recoverFailures.put(k, ++failures);
            throw fail(failures >= Store.MAX_RECOVER_FAILURES ? "RECOVER_CREDENTIALS_JUST_LOCKOUT" : code);
        }
        store.recoverFailures.remove(k);
        return u;
    }

    private void checkCode(JsonObject u, String value) {
        String key = J.str(u, "username").toLowerCase();
        Store.Code code = store.codes.get(key);
        if (code == null) throw fail("LOGIN_MFA_TOKEN_NOT_FOUND");
        if (code.tries >= Store.MAX_CODE_TRIES) throw fail("LOGIN_MFA_LOCKED");
        if (System.currentTimeMillis() > code.expires) {
            store.codes.remove(key);
            throw fail("LOGIN_MFA_TOKEN_EXPIRED");
        }
        if (!code.value.equals(value == null ? "" : value.trim())) {
            throw fail(++code.tries >= Store.MAX_CODE_TRIES ? "LOGIN_MFA_LOCKED" : "LOGIN_MFA_TOKEN_INVALID");
        }
        store.codes.remove(key);
    }

    private static String trust(JsonObject u, String device) {
        JsonArray devices = J.arr(u, "devices");
        for (JsonElement d : devices) if (d.getAsString().equals(device)) return device;
        devices.add(device);
        return device;
    }

    private static boolean trusted(JsonObject u, String device) {
        for (JsonElement d : J.arr(u, "devices")) if (d.getAsString().equals(device)) return true;
        return false;
    }

    // ---- OAuth and federate tokens

    private AccountServer.Reply token(Call c) {
        String grant = c.f("grant_type"), device = c.f("device_id");
        if ("refresh_token".equals(grant)) {
            String[] rt = store.refreshTokens.get(c.f("refresh_token"));
            JsonObject u = rt == null ? null : store.user(rt[0]);
            if (u == null || J.bool(u, "locked") || (device != null && rt[1] != null && !device.equals(rt[1]))) return tokenError("LOGIN_PASSWORD_NO_MATCH", null);
            return tokens(u, device, c.f("refresh_token"), true);
        }
        if (!"password".equals(grant)) return AccountServer.Reply.json(400, J.o("error", "unsupported_grant_type"));
        JsonObject u = null;
        String code = c.f("mfa_code");
        try {
            if (c.form.containsKey("password")) {
                u = checkPassword(c.f("username"), c.form.get("password"));
                if (code != null) checkCode(u, code);
                else if (device == null || !trusted(u, device)) throw fail("LOGIN_OUT_OF_BAND_REQUIRED");
                return tokens(u, device, null, true);
            }
            u = lookup(c.f("username"), c.f("id_type"), c.f("id_value"), c.f("postal_code"));
            if (code == null) throw fail("LOGIN_MFA_TOKEN_NOT_FOUND");
            checkCode(u, code);
            return tokens(u, device, null, false);
        } catch (Fail f) {
            return tokenError(f.code, "LOGIN_OUT_OF_BAND_REQUIRED".equals(f.code) ? u : null);
        }
    }

    /** A new access token (also the session id); a refresh token too when signed in. */
    private AccountServer.Reply tokens(JsonObject u, String device, String refresh, boolean signedIn) {
        Store.Session s = store.newSession(u, signedIn ? "signed-in" : "recover", signedIn);
        s.resetAllowed = !signedIn;
        JsonObject o = J.o("access_token", s.id, "token_type", "Bearer", "expires_in", store.sessionLife / 1000,
                "scope", "ac_interactive mla ac_elevated ac_quick");
        if (signedIn) {
            if (refresh == null) {
                refresh = store.newId(24);
                store.refreshTokens.put(refresh, new String[]{J.str(u, "username"), device});
            }
            o.addProperty("refresh_token", refresh);
        }
        return reply(o);
    }

    private AccountServer.Reply tokenError(String code, JsonObject u) {
        JsonObject d = J.o("returnCode", code);
        if (u != null) {
            JsonObject a = store.accountOf(u);
            String cell = digits(Store.cellPhone(a));
            J.put(d, "username", J.str(u, "username"), "oobEmail", Store.maskEmail(J.str(J.obj(a, "email"), "email")),
                    "oobEmailStatus", J.str(J.obj(a, "email"), "bounceCode"), "oobPhoneEndingIn", cell.isEmpty() ? null : cell.substring(cell.length() - 4));
        }
        return AccountServer.Reply.json(400, J.o("error", "invalid_grant", "error_description", d.toString()));
    }

    private AccountServer.Reply revoke(Call c) {
        String token = c.f("token");
        if (token != null) {
            store.sessions.remove(token);
            store.refreshTokens.remove(token);
        }
        return reply(new JsonObject());
    }

    /** The federate token for a SAML assertion: its subject is the NameID (or the whole assertion). */
    private AccountServer.Reply samlToken(Call c) {
        String assertion = c.f("assertion");
        if (assertion == null) return AccountServer.Reply.json(400, J.o("error", "invalid_grant"));
        String xml = assertion;
        try {
            xml = new String(Base64.getMimeDecoder().decode(assertion), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
            // not base64: read as it is
        }
        // The subject is read from the first NameID element's text, and the assertion's signature,
        // issuer, audience and validity times are not checked. A token server that implements the
        // SAML bearer assertion grant must validate these before it issues a token. Input that is
        // not valid base64 is matched as it stands. When no NameID matches, the whole assertion
        // string becomes the subject.
        Matcher m = Pattern.compile("NameID[^>]*>\\s*([^<\\s]+)\\s*<").matcher(xml);
        String token = store.newId(16);
        store.ssoTokens.put(token, m.find() ? m.group(1) : assertion);
        return reply(J.o("access_token", token, "token_type", "Bearer", "expires_in", store.sessionLife / 1000));
    }

    /** The SSO subject: the one of the Bearer federate token. */
    private String ssoSubject(Call c) {
        String auth = c.headers.getFirst("Authorization");
        String subject = auth != null && auth.length() > 7 ? store.ssoTokens.get(auth.substring(7).trim()) : null;
        if (subject == null) throw fail("DATA_VALIDATION_ERROR");
        return subject;
    }

    private AccountServer.Reply federatedLogin(Call c) {
        String subject = ssoSubject(c);
        for (JsonObject u : store.users.values()) {
            if (subject.equals(J.str(u, "ssoSubject")) && !J.bool(u, "locked")) {
                Store.Session s = store.newSession(u, "signed-in", true);
                JsonObject o = ok("LOGIN_PRIMARY_SUCCESS");
                resp(o).add("account", store.accountView(store.accountOf(u), u));
                resp(o).addProperty("sessionID", s.id);
                return withCookie(o, c, s);
            }
        }
        throw fail("DATA_VALIDATION_ERROR");
    }

    private AccountServer.Reply link(Call c) {
        JsonObject u = user(signedIn(c));
        String subject = ssoSubject(c);
        for (JsonObject other : store.users.values()) if (subject.equals(J.str(other, "ssoSubject"))) throw fail("LINK_ACCOUNTS_ALREADY_LINKED");
        if (J.str(u, "ssoSubject") != null) throw fail("LINK_ACCOUNTS_ALREADY_LINKED");
        u.addProperty("ssoSubject", subject);
        return reply(ok("SUCCESS"));
    }

    private AccountServer.Reply unlink(Call c) {
        user(signedIn(c)).remove("ssoSubject");
        return reply(ok("SUCCESS"));
    }

    // ---- sign-in (account-center mode), codes, devices, passwords

    private AccountServer.Reply login(Call c) {
        JsonObject u = checkPassword(c.q("login.webUser.username"), J.find(c.req, "login.webUser.password"));
        boolean known = trusted(u, c.q("login.cookieValue"));
        Store.Session s = store.newSession(u, known ? "signed-in" : "login", known);
        JsonObject o = known ? ok("LOGIN_PRIMARY_SUCCESS") : envelope("LOGIN_OUT_OF_BAND_REQUIRED", "WARNING");
        resp(o).add("account", known ? store.accountView(store.accountOf(u), u) : shortAccount(u, null));
        resp(o).addProperty("sessionID", s.id);
        return withCookie(o, c, s);
    }

    /** Who the user is and where a code can go, before sign-in completes. */
    private JsonObject shortAccount(JsonObject u, String resetToken) {
        JsonObject a = new JsonObject();
        a.add("profile", Store.profile(store.accountOf(u), false));
        JsonObject w = new JsonObject();
        w.addProperty("username", J.str(u, "username"));
        w.addProperty("resetPasswordToken", resetToken);
        a.add("webUser", w);
        return a;
    }

    private AccountServer.Reply logout(Call c) {
        Store.Session s = session(c);
        if (s != null) store.sessions.remove(s.id);
        return reply(ok("LOGIN_LOGOUT_SUCCESS"));
    }

    private AccountServer.Reply extendSession(Call c) {
        signedIn(c);
        return reply(ok("EXTEND_SESSION_SUCCESS"));
    }

    private AccountServer.Reply accountLookup(Call c) {
        JsonObject u = lookup(c.q("accountLookupInfo.userNameOrAccountNumber", "login.webUser.username"),
                c.q("accountLookupInfo.identificationType", "login.webUser.idType"),
                c.q("accountLookupInfo.identificationValue", "login.webUser.idValue"),
                c.q("accountLookupInfo.postalCode", "login.webUser.postalCode"));
        JsonObject a = store.accountOf(u);
        Store.Session s = store.newSession(u, "recover", false);
        JsonObject o = ok("SUCCESS");
        resp(o).addProperty("sessionID", s.id);
        resp(o).add("account", shortAccount(u, null));
        resp(o).addProperty("username", J.str(u, "username"));
        String cell = digits(Store.cellPhone(a));
        resp(o).add("mfaInfo", J.o("maskedEmail", Store.maskEmail(J.str(J.obj(a, "email"), "email")), "bounceCode", J.str(J.obj(a, "email"), "bounceCode"),
                "mobilePhoneLastFour", cell.isEmpty() ? null : Integer.valueOf(cell.substring(cell.length() - 4))));
        return withCookie(o, c, s);
    }

    private AccountServer.Reply initiateOob(Call c) {
        JsonObject u;
        if (c.req.has("credentials")) {
            u = checkPassword(c.q("credentials.username"), J.find(c.req, "credentials.password"));
        } else if (c.req.has("accountLookupInfo")) {
            u = lookup(c.q("accountLookupInfo.userNameOrAccountNumber"), c.q("accountLookupInfo.identificationType"),
                    c.q("accountLookupInfo.identificationValue"), c.q("accountLookupInfo.postalCode"));
        } else {
            Store.Session s = session(c);
            if (s == null || s.username == null) throw fail("GENERIC_SESSION_EXPIRED");
            u = user(s);
        }
        String method = c.q("tokenDeliveryMethod", "login.tokenDeliveryMethod").toUpperCase();
        JsonObject a = store.accountOf(u);
        boolean reachable = "SMS".equals(method) ? Store.cellPhone(a) != null
                : "EMAIL".equals(method) && J.str(J.obj(a, "email"), "email") != null && !"BAD".equals(J.str(J.obj(a, "email"), "bounceCode"));
        if (!reachable) throw fail("LOGIN_OOB_INVALID_TOKEN_DELIVERY_METHOD_FAILURE");
        String code = store.newCode();
        store.codes.put(J.str(u, "username").toLowerCase(), new Store.Code(code, System.currentTimeMillis() + Store.CODE_LIFE));
        store.send(u, method, "Your verification code", "Your code is " + code + ". It expires in 10 minutes.");
        return reply(ok("SUCCESS"));
    }

    private AccountServer.Reply verifyCode(Call c) {
        Store.Session s = session(c);
        if (s == null || s.username == null) throw fail("GENERIC_SESSION_EXPIRED");
        JsonObject u = user(s);
        checkCode(u, c.q("login.outOfBandToken", "outOfBandToken"));
        JsonObject o = ok("SUCCESS");
        if ("recover".equals(s.purpose)) {
            String token = store.newId(16);
            u.addProperty("resetToken", token);
            s.resetAllowed = true;
            resp(o).add("account", shortAccount(u, token));
            return reply(o);
        }
        String password = J.find(c.req, "login.webUser.password");
        if (password != null && !password.isEmpty()) checkPassword(s.username, password);
        s.authenticated = true;
        s.purpose = "signed-in";
        resp(o).add("account", store.accountView(store.accountOf(u), u));
        if ("yes".equalsIgnoreCase(c.q("login.preferencesTO.registerComputerOption"))) {
            resp(o).addProperty("deviceIdentifierToken", trust(u, store.newId(16)));
        }
        return reply(o);
    }

    /** Trusts the device: the token (account-center sign-in sends it back) and the device id (OAuth sign-in sends that). */
    private AccountServer.Reply registerDevice(Call c) {
        JsonObject u = user(verified(c));
        if ("NO".equalsIgnoreCase(c.q("preferencesTO.registerComputerOption"))) return reply(ok("SUCCESS"));
        String device = c.q("deviceId", "accountIdentifier.deviceId");
        if (!device.isEmpty()) trust(u, device);
        String token = trust(u, store.newId(16));
        JsonObject o = ok("SUCCESS");
        resp(o).addProperty("deviceIdentifierToken", token);
        resp(o).addProperty("deviceToken", token);
        return reply(o);
    }

    private AccountServer.Reply resetPassword(Call c) {
        String password = c.q("newPassword", "login.webUser.password");
        JsonObject u;
        String token = c.q("login.resetPasswordToken");
        if (!token.isEmpty()) {
            u = store.user(c.q("login.webUser.username"));
            if (u == null || !token.equals(J.str(u, "resetToken"))) throw fail("PASSWORD_RESET_UPDATE_FAILURE");
            if (c.req.has("login") && !password.equals(c.q("login.confirmPassword"))) throw fail("DATA_VALIDATION_ERROR");
        } else {
            Store.Session s = session(c);
            if (s == null || !(s.resetAllowed || s.authenticated)) throw fail("GENERIC_SESSION_EXPIRED");
            u = user(s);
            if (validPassword(password, J.str(u, "username")) && !password.equals(J.str(u, "password"))) {
                // The app goes on signed in after a new password (code proven, password set).
                s.authenticated = true;
                s.purpose = "signed-in";
            }
        }
        if (!validPassword(password, J.str(u, "username"))) throw fail("DATA_VALIDATION_ERROR");
        if (password.equals(J.str(u, "password"))) throw fail("PASSWORD_RESET_UPDATE_FAILURE");
        u.addProperty("password", password);
        u.addProperty("failures", 0);
        u.remove("locked");
        u.remove("resetToken");
        store.dropUserTokens(J.str(u, "username"));
        store.send(u, "EMAIL", "Password changed", "The password of your online account was changed.");
        return reply(ok("SUCCESS"));
    }

    // ---- account data

    private AccountServer.Reply accountData(Call c) {
        Store.Session s = verified(c);
        JsonObject o = ok("SUCCESS");
        resp(o).add("account", store.accountView(account(s), user(s)));
        return reply(o);
    }

    private AccountServer.Reply paperless(Call c) {
        Store.Session s = signedIn(c);
        String choice = c.q("paperlessEnrollmentSelection", "login.preferencesTO.paperlessEnrollmentSelection").toUpperCase();
        if (!choice.matches("ENROLLED|ENROLL|NOT_ENROLLED|UNENROLL")) throw fail("DATA_VALIDATION_ERROR");
        boolean on = choice.startsWith("ENROLL");
        JsonObject a = account(s);
        if (on && "BAD".equals(J.str(J.obj(a, "email"), "bounceCode"))) throw fail("DATA_VALIDATION_ERROR");
        a.addProperty("paperless", on);
        store.record("paperless", user(s), new com.google.gson.JsonPrimitive(choice));
        return reply(ok("SUCCESS"));
    }

    private AccountServer.Reply transactions(Call c) {
        JsonObject a = account(signedIn(c));
        store.settle(a);
        JsonArray list = Store.transactions(a);
        JsonObject o = ok("ACC_GET_TRANSACTION_SUCCESS");
        JsonObject holder = new JsonObject();
        holder.add("transactions", list);
        resp(o).add("transactionList", holder);
        resp(o).add("transactions", list);
        return reply(o);
    }

    private AccountServer.Reply statements(Call c) {
        JsonArray list = Store.out(J.arr(account(signedIn(c)), "statements")).getAsJsonArray();
        JsonObject o = ok("ACC_GET_STATEMENT_SUCCESS");
        JsonObject holder = new JsonObject();
        holder.add("statements", list);
        resp(o).add("statementList", holder);
        resp(o).add("statements", list);
        return reply(o);
    }

    private AccountServer.Reply statementContent(Call c) {
        JsonObject a = account(signedIn(c));
        checkAccountId(c, a);
        byte[] pdf = store.statementPdf(a, c.q("tid"));
        if (pdf == null) throw fail("DATA_VALIDATION_ERROR");
        return new AccountServer.Reply(200, "application/pdf", pdf);
    }

    private static void checkAccountId(Call c, JsonObject a) {
        String id = c.q("accountIdentifier.accountId");
        if (!id.isEmpty() && !id.equals(J.str(a, "accountId"))) throw fail("DATA_VALIDATION_ERROR");
    }

    // ---- payments

    private static boolean abaValid(String r) {
        if (!r.matches("\\d{9}")) return false;
        int[] w = {3, 7, 1};
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (r.charAt(i) - '0') * w[i % 3];
        return sum % 10 == 0 && !r.startsWith("5");
    }

    private AccountServer.Reply addBankAccount(Call c) {
        Store.Session s = signedIn(c);
        JsonObject a = account(s);
        checkAccountId(c, a);
        String routing = c.q("bankAccount.routingNo"), number = c.q("bankAccount.accountNo");
        if (!abaValid(routing)) throw fail("BANKACC_ACH_INVALID_ROUTING_NO");
        if (!number.matches("\\d{4,17}") || number.matches("0+")) throw fail("BANKACC_ACH_INVALID_CHECK_ACCOUNT_NO");
        for (JsonElement r : J.arr(a, "returnedBankAccounts")) if (r.getAsString().equals(routing + ":" + number)) throw fail("BANKACC_ACH_RETURN_CHECK");
        JsonArray banks = J.arr(a, "bankAccounts");
        for (JsonElement e : banks) {
            JsonObject b = e.getAsJsonObject();
            if (routing.equals(J.str(b, "_routingNo")) && number.equals(J.str(b, "_accountNo"))) throw fail("BANKACC_ACCOUNT_ALREADY_ON_FILE");
        }
        if (banks.size() >= Store.MAX_BANK_ACCOUNTS) throw fail("BANKACC_ADD_MAX_LIMIT_FAILURE");
        JsonObject b = J.o("bankAccountId", "BA" + store.nextNumber(), "nickname", c.q("bankAccount.nickname"),
                "accountEndingIn", number.substring(number.length() - 4), "routingEndingIn", routing.substring(5), "status", "0",
                "lastUpdated", System.currentTimeMillis(), "_routingNo", routing, "_accountNo", number);
        banks.add(b);
        JsonObject o = ok("SUCCESS");
        resp(o).add("bankAccounts", Store.out(banks));
        return reply(o);
    }

    private AccountServer.Reply scheduledPayments(Call c) {
        JsonObject a = account(signedIn(c));
        store.settle(a);
        JsonObject o = ok("SUCCESS");
        resp(o).add("scheduledPayments", Store.out(J.arr(a, "scheduledPayments")));
        return reply(o);
    }

    private static JsonObject findPayment(JsonObject a, String id) {
        for (JsonElement e : J.arr(a, "scheduledPayments")) if (id.equals(J.str(e.getAsJsonObject(), "scheduledPaymentId"))) return e.getAsJsonObject();
        return null;
    }

    /** Checks the payOnline part of a submit or update and writes it into p. */
    private void fillPayment(Call c, Store.Session s, JsonObject p, boolean update) {
        JsonObject a = account(s);
        checkAccountId(c, a);
        if (!J.bool(J.obj(a, "userFlags"), "isBPATermsAgreed")) throw fail("DATA_VALIDATION_ERROR");
        JsonObject bank = null;
        String bankId = c.q("payOnline.bankAccount.bankAccountId");
        for (JsonElement e : J.arr(a, "bankAccounts")) if (bankId.equals(J.str(e.getAsJsonObject(), "bankAccountId"))) bank = e.getAsJsonObject();
        if (bank == null) throw fail(update ? "UPDATE_PAYMENT_EXISTING_PAYMENT_METHOD_NOT_FOUND" : "BANKACC_UPDATE_FAILURE");
        if (J.text(bank, "status").matches("[123]")) throw fail("UPDATE_PAYMENT_BANk_ACCOUNT_FLAGGED");
        long date = Store.parseDate(c.q("payOnline.tranDate")), today = Store.dayStart(System.currentTimeMillis());
        if (date < 0) throw fail("DATA_VALIDATION_ERROR");
        if (Store.dayStart(date) < today) throw fail("UPDATE_PAYMENT_NOT_ACCEPTED_TODAY");
        if (Store.dayStart(date) > today + 365 * Store.DAY) throw fail("DATA_VALIDATION_ERROR");
        double amount;
        try {
            amount = Store.cents(Double.parseDouble(c.q("payOnline.amount").replaceAll("[$,]", "")));
        } catch (NumberFormatException e) {
            throw fail("DATA_VALIDATION_ERROR");
        }
        double balance = J.num(J.obj(J.obj(store.accountView(a, user(s)), "accountHistoryData"), "unbilledData"), "balanceAllPlans", 0);
        if (!(amount > 0) || amount > balance + (update ? J.num(p, "amount", 0) : 0)) throw fail("DATA_VALIDATION_ERROR");
        for (JsonElement e : J.arr(a, "scheduledPayments")) {
            JsonObject other = e.getAsJsonObject();
            if (other != p && J.num(other, "amount", 0) == amount && bankId.equals(J.str(other, "bankAccountId"))
                    && Store.dayStart(other.get("tranDate").getAsLong()) == Store.dayStart(date)) throw fail("PAYONLINE_PAYMENT_ALREADY_EXISTS");
        }
        String routing = J.str(bank, "_routingNo"), number = J.str(bank, "_accountNo");
        J.put(p, "amount", amount, "tranDate", Store.dayStart(date) + Store.DAY / 2, "entryDate", System.currentTimeMillis(),
                "status", "Scheduled", "achStatus", "0", "sourceId", "WEB", "nickname", J.str(bank, "nickname"),
                "checkingEndingIn", J.str(bank, "accountEndingIn"), "routingEndingIn", Integer.parseInt(routing.substring(5)),
                "bankAccountId", bankId, "routingNo", routing, "checkingAccNo", Integer.parseInt(number.substring(number.length() - 4)),
                "description", "Online payment", "glOriginCd", 85);
    }

    private AccountServer.Reply submitPayment(Call c) {
        Store.Session s = signedIn(c);
        JsonObject p = new JsonObject();
        p.addProperty("scheduledPaymentId", "SP" + store.nextNumber());
        fillPayment(c, s, p, false);
        JsonObject a = account(s);
        J.arr(a, "scheduledPayments").add(p);
        store.settle(a);
        return reply(ok("SUCCESS"));
    }

    private JsonObject changeablePayment(Call c, JsonObject a, boolean delete) {
        JsonObject p = findPayment(a, c.q("pendingPayment.scheduledPaymentId"));
        if (p == null) throw fail(delete ? "DATA_VALIDATION_ERROR" : "UPDATE_PAYMENT_UPDATE_FAILURE");
        if ("Processing".equals(J.str(p, "status"))) throw fail(delete ? "DELETE_PAYMENT_ERROR_ALREADY_PROCESSING" : "UPDATE_PAYMENT_ALREADY_PROCESSING");
        if (!"Scheduled".equals(J.str(p, "status")) || "COL".equals(J.str(p, "sourceId"))) throw fail("UPDATE_PAYMENT_PAYMENT_CANNOT_BE_MODIFIED");
        return p;
    }

    private AccountServer.Reply updatePayment(Call c) {
        Store.Session s = signedIn(c);
        JsonObject a = account(s);
        store.settle(a);
        fillPayment(c, s, changeablePayment(c, a, false), true);
        store.settle(a);
        return reply(ok("SUCCESS"));
    }

    private AccountServer.Reply deletePayment(Call c) {
        JsonObject a = account(signedIn(c));
        store.settle(a);
        J.arr(a, "scheduledPayments").remove(changeablePayment(c, a, true));
        return reply(ok("SUCCESS"));
    }

    private AccountServer.Reply billPayAgreement(Call c) {
        Store.Session s = signedIn(c);
        J.obj(account(s), "userFlags").addProperty("isBPATermsAgreed", "true");
        store.record("billPayAgreement", user(s), new com.google.gson.JsonPrimitive(Store.format(System.currentTimeMillis())));
        return reply(ok("SUCCESS"));
    }

    // ---- registration

    private JsonObject registrableAccount(Call c) {
        JsonObject a = store.accounts.get(digits(c.q("accountNo")));
        if (a == null) throw fail("LOGIN_FORGOT_USERNAME_INVALID_ACCOUNT_NUMBER");
        if (!identityMatches(a, c.q("idType"), c.q("idValue"), c.q("zip"))) throw fail("DATA_VALIDATION_ERROR");
        if (store.userOfAccount(J.str(a, "accountNo")) != null) throw fail("REGISTRATION_FAILURE_ALREADY_REGISTERED");
        return a;
    }

    private AccountServer.Reply validateAccount(Call c) {
        JsonObject a = registrableAccount(c);
        JsonObject email = J.obj(a, "email");
        JsonObject reg = J.o("accountHandleTO", J.o("division", (int) J.num(a, "division", 1)), "email", J.str(email, "email"),
                "emailStatus", J.str(email, "bounceCode"), "mobilePhone", Store.cellPhone(a));
        JsonObject o = ok("SUCCESS");
        resp(o).add("registration", reg);
        resp(o).add("email", email.deepCopy());
        resp(o).addProperty("mobilePhone", Store.cellPhone(a));
        return reply(o);
    }

    private AccountServer.Reply checkUsername(Call c) {
        String name = c.q("webUser.username", "username", "userName");
        if (!name.isEmpty() && store.user(name) != null) throw fail("ECSUSERNAME_NOT_AVAILABLE");
        return reply(ok("SUCCESS"));
    }

    private AccountServer.Reply register(Call c) {
        JsonObject a = registrableAccount(c);
        String username = c.q("webUser.username"), password = J.find(c.req, "webUser.password");
        if (!username.matches("[A-Za-z0-9._@-]{5,30}")) throw fail("DATA_VALIDATION_ERROR");
        if (store.user(username) != null) throw fail("ECSUSERNAME_NOT_AVAILABLE");
        if (!validPassword(password, username)) throw fail("LOGIN_PASSWORD_BAD_FORMAT");
        String email = c.q("email");
        if (email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !email.equalsIgnoreCase(J.str(J.obj(a, "email"), "email"))) {
            J.obj(a, "email").addProperty("email", email);
            J.obj(a, "email").addProperty("bounceCode", "GOOD");
        }
        String cell = digits(c.q("mobilePhone.number"));
        if (!J.bool(c.req, "skipMobilePhone") && cell.length() >= 10) {
            JsonArray phones = J.arr(a, "phones");
            for (int i = phones.size() - 1; i >= 0; i--) if ("CP".equals(J.str(phones.get(i).getAsJsonObject(), "type"))) phones.remove(i);
            JsonObject ph = new JsonObject();
            ph.addProperty("type", "CP");
            ph.addProperty("number", cell);
            phones.add(ph);
        }
        JsonObject u = new JsonObject();
        u.addProperty("username", username);
        u.addProperty("password", password);
        u.addProperty("accountNo", J.str(a, "accountNo"));
        u.add("devices", new JsonArray());
        store.users.put(username.toLowerCase(), u);
        if (!c.q("accountIdentifier.deviceId").isEmpty()) trust(u, c.q("accountIdentifier.deviceId"));   // identity just proven
        Store.Session s = store.newSession(u, "signed-in", true);
        JsonObject o = ok("SUCCESS");
        resp(o).add("account", store.accountView(a, u));
        resp(o).addProperty("sessionID", s.id);
        return withCookie(o, c, s);
    }

    // ---- rewards

    private AccountServer.Reply certificates(Call c) {
        JsonElement list = Store.out(J.arr(account(signedIn(c)), "certificates"));
        JsonObject o = ok("SUCCESS");
        JsonObject mosaic = new JsonObject();
        mosaic.add("rewardsCertificateList", list);
        resp(o).add("mosaicRewards", mosaic);
        resp(o).add("rewardsCertificateList", list);
        return reply(o);
    }

    private AccountServer.Reply rewardsActivity(Call c) {
        JsonObject a = account(signedIn(c));
        store.settle(a);
        JsonObject mosaic = store.rewardsSummary(a);
        mosaic.add("pointRewardsTransactionList", Store.pointsTransactions(a));
        JsonObject o = ok("SUCCESS");
        resp(o).add("mosaicRewards", mosaic);
        return reply(o);
    }

    // ---- calls that record or notify

    private AccountServer.Reply notice(Call c, String op) {
        Store.Session s = signedIn(c);
        JsonObject u = user(s);
        switch (op) {
            case "enroll":
                account(s).addProperty("mobileEnrolled", true);
                break;
            case "recordauthfeaturestate":
                J.obj(u, "featureStates").addProperty(c.q("feature"), c.q("state"));
                break;
            case "notifypinchange":
                store.send(u, "EMAIL", "PIN changed", "The PIN for signing in on your device was changed.");
                break;
            case "sendagreementforauthenticateduser":
                store.send(u, "EMAIL", c.q("title"), c.q("htmlContent"));
                store.record(op, u, c.req);
                return reply(ok("SEND_AGREEMENT_SUCCESS"));
            default:
                break;
        }
        store.record(op, u, c.req);
        return reply(ok("SUCCESS"));
    }
}
