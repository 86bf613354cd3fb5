// Stand-in for Minecraft's CompoundTag: named values in a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public void put(String key, CompoundTag value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putUUID(String key, UUID value) { values.put(key, value); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
    /**
     * Only an Integer counts here; Minecraft also reads other numeric tags, such as a stored
     * boolean, as an int.
     */
    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean value && value; }
    public UUID getUUID(String key) { return (UUID) values.get(key); }
}
