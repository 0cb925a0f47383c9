package unnamed;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Util;
import net.minecraft.util.text.StringTextComponent;

/**
 * Sends chat messages to the logged-in player. Without a player the message is dropped.
 */
public class DefaultServerManager implements ServerManager {
	@Override
	public void sendMessage(@NotNull String pMessage) {
		PlayerEntity player = ItemHandler.getPlayer();
		if (player != null) {
			player.func_145747_a(new StringTextComponent(pMessage), Util.field_240973_b_);
		}
	}
}
