// Stand-in for Minecraft's RepositorySource: offers packs to the pack repository.
package net.minecraft.server.packs.repository;

import java.util.function.*;

@FunctionalInterface
public interface RepositorySource {
    void loadPacks(Consumer<Pack> consumer);
}
