// Stand-in for Forge's IModFileInfo.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.forgespi.locating.*;

@FunctionalInterface
public interface IModFileInfo {
    IModFile getFile();
}
