/*
 * Holds only a small fixed subset of the game's blocks, and adds getByName, which the game's
 * Blocks class does not have.
 */
package net.minecraft.block;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the game's block list: a fixed set of common blocks named like "minecraft:stone",
 * with the property values their states take. Every state is entered in Block.field_176229_d.
 */
public class Blocks {
    private static final Map<String, Block> byName = new LinkedHashMap<>();
    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink",
            "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"};
    /**
     * Stairs here lack the other shapes and the waterlogged property that the game's stairs have.
     */
    private static final String STAIRS = "facing=east|west|south|north;half=bottom|top;shape=straight";

    /** AIR */
    public static final Block field_150350_a = register("air");
    /** STONE */
    public static final Block field_150348_b = register("stone");

    static {
        for (String name : new String[] {"granite", "polished_granite", "diorite", "polished_diorite", "andesite",
                "polished_andesite", "dirt", "coarse_dirt", "cobblestone", "bedrock", "sand", "red_sand", "gravel",
                "gold_ore", "iron_ore", "coal_ore", "sponge", "glass", "lapis_ore", "lapis_block", "sandstone",
                "chiseled_sandstone", "cut_sandstone", "gold_block", "iron_block", "bricks", "bookshelf",
                "mossy_cobblestone", "obsidian", "diamond_ore", "diamond_block", "crafting_table", "ice",
                "snow_block", "clay", "glowstone", "stone_bricks", "mossy_stone_bricks", "cracked_stone_bricks",
                "chiseled_stone_bricks", "emerald_block", "quartz_block", "terracotta", "coal_block", "torch"}) {
            register(name);
        }
        register("grass_block", "snowy=false|true");
        register("podzol", "snowy=false|true");
        // Water and lava get only the level=0 state, where the game's have levels 0 to 15.
        register("water", "level=0");
        register("lava", "level=0");
        register("tnt", "unstable=false");
        register("wall_torch", "facing=north|south|west|east");
        for (String wood : WOODS) {
            register(wood + "_planks");
            register(wood + "_log", "axis=x|y|z");
            register(wood + "_leaves", "distance=7;persistent=true");
            register(wood + "_slab", "type=bottom|top|double");
        }
        register("smooth_stone_slab", "type=bottom|top|double");
        for (String stairs : new String[] {"oak", "cobblestone", "brick", "stone_brick", "sandstone", "quartz"}) {
            register(stairs + "_stairs", STAIRS);
        }
        for (String color : COLORS) {
            register(color + "_wool");
            register(color + "_stained_glass");
            register(color + "_terracotta");
            register(color + "_concrete");
        }
    }

    /**
     * The block of that name ("minecraft:stone" or "stone"), or null.
     */
    public static Block getByName(String name) {
        return byName.get(name.startsWith("minecraft:") ? name : "minecraft:" + name);
    }

    /**
     * Registers a block; each argument after the name is one property as "name=v1|v2|..."
     * (several separated by ';'), and the block gets one state per combination.
     */
    private static Block register(String name, String... properties) {
        // Every block but air gets rock material, unlike the game, where sand, glass and wool, for
        // example, have their own materials.
        Block block = new Block(AbstractBlock.Properties.func_200945_a(
                name.equals("air") ? Material.field_151579_a : Material.field_151576_e));
        block.setRegistryName("minecraft:" + name);
        if (properties.length > 0) {
            List<String> combinations = new ArrayList<>();
            combinations.add("");
            String[] sorted = properties[0].split(";");
            java.util.Arrays.sort(sorted);
            for (String property : sorted) {
                String[] parts = property.split("=");
                List<String> next = new ArrayList<>();
                for (String prefix : combinations) {
                    for (String value : parts[1].split("\\|")) {
                        next.add((prefix.isEmpty() ? "" : prefix + ",") + parts[0] + "=" + value);
                    }
                }
                combinations = next;
            }
            block.setStates(combinations);
        }
        for (BlockState state : block.getStates()) {
            Block.field_176229_d.func_195867_b(state);
        }
        byName.put(block.getRegistryName(), block);
        return block;
    }
}
