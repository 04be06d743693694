// Stand-in for Minecraft's Pack: a resource or data pack, made only when its pack.mcmeta reads.
package net.minecraft.server.packs.repository;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.packs.*;

public class Pack {
    private final String id, description;
    private final Component title;
    private final boolean required;
    private final Position position;

    private Pack(String id, Component title, String description, boolean required, Position position) {
        this.id = id; this.title = title; this.description = description; this.required = required; this.position = position;
    }

    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        try (InputStream in = resources.open(id).getRootResource("pack.mcmeta")) {
            JsonObject pack = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
            pack.get("pack_format").getAsInt();
            return new Pack(id, title, pack.get("description").getAsString(), required, position);
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() { return id; }
    public Component getTitle() { return title; }
    public String getDescription() { return description; }
    public boolean isRequired() { return required; }
    public Position getDefaultPosition() { return position; }

    public enum Position { TOP, BOTTOM }

    @FunctionalInterface
    public interface ResourcesSupplier { PathPackResources open(String id); }
}
