// Stand-in for Minecraft's ItemRenderer: a builtin/entity item model is drawn by the item's custom renderer.
package net.minecraft.client.renderer.entity;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.*;
import java.io.*;
import java.nio.charset.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.client.extensions.common.*;
import net.minecraftforge.registries.*;

public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        try (InputStream in = getClass().getResourceAsStream("/assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json")) {
            if (in == null) return;
            JsonObject model = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only builtin/entity items are drawn, by their custom renderer; other item models
            // draw nothing here, unlike the game.
            if (model.has("parent") && model.get("parent").getAsString().equals("builtin/entity")) {
                IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, context, poseStack, buffers, light, overlay);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
