// Stand-in for GeckoLib's GeoModel: where an animatable's geo, texture and animations are; bakes the geo file's bones.
package software.bernie.geckolib.model;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.resources.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.core.animatable.*;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, BakedGeoModel> baked = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Reads the geo JSON from the classpath on first use rather than from GeckoLib's cache, which
     * is filled at resource reload, and keeps only bone names and parents, with no cubes or
     * pivots.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return baked.computeIfAbsent(location, l -> {
            try (InputStream in = getClass().getResourceAsStream("/assets/" + l.getNamespace() + "/" + l.getPath())) {
                JsonObject geometry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
                Map<String, GeoBone> bones = new HashMap<>();
                List<GeoBone> top = new ArrayList<>();
                for (JsonElement element : geometry.getAsJsonArray("bones")) {
                    JsonObject json = element.getAsJsonObject();
                    GeoBone parent = json.has("parent") ? bones.get(json.get("parent").getAsString()) : null;
                    GeoBone bone = new GeoBone(parent, json.get("name").getAsString());
                    bones.put(bone.getName(), bone);
                    if (parent == null) top.add(bone);
                }
                return new BakedGeoModel(top);
            } catch (Exception e) {
                throw new IllegalStateException("Unable to load geo model " + l, e);
            }
        });
    }
}
