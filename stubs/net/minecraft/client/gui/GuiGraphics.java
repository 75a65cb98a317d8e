// Stand-in for the game's GuiGraphics: nothing is drawn; each call records one line, so that a frame
// can be printed and read. For example, a white "Any" at 10, 20 records "text 10 20 ffffff Any".
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    private void record(String kind, int x, int y, Object what) {
        lines.add(kind + " " + x + " " + y + " " + what);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", x, y, String.format("%06x %s", color, text));
    }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /**
     * Centres the text on x.
     */
    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, String.format("%d %d %08x", x2, y2, color));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        record("item", x, y, ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    /**
     * Stacks here carry no count or damage, so there is nothing to decorate.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        m_280557_(font, stack.m_41786_(), x, y);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        record("tooltip", x, y, text.getString());
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit", x, y, texture);
    }

    public PoseStack m_280168_() {
        return pose;
    }
}
