// Stand-in for Minecraft's EditBox: typed text up to a max length.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setValue(String value) { this.value = value.length() > maxLength ? value.substring(0, maxLength) : value; }
    public String getValue() { return value; }
    /**
     * Ignores every key, unlike Minecraft, where backspace, arrows and shortcuts edit the text.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean charTyped(char codePoint, int modifiers) {
        if (!isFocused() || value.length() >= maxLength) { return false; }
        value += codePoint;
        return true;
    }
}
