/*
 * Stand-in for the plug-in's remote account backend, used by tests and the start command:
 * small JSON helpers over Gson's tree (a missing member reads as null, 0, false or empty).
 */
package accountserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class J {

    private J() {
    }

    /** An object from key, value pairs (strings, numbers, booleans, JSON elements or null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** Copies pairs into an existing object. */
    static JsonObject put(JsonObject target, Object... kv) {
        for (java.util.Map.Entry<String, JsonElement> e : o(kv).entrySet()) target.add(e.getKey(), e.getValue());
        return target;
    }

    /** The member object; a missing one is created and attached, so changes persist. */
    static JsonObject obj(JsonObject o, String k) {
        if (o == null) return new JsonObject();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        JsonObject n = new JsonObject();
        if (e == null || e.isJsonNull()) o.add(k, n);
        return n;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (o == null) return new JsonArray();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray n = new JsonArray();
        if (e == null || e.isJsonNull()) o.add(k, n);
        return n;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A trimmed string, "" when missing. */
    static String text(JsonObject o, String k) {
        String s = str(o, k);
        return s == null ? "" : s.trim();
    }

    static double num(JsonObject o, String k, double d) {
        try {
            String s = str(o, k);
            return s == null || s.trim().isEmpty() ? d : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return d;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return Boolean.parseBoolean(str(o, k));
    }

    /** The first non-null string among the paths, each a dotted member path. */
    static String find(JsonObject o, String... paths) {
        for (String p : paths) {
            JsonObject cur = o;
            String[] parts = p.split("\\.");
            for (int i = 0; i < parts.length - 1 && cur != null; i++) {
                JsonElement e = cur.get(parts[i]);
                cur = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
            }
            String v = str(cur, parts[parts.length - 1]);
            if (v != null) return v;
        }
        return null;
    }
}
