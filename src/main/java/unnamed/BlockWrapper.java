/*
 * Wraps a click action as a game block that shares one properties object with every other wrapper
 * and is registered under the action's UID with an "ism:" prefix.
 */
package unnamed;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockWrapper extends Block
{
    public static final AbstractBlock.Properties PROPERTIES = AbstractBlock.Properties.func_200945_a(Material.field_151573_f);

    @NotNull
    private final ClickActions source;

    public BlockWrapper(@NotNull ClickActions pSource)
    {
        super(PROPERTIES);
        source = pSource;
        // An action whose UID is "move" gets the registry name "ism:move".
        setRegistryName("ism:" + source.getUID());
    }

    @NotNull
    public String toDebugString()
    {
        StringBuilder builder = new StringBuilder("MBlockWrapper{");
        builder.append("mWrappedBlock=").append(source);
        builder.append('}');
        return builder.toString();
    }

    @NotNull
    public ClickActions getSource()
    {
        return source;
    }
}
