package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.storage.FolderName;

/**
 * Stand-in for the game's server: knows the folder of the world save.
 */
public class MinecraftServer {
    private final Path saveDir;

    public MinecraftServer(Path pSaveDir) {
        saveDir = pSaveDir;
    }

    /** getWorldPath */
    public Path func_240776_a_(FolderName folder) {
        return saveDir.resolve(folder.func_237255_a_()).normalize();
    }
}
