package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import de.dravonor.ism.ISMMain;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.registries.ForgeRegistry;

import unnamed.DefaultVersionHolder;
import unnamed.EAppState;
import unnamed.LazyState;
import unnamed.ModServices;
import unnamed.ModStateKeys;

/**
 * Host example: stands in for the game and its mod loader, and does for the mod what they do. It
 * installs the built jar into the mods folder under the name the mod looks for, constructs the mod
 * (which starts the side program from that jar), fires the block and item registry events, creates
 * a world and logs a player in once the side program has connected, then reads what the player does
 * from standard input, one command a line:
 * <pre>
 *   move X Y Z [YAW]           move the player (yaw 0 = south, 90 = west, 180 = north, 270 = east)
 *   use ITEM left|right        use one of the mod's items (explorer, place) where the player stands
 *   blocks X1 Y1 Z1 X2 Y2 Z2   print the blocks of the box that are not air
 *   logout                     log the player out
 * </pre>
 * Chat lines the player receives are printed as "[chat] ...". The host ends when the side program
 * has ended. Arguments: the built jar, then optionally the world's save folder.
 * <p>
 * Start (the mod starts the side program with the java on PATH, which must be JDK 25):
 * java -cp "target/ism-2.8.0.jar:target/classes" stubs.GameHost target/ism-2.8.0.jar
 */
public final class GameHost {
    private static final long CONNECT_TIMEOUT_MS = 180_000;

    private static int chatShown;

    private GameHost() {
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        }
        File mods = ModServices.modDir.getParentFile();
        mods.mkdirs();
        String jarName = new DefaultVersionHolder(ISMMain.mcVersion, ISMMain.modVersion).getCalculatedJarName();
        Files.copy(new File(args[0]).toPath(), new File(mods, jarName).toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("[host] installed " + new File(mods, jarName));

        // The loader constructs the mod, then fires the registry events on the mod bus.
        new ISMMain();
        EventBus modBus = new EventBus();
        modBus.register(ISMMain.class);
        ForgeRegistry<Block> blocks = new ForgeRegistry<>(Block.class);
        ForgeRegistry<Item> items = new ForgeRegistry<>(Item.class);
        modBus.post(new RegistryEvent.Register<>(blocks));
        modBus.post(new RegistryEvent.Register<>(items));
        System.out.println("[host] registered blocks " + blocks.getValues() + ", items " + items.getValues());

        // The game ends with the side program.
        ModServices.getTimeSource().addListener(EAppState.CLOSED, () -> {
            System.out.println("[host] side program ended");
            System.exit(0);
        });

        // The mod sets itself up (services, clients, login listener) only after the side program
        // has connected back and called init.
        long deadline = System.currentTimeMillis() + CONNECT_TIMEOUT_MS;
        while (!ModStateKeys.allKeys.stream().allMatch(k -> k.getState2() == LazyState.INITIALIZED || k.getState2() == LazyState.FAILED)) {
            if (System.currentTimeMillis() > deadline) {
                System.out.println("[host] the side program did not connect");
                System.exit(1);
            }
            Thread.sleep(500);
        }

        File save = args.length > 1 ? new File(args[1]) : new File(mods.getParentFile(), "saves/world");
        // the game creates the save folder with the world; placed.json and backups/ go there
        save.mkdirs();
        World world = new World(new MinecraftServer(save.toPath()), save.getAbsolutePath().hashCode(), false);
        PlayerEntity player = new PlayerEntity(world, new BlockPos(0, 64, 0), 0.0F, true);
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
        System.out.println("[host] player logged in at 0 64 0 in " + save);
        System.out.println("[host] bound: " + java.util.Arrays.toString(ModServices.getRegistry().list()));
        printChat(player);
        StringBuilder inventory = new StringBuilder();
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            if (!player.field_71071_by.func_70301_a(i).func_190926_b()) {
                inventory.append(' ').append(i).append(':').append(player.field_71071_by.func_70301_a(i));
            }
        }
        System.out.println("[host] inventory" + inventory);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                if (!run(line.trim().split("\\s+"), world, player, items)) {
                    System.out.println("[host] unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("[host] " + e);
            }
            printChat(player);
        }
        // Standard input closed: the game goes on until the side program ends.
        Thread.currentThread().join();
    }

    private static boolean run(String[] cmd, World world, PlayerEntity player, ForgeRegistry<Item> items) {
        switch (cmd[0]) {
            case "move":
                player.func_70107_b(Double.parseDouble(cmd[1]), Double.parseDouble(cmd[2]), Double.parseDouble(cmd[3]));
                if (cmd.length > 4) {
                    player.field_70177_z = Float.parseFloat(cmd[4]);
                }
                System.out.println("[host] player at " + cmd[1] + " " + cmd[2] + " " + cmd[3] + ", yaw " + player.field_70177_z);
                return true;
            case "use":
                Item item = items.getValues().stream()
                        .filter(i -> i.getRegistryName().equals("ism:item_" + cmd[1])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no item " + cmd[1]));
                // The player takes the item into the hand: its hotbar slot, else the selected slot.
                for (int i = 0; i < 9; i++) {
                    if (player.field_71071_by.func_70301_a(i).func_77973_b() == item) {
                        player.field_71071_by.field_70461_c = i;
                    }
                }
                if (player.field_71071_by.func_70448_g().func_77973_b() != item) {
                    player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(item));
                }
                ItemStack stack = player.field_71071_by.func_70448_g();
                if (cmd[2].equals("left")) {
                    // One left click reaches the item twice, once for each side of the game.
                    item.onEntitySwing(stack, player);
                    item.onEntitySwing(stack, player);
                } else {
                    item.func_77659_a(world, player, Hand.MAIN_HAND);
                }
                System.out.println("[host] used " + item + " (" + cmd[2] + ")");
                return true;
            case "blocks":
                int x1 = Integer.parseInt(cmd[1]), y1 = Integer.parseInt(cmd[2]), z1 = Integer.parseInt(cmd[3]);
                int x2 = Integer.parseInt(cmd[4]), y2 = Integer.parseInt(cmd[5]), z2 = Integer.parseInt(cmd[6]);
                int count = 0;
                for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                    for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
                            BlockState state = world.func_180495_p(new BlockPos(x, y, z));
                            if (!state.func_196958_f()) {
                                System.out.println(x + " " + y + " " + z + " " + state);
                                count++;
                            }
                        }
                    }
                }
                System.out.println("[host] " + count + " blocks");
                return true;
            case "logout":
                MinecraftForge.EVENT_BUS.post(new PlayerLoggedOutEvent(player));
                System.out.println("[host] player logged out");
                return true;
            default:
                return false;
        }
    }

    private static void printChat(PlayerEntity player) {
        List<?> chat = player.getReceivedMessages();
        for (; chatShown < chat.size(); chatShown++) {
            System.out.println("[chat] " + chat.get(chatShown));
        }
    }
}
