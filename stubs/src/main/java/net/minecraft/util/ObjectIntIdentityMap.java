package net.minecraft.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the game's id map: objects numbered in the order they were put.
 */
public class ObjectIntIdentityMap<T> implements Iterable<T> {
    private final List<T> byId = new ArrayList<>();

    /** add */
    public void func_195867_b(T value) {
        byId.add(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.iterator();
    }
}
