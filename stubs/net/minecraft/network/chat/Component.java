// Stand-in for Minecraft's Component: a translation from assets/<ns>/lang/en_us.json, else the key.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    public static Component empty() { return new Component("", new Object[0]); }

    /**
     * The namespace is the key's second part, e.g. "screen.yaricks_plushies.peluche.title".
     */
    public String getString() {
        String[] parts = key.split("\\.");
        // Reads the language file named by the key's second part; Minecraft uses its loaded
        // language for every key.
        String pattern = parts.length < 2 ? key : language(parts[1]).getOrDefault(key, key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) { values[i] = args[i] instanceof Component component ? component.getString() : args[i]; }
        // String.format accepts any specifier and throws on bad ones; Minecraft handles only %s
        // and %n$s arguments.
        return String.format(pattern, values);
    }

    private static Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            try (InputStream in = Component.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
                return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
            } catch (java.io.IOException exception) { return Map.of(); }
        });
    }
}
