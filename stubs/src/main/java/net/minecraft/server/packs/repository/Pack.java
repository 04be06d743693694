// Stand-in for Minecraft's Pack: a resource or data pack, made only when its pack.mcmeta reads.
package net.minecraft.server.packs.repository;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.packs.*;

public class Pack {
    private final String id;
    private final Component title;

    private Pack(String id, Component title) { this.id = id; this.title = title; }

    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        // Only checks that the metadata parses; the other arguments are dropped, while Minecraft
        // keeps them on the pack.
        try (InputStream in = resources.open(id).getRootResource("pack.mcmeta")) {
            JsonObject pack = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
            pack.get("pack_format").getAsInt();
            pack.get("description").getAsString();
            return new Pack(id, title);
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() { return id; }
    public Component getTitle() { return title; }

    public enum Position { TOP }

    @FunctionalInterface
    public interface ResourcesSupplier { PathPackResources open(String id); }
}
