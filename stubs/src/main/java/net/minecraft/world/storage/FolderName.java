package net.minecraft.world.storage;

/**
 * Stand-in for the game's names of the folders inside a world save.
 */
public class FolderName {
    /** the save folder itself */
    public static final FolderName field_237253_i_ = new FolderName(".");

    private final String name;

    public FolderName(String pName) {
        name = pName;
    }

    /** getFileName */
    public String func_237255_a_() {
        return name;
    }
}
