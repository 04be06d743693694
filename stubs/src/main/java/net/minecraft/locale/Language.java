// Stand-in for Minecraft's Language: the en_us lang files of each namespace, and %s formatting.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;

public class Language {
    private static final Map<String, String> TABLE = new HashMap<>();

    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) TABLE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        } catch (Exception e) {
            throw new IllegalStateException("Bad lang file of " + namespace, e);
        }
    }

    /**
     * A missing argument makes String.format throw, whereas Minecraft shows the text without
     * substitution.
     */
    public static String format(String key, Object... args) { return String.format(TABLE.getOrDefault(key, key), args); }
}
