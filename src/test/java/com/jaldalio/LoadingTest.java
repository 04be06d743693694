/*
 * Checks that loading the mod leaves its registries, network channel, key binding, renderers,
 * resource pack, creative tab and command in place, and that the command's phase argument is
 * range-checked. Most assertions look an object up by its mod id and compare it with the mod's own
 * holder, so a wrong id or a missed registration fails.
 */
package com.jaldalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldalio.block.ModBlocks;
import com.jaldalio.block.entity.ModBlockEntities;
import com.jaldalio.client.ClientKeybinds;
import com.jaldalio.client.DoppelgangerRenderer;
import com.jaldalio.client.ModMenuTypes;
import com.jaldalio.client.SurvivorRenderer;
import com.jaldalio.item.ModItems;
import com.jaldalio.network.ModNetwork;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends HostTest {
    @Test
    void theLoaderRegistersEveryPartOfTheMod() {
        // Each of the seven item ids must resolve to a registered item, and the id doubles as the
        // failure message.
        for (String item : new String[] {"shotgun", "shell", "special_shell", "corrupted_shell", "jump_shell", "soul", "ammo_converter"}) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("jaldalio", item)), item);
        }
        // Block, block entity type, menu and sound are compared with the mod's holders, so both
        // the id and the registration must match.
        assertEquals(ModBlocks.AMMO_CONVERTER.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("jaldalio", "ammo_converter")));
        assertEquals(ModBlockEntities.AMMO_CONVERTER.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("jaldalio", "ammo_converter")));
        assertEquals(ModMenuTypes.AMMO_CONVERTER_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("jaldalio", "ammo_converter_menu")));
        assertEquals(ModSounds.HEAVY_BREATHING.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("jaldalio", "heavy_breathing")));
        // Default attribute values are checked for both entity types, 0.4 and 0.25.
        assertEquals(0.4, ModEntities.DOPPELGANGER.get().defaultAttributes.getBaseValue(Attributes.f_22279_));
        assertEquals(0.25, ModEntities.SURVIVOR.get().defaultAttributes.getBaseValue(Attributes.f_22279_));
        // Three message types are expected on the network channel.
        assertEquals(3, ModNetwork.CHANNEL.messages.size());
        assertTrue(KeyMapping.ALL.contains(ClientKeybinds.RELOAD_KEY));
        assertInstanceOf(DoppelgangerRenderer.class, mc.entityRenderers.get(ModEntities.DOPPELGANGER.get()).create(new EntityRendererProvider.Context()));
        assertInstanceOf(SurvivorRenderer.class, mc.entityRenderers.get(ModEntities.SURVIVOR.get()).create(new EntityRendererProvider.Context()));
        // The resource pack is found by both its id and its display title.
        assertTrue(mc.packs.stream().anyMatch(p -> p.getId().equals("jaldalio:golden_days") && p.getTitle().getString().equals("Golden Days")));
        // The reset command succeeds with result 1 and a confirmation line.
        assertEquals(1, run("/indev reset"));
        assertEquals("Horror state has been reset.", lastMessage());

        // The creative tab lists one of each item, in the same order as the id list above.
        assertEquals("[1 jaldalio:shotgun, 1 jaldalio:shell, 1 jaldalio:special_shell, 1 jaldalio:corrupted_shell, 1 jaldalio:jump_shell, "
                + "1 jaldalio:soul, 1 jaldalio:ammo_converter]", ModItems.JALDALIO_TAB.get().getDisplayItems().toString());
    }

    @Test
    void aCommandOutOfRangeIsRefused() {
        // The phase argument is capped at 5, so 9 is refused with result 0 and the parser's
        // message.
        assertEquals(0, run("/indev phase 9"));
        assertEquals("Integer must not be more than 5, found 9", lastMessage());
    }
}
