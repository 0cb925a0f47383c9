package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * The mod's block-state source. initialize reads the table of old block "id:meta" to block state
 * names and resolves each name to one of the game's block states. The result has 4096 entries,
 * indexed (id &lt;&lt; 4) + meta; ids and names not in the game give air.
 */
public class DefaultSettings implements SideProxy {
	private static final String TABLE = "/assets/ism/legacy_states.json";

	@NotNull
	private BlockState[] states = new BlockState[0];

	@Override
	public void initialize() {
		// Every state of the game under its normalized name, so property order does not matter.
		Map<UnifiedStateName, BlockState> byName = new HashMap<>();
		for (BlockState state : Block.field_176229_d) {
			byName.put(UnifiedStateName.of(state.toString()), state);
		}
		BlockState air = Blocks.field_150350_a.func_176223_P();
		BlockState[] table = new BlockState[4096];
		Arrays.fill(table, air);
		try (Reader reader = new InputStreamReader(DefaultSettings.class.getResourceAsStream(TABLE), StandardCharsets.UTF_8)) {
			JSONObject json = (JSONObject) new JSONParser().parse(reader);
			for (Object key : json.keySet()) {
				IdMeta idMeta = new IdMeta((String) key);
				table[(idMeta.getBlockId() << 4) + idMeta.getMeta()] = byName.getOrDefault(UnifiedStateName.of((String) json.get(key)), air);
			}
		} catch (IOException | ParseException pE) {
			throw new IllegalStateException("block state table " + TABLE + " unreadable", pE);
		}
		states = table;
	}

	@Override
	@NotNull
	public BlockState[] getStates() {
		return states;
	}
}
