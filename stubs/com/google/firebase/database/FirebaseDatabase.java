// Stand-in for Firebase Realtime Database, written for this project: one in-memory tree of
// values, seeded from the JSON file named by the system property firebase.data.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the whole database as one in-memory tree of nested HashMaps, which DatabaseReference and
 * Query read and change through the package-private methods. Each write then posts a fresh
 * snapshot to the main looper for every kept listener whose path lies above or below a changed
 * path.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Object app;
    private Map<String, Object> root = new HashMap<>();
    private final List<Listen> listens = new ArrayList<>();

    private FirebaseDatabase(Object app) {
        this.app = app;
        String file = System.getProperty("firebase.data");
        if (file != null && new File(file).isFile()) {
            try {
                String text = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
                Object value = fromJson(new JSONTokener(text).nextValue());
                if (value instanceof Map) {
                    root = asNode(value);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Can't read firebase.data file " + file, e);
            }
        }
    }

    /**
     * The database of the running app. A new app (under Robolectric: each test has its own
     * Application) gets a fresh database, read again from the data file and with no listeners.
     */
    public static synchronized FirebaseDatabase getInstance() {
        Object app = currentApplication();
        // The real library keeps one instance for the default app for the life of the process.
        // Here, a different Application object replaces the instance, which drops every value
        // written so far and every listener.
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    // ---- package-private machinery used by Query, DatabaseReference and DataSnapshot ----

    /** A copy of the value at path: null, a leaf, or a fresh Map. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    synchronized void write(List<String> path, Object value) {
        put(path, normalise(value));
        fire(Collections.singletonList(path));
    }

    synchronized void update(List<String> path, Map<String, Object> values) {
        List<List<String>> changed = new ArrayList<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            List<String> p = new ArrayList<>(path);
            p.addAll(split(e.getKey()));
            put(p, normalise(e.getValue()));
            changed.add(p);
        }
        fire(changed);
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean keep) {
        if (keep) {
            listens.add(new Listen(query, listener));
        }
        deliver(query, listener);
    }

    synchronized void unlisten(Query query, ValueEventListener listener) {
        for (Iterator<Listen> it = listens.iterator(); it.hasNext(); ) {
            Listen l = it.next();
            if (l.listener == listener && l.query.path.equals(query.path)) {
                it.remove();
            }
        }
    }

    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = value instanceof Map ? asNode(value) : new HashMap<String, Object>();
            return;
        }
        List<Map<String, Object>> nodes = new ArrayList<>();
        Map<String, Object> node = root;
        nodes.add(node);
        for (String key : path.subList(0, path.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new HashMap<String, Object>();
                node.put(key, next);
            }
            node = asNode(next);
            nodes.add(node);
        }
        String last = path.get(path.size() - 1);
        if (value != null) {
            node.put(last, value);
            return;
        }
        node.remove(last);
        for (int i = nodes.size() - 1; i > 0 && nodes.get(i).isEmpty(); i--) {
            nodes.get(i - 1).remove(path.get(i - 1));
        }
    }

    private void fire(List<List<String>> changed) {
        for (Listen l : new ArrayList<>(listens)) {
            for (List<String> p : changed) {
                if (startsWith(l.query.path, p) || startsWith(p, l.query.path)) {
                    deliver(l.query, l.listener);
                    break;
                }
            }
        }
    }

    private void deliver(Query query, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read(query.path), query.orderBy);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static final class Listen {
        final Query query;
        final ValueEventListener listener;

        Listen(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    // ---- values ----

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object value) {
        return (Map<String, Object>) value;
    }

    /** Deep copy: nodes become fresh HashMaps, leaves are shared (they are immutable). */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : asNode(value).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    /** The value as Firebase stores it; null for nothing (an empty map is nothing too). */
    private static Object normalise(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = normalise(e.getValue());
                if (v != null) {
                    out.put(String.valueOf(e.getKey()), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        // The real setValue also accepts Lists and plain Java objects, mapping their fields to
        // children. This stub throws for anything but Strings, Booleans, numbers, Characters and
        // Maps.
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> out = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                Object v = fromJson(o.get(key));
                if (v != null) {
                    out.put(key, v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            Map<String, Object> out = new HashMap<>();
            for (int i = 0; i < a.length(); i++) {
                Object v = fromJson(a.get(i));
                if (v != null) {
                    out.put(String.valueOf(i), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (json instanceof Number) {
            Number n = (Number) json;
            double d = n.doubleValue();
            boolean integral = n instanceof Integer || n instanceof Long || n instanceof Short
                    || n instanceof Byte || (d == Math.rint(d) && Math.abs(d) < 9.0e18);
            return integral ? (Object) n.longValue() : (Object) d;
        }
        if (json instanceof String || json instanceof Boolean) {
            return json;
        }
        return null; // JSONObject.NULL
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
