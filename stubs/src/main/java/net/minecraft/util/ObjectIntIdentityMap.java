package net.minecraft.util;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's id map: objects numbered in the order they were put.
 */
public class ObjectIntIdentityMap<T> implements Iterable<T> {
    private final Map<T, Integer> ids = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    /** add */
    public void func_195867_b(T value) {
        ids.put(value, byId.size());
        byId.add(value);
    }

    /** getId, -1 if absent */
    public int func_148757_b(T value) {
        return ids.getOrDefault(value, -1);
    }

    /** getByValue, null if absent */
    public T func_148745_a(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.iterator();
    }
}
