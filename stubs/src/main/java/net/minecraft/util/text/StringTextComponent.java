package net.minecraft.util.text;

/**
 * Stand-in for the game's plain chat text.
 */
public class StringTextComponent implements ITextComponent {
    private final String text;

    public StringTextComponent(String pText) {
        text = pText;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        // Bare text, without the game's style details.
        return text;
    }
}
