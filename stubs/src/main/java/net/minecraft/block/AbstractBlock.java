package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Stand-in for the game's block base class.
 */
public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    protected final Material material;

    protected AbstractBlock(Properties pProperties) {
        material = pProperties.material;
    }

    /**
     * Stand-in for the block settings; only the material is kept.
     */
    public static class Properties {
        private final Material material;

        private Properties(Material pMaterial) {
            material = pMaterial;
        }

        /** create */
        public static Properties func_200945_a(Material material) {
            return new Properties(material);
        }
    }
}
