// Stand-in for Minecraft's PathPackResources: a pack in a folder (or a folder of a jar).
package net.minecraft.server.packs;

import java.io.*;
import java.nio.file.*;

public class PathPackResources {
    private final Path root;

    public PathPackResources(String name, Path root, boolean isBuiltin) { this.root = root; }

    public InputStream getRootResource(String file) throws IOException { return Files.newInputStream(root.resolve(file)); }
}
