package net.minecraft.world;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * Stand-in for the game's world: stores block states by position (air everywhere else), and
 * knows its seed, its server and whether it is the client copy.
 */
public class World {
    /** isRemote */
    public final boolean field_72995_K;

    private final MinecraftServer server;
    private final long seed;
    private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();

    public World(MinecraftServer pServer, long pSeed, boolean pRemote) {
        server = pServer;
        seed = pSeed;
        field_72995_K = pRemote;
    }

    /** getBlockState */
    public BlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    /** setBlockState; the flags (update neighbours, send to clients...) change nothing here */
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        if (state.func_196958_f()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /** getSeed */
    public long func_72905_C() {
        return seed;
    }

    /** getServer */
    public MinecraftServer func_73046_m() {
        return server;
    }
}
