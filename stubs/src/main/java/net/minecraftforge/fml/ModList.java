// Stand-in for Forge's ModList: the loaded mods' files.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.forgespi.language.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, IModFileInfo> files = new HashMap<>();

    public static ModList get() { return INSTANCE; }

    public IModFileInfo getModFileById(String modId) { return files.get(modId); }
    public void addModFile(String modId, IModFileInfo file) { files.put(modId, file); }
}
