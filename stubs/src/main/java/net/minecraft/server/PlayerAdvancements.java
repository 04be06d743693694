// Stand-in for Minecraft's PlayerAdvancements: a player's progress; finishing one is announced in chat.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public AdvancementProgress m_135996_(Advancement advancement) { return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.getCriteria())); }

    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress p = m_135996_(advancement);
        if (!p.grantProgress(criterion)) return false;
        if (p.m_8193_()) player.getServer().getPlayerList().broadcastSystemMessage(Component.translatable("chat.type.advancement.task", player.getScoreboardName(), "[" + advancement.getTitle() + "]"), false);
        return true;
    }
}
