// Stand-in for Minecraft's ServerAdvancementManager: advancements read from data/<namespace>/advancements/<path>.json.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.*;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

    public Advancement m_136041_(ResourceLocation id) {
        return loaded.computeIfAbsent(id, key -> {
            try (InputStream in = getClass().getResourceAsStream("/data/" + key.getNamespace() + "/advancements/" + key.getPath() + ".json")) {
                if (in == null) return null;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                String title = json.has("display") ? json.getAsJsonObject("display").get("title").getAsString() : key.toString();
                return new Advancement(key, title, json.getAsJsonObject("criteria").keySet());
            } catch (Exception e) {
                throw new IllegalStateException("Bad advancement " + key, e);
            }
        });
    }
}
