// Stand-in for Minecraft's Language: the en_us lang files of each namespace, and %s formatting.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import java.util.regex.*;

public class Language {
    private static final Map<String, String> TABLE = new HashMap<>();
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s");

    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) TABLE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        } catch (Exception e) {
            throw new IllegalStateException("Bad lang file of " + namespace, e);
        }
    }

    public static String format(String key, Object... args) {
        Matcher m = ARGUMENT.matcher(TABLE.getOrDefault(key, key));
        StringBuilder out = new StringBuilder();
        for (int next = 0; m.find(); ) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            m.appendReplacement(out, Matcher.quoteReplacement(index < args.length ? String.valueOf(args[index]) : ""));
        }
        return m.appendTail(out).toString();
    }
}
