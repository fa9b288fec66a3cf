package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase realtime database SDK, which is not served: one tree of values kept in
 * memory for the life of the process, reached by slash-separated paths through DatabaseReference.
 * A node is a Map of children; a leaf is a String, Long, Double or Boolean; storing null removes
 * a node (and parents left empty). The licence server's stand-in always refuses: under r/keys
 * nothing is ever read (reads come back empty) and nothing is written (writes fail).
 */
public class FirebaseDatabase {

    static final String LICENCE_KEYS_PATH = "r/keys";

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Accepted at any time; the tree stays in memory either way. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path != null) {
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    static boolean isLicenceKeyPath(List<String> path) {
        return String.join("/", path).concat("/").startsWith(LICENCE_KEYS_PATH + "/");
    }

    /** A deep copy of the value at the path, or null when there is none. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String part : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return copy(node);
    }

    /** Stores a (normalized) value at the path; null removes the node. */
    synchronized void write(List<String> path, Object value) {
        Object normalized = normalize(value);
        if (path.isEmpty()) {
            root.clear();
            if (normalized instanceof Map) {
                root.putAll(asMap(normalized));
            }
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (String part : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object child = node.get(part);
            if (!(child instanceof Map)) {
                if (normalized == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                node.put(part, child);
            }
            node = asMap(child);
        }
        String last = path.get(path.size() - 1);
        if (normalized == null) {
            node.remove(last);
            // Parents left empty disappear, as in the real database.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        } else {
            node.put(last, normalized);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    /** Integers are kept as Long and floats as Double; maps are copied, empty ones dropped. */
    private static Object normalize(Object value) {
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
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    copy.put(String.valueOf(entry.getKey()), child);
                }
            }
            return copy.isEmpty() ? null : copy;
        }
        throw new DatabaseException("Cannot store a value of type " + value.getClass().getName());
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : asMap(node).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue()));
            }
            return Collections.unmodifiableMap(copy);
        }
        return node;
    }
}
