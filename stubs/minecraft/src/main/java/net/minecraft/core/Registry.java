// Stand-in for Minecraft's Registry: values and their ids, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> implements Iterable<T> {
    private final Map<T, String> keys = new LinkedHashMap<>();

    public <V extends T> V register(String id, V value) {
        keys.put(value, "minecraft:" + id);
        return value;
    }

    public String getKey(T value) { return keys.get(value); }

    @Override
    public Iterator<T> iterator() { return keys.keySet().iterator(); }
}
