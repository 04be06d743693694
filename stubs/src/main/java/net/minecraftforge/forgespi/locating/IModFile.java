// Stand-in for Forge's IModFile: the mod's jar or folder.
package net.minecraftforge.forgespi.locating;

import java.nio.file.*;

@FunctionalInterface
public interface IModFile {
    Path findResource(String... pathName);
}
