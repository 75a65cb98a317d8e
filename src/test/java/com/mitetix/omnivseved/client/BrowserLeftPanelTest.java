/*
 * Checks the browser's left panel by running commands on the shared example world and reading the
 * item ids that Host.grid pulls out of each rendered frame. The world, its tabs and the open
 * screen persist between tests, so most tests begin with "key o". The paging test removes the tabs
 * it adds in a finally block.
 */
package com.mitetix.omnivseved.client;

import static com.mitetix.omnivseved.client.Host.grid;
import static com.mitetix.omnivseved.client.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.CreativeModeTabRegistry;
import org.junit.jupiter.api.Test;

/**
 * The example's 480 x 300 window puts the left panel at 8, 82, its tabs above it (Building
 * Blocks at x 8, Tools 35, Ingredients 62, the search tab 96) and its scrollbar at x 183.
 */
class BrowserLeftPanelTest {
    @Test
    void aClickedTabFillsTheGridAndShowsItsTitleWhereItSaysSo() {
        String building = run("key o", "render");
        // 45 cells are five rows of nine, fewer than the tab's 53 items.
        assertEquals(45, grid(building).size());
        // Frame text lines give x, y, colour and string; the tab title sits at 16, 88, inside the
        // panel.
        assertTrue(building.contains("text 16 88 404040 Building Blocks\n"));

        // The click at 70, 60 lands on the Ingredients tab, whose six items fill the grid in the
        // order they were given.
        String ingredients = run("click 70 60", "render");
        assertEquals(List.of("minecraft:stick", "minecraft:coal", "minecraft:charcoal", "minecraft:iron_ore",
            "minecraft:iron_ingot", "minecraft:iron_nugget"), grid(ingredients));
        assertTrue(ingredients.contains("text 16 88 404040 Ingredients\n"));

        String tools = run("click 40 60", "render");
        assertEquals(List.of("minecraft:torch", "minecraft:iron_pickaxe"), grid(tools));
        // The Tools tab was built with showTitle false.
        assertFalse(tools.contains("Tools"));
    }

    @Test
    void moreThanTenTabsArePagedByTenAndANewPageSelectsItsFirstTab() {
        // With nine extra tabs there are thirteen in all: the first page shows ten and the second
        // shows three, Extra 7 to Extra 9.
        List<CreativeModeTab> tabs = CreativeModeTabRegistry.getSortedCreativeModeTabs();
        for (int extra = 1; extra <= 9; extra++) {
            tabs.add(new CreativeModeTab("Extra " + extra, Items.f_42127_, false, List.of(Items.f_42127_)));
        }
        try {
            String first = run("key o", "render");
            assertTrue(first.contains("text 90 38 ffffff 1 / 2\n"));
            // The tabs image is drawn once for each tab of the page and once for the scroller.
            assertEquals(10 + 1, first.split("tabs.png", -1).length - 1);

            // The new page selects its first tab, Extra 7, whose grid holds the one item each
            // extra tab was given.
            String second = run("click 190 40", "render");
            assertTrue(second.contains("text 90 38 ffffff 2 / 2\n"));
            assertEquals(3 + 1, second.split("tabs.png", -1).length - 1);
            assertTrue(second.contains("text 16 88 404040 Extra 7\n"));
            assertEquals(List.of("minecraft:barrier"), grid(second));

            // Back on the first page, its first tab, Building Blocks, is selected again.
            assertTrue(run("click 190 40", "click 15 40", "render").contains("text 16 88 404040 Building Blocks\n"));
        } finally {
            // Removing every tab after the first four restores the example's tab list for the
            // other tests.
            tabs.subList(4, tabs.size()).clear();
        }
    }

    @Test
    void theSearchTabKeepsItemsWhoseNameOrIdHoldsTheTextAndStartsEmpty() {
        // Matching ignores case and keeps the trailing space. So "IRON " matches the four names
        // starting "Iron " but no id, since the ids hold "iron_". The expected order follows the
        // tabs, Tools before Ingredients, not the order of registration.
        assertEquals(List.of("minecraft:iron_pickaxe", "minecraft:iron_ore", "minecraft:iron_ingot", "minecraft:iron_nugget"),
            grid(run("key o", "click 105 60", "type IRON ", "render")));
        assertEquals(List.of("minecraft:iron_nugget"), grid(run("key o", "click 105 60", "type minecraft:iron_n", "render")));

        // The search text is still "minecraft:iron_n" from the line above, so typing x leaves
        // nothing to match.
        String none = run("type x", "render");
        assertEquals(List.of(), grid(none));
        assertTrue(none.contains("e09090 No items\n"));

        // Leaving the search tab and coming back clears its text, so the grid is full again.
        assertEquals(45, grid(run("click 70 60", "click 105 60", "render")).size());
    }

    @Test
    void theWheelAndTheScrollbarMoveTheGridByRowsWithinBounds() {
        // The building tab's 53 items fill six rows, one more than the grid shows.
        assertEquals("minecraft:yellow_wool", grid(run("key o", "scroll 50 120 -3", "render")).get(0));
        // Two rows up is held at the top.
        assertEquals("minecraft:oak_log", grid(run("scroll 50 60 2", "render")).get(0));
        // At 300, 120 the wheel is outside the left panel, and the grid stays where it is.
        assertEquals("minecraft:oak_log", grid(run("scroll 300 120 -1", "render")).get(0));
        // Dragging the scrollbar past its bottom or top end stops at the last or first row.
        assertEquals("minecraft:yellow_wool", grid(run("drag 190 105 190 290", "render")).get(0));
        assertEquals("minecraft:oak_log", grid(run("drag 190 200 190 0", "render")).get(0));
    }
}
