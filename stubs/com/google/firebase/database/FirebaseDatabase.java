/*
 * Stand-in for the Firebase Realtime Database SDK, which no registry here serves: one in-memory
 * tree for the whole process. At the first getInstance() it is loaded from the JSON file that the
 * system property firebase.stub.data names, if any.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            boolean numberA = a.matches("\\d{1,9}"), numberB = b.matches("\\d{1,9}");
            if (numberA && numberB) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
            if (numberA != numberB) return numberA ? -1 : 1;
            return a.compareTo(b);
        }
    };

    private static FirebaseDatabase instance;

    /** A String, Number, Boolean or a TreeMap of children; a stored map is never changed again. */
    private Object root;
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCount;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.stub.data");
            if (file != null) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                    instance.root = fromJson(new JSONObject(json));
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("Cannot load " + file, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized DataSnapshot snapshot(String path) {
        DataSnapshot rootSnapshot = new DataSnapshot(null, root);
        return path.isEmpty() ? rootSnapshot : rootSnapshot.child(path);
    }

    synchronized void setValue(String path, Object value) {
        root = put(root, segments(path), 0, toTree(value));
        for (final Map.Entry<String, ValueEventListener> listener : listeners) {
            String at = listener.getKey();
            // This fires for any write on a related path even when the value there did not change,
            // while the Firebase SDK raises a value event only when the data under the listener
            // changes.
            if (at.isEmpty() || path.isEmpty() || at.equals(path) || at.startsWith(path + "/") || path.startsWith(at + "/")) {
                final DataSnapshot snapshot = snapshot(at);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getValue().onDataChange(snapshot);
                    }
                });
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        listener.onDataChange(snapshot(path));
    }

    synchronized void removeListener(ValueEventListener listener) {
        for (Iterator<Map.Entry<String, ValueEventListener>> it = listeners.iterator(); it.hasNext(); ) {
            if (it.next().getValue() == listener) it.remove();
        }
    }

    /** A key that sorts after every key pushed before it: the time, then a count within it. */
    synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        // These keys are plain digits, while the Firebase SDK's push ids are 20 characters from
        // its own alphabet, with random characters after the encoded time.
        return String.format("-%013d%05d", now, pushCount);
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Copies the maps along the path, so snapshots already handed out keep their values. */
    private static Object put(Object node, String[] path, int depth, Object value) {
        if (depth == path.length) return value;
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) children.putAll((Map<String, Object>) node);
        Object child = put(children.get(path[depth]), path, depth + 1, value);
        if (child == null) children.remove(path[depth]);
        else children.put(path[depth], child);
        return children.isEmpty() ? null : children;
    }

    /** Strings, numbers and booleans stay as they are; maps and beans (by their getters) become children. */
    private static Object toTree(Object value) {
        // Numbers keep their own boxed type here, while the Firebase SDK reads whole numbers back
        // as Long and other numbers as Double.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Object child = toTree(entry.getValue());
                    if (child != null) children.put(String.valueOf(entry.getKey()), child);
                }
            } else {
                // Only public getters are read here, so a List, which has none, is stored as
                // nothing, while the Firebase SDK stores list items under 0, 1 and so on and also
                // reads public fields.
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0 && !name.equals("getClass")) {
                        Object child = toTree(getter.invoke(value));
                        if (child != null) children.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), child);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + value.getClass().getName(), e);
        }
        return children.isEmpty() ? null : children;
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json == JSONObject.NULL) return null;
        Map<String, Object> map = new TreeMap<>();
        if (json instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
        } else if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) map.put(String.valueOf(i), fromJson(((JSONArray) json).get(i)));
        } else {
            return json;
        }
        return toTree(map);
    }
}
