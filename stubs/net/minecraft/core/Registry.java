// Stand-in for Minecraft's Registry: values by id, one map per registry key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>());
    }

    /**
     * Replaces an existing id silently, unlike Minecraft, which rejects duplicates and
     * registration after freezing.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        values.put(id, value);
        return value;
    }

    public Set<ResourceLocation> keySet() { return values.keySet(); }
    public T get(ResourceLocation id) { return values.get(id); }

    public ResourceLocation getKey(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
