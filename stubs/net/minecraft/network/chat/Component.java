// Stand-in for the game's text component: a literal text, or a key translated from the loaded lang
// file when its string is asked for.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final String literal;

    private Component(String key, String literal) {
        this.key = key;
        this.literal = literal;
    }

    /**
     * Adds the entries of a lang file, a JSON object from key to text.
     */
    public static void loadLanguage(Reader reader) {
        LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
    }

    public static Component m_237115_(String key) {
        return new Component(key, null);
    }

    public static Component m_237113_(String text) {
        return new Component(null, text);
    }

    /**
     * A key missing from the lang file shows as itself.
     */
    public String getString() {
        return key == null ? literal : LANGUAGE.getOrDefault(key, key);
    }
}
