/*
 * Checks the browser's right panel through the shared example world: which recipes or usages it
 * lists for the selected item, how their ingredients are laid out and tinted, and how options
 * cycle with game time. It also covers the type, page and mode buttons, clicks on slots, tooltips
 * and the back button. Host.slot reads one recipe cell from a frame. Tests that swap the level,
 * player or window size put them back in finally blocks.
 */
package com.mitetix.omnivseved.client;

import static com.mitetix.omnivseved.client.Host.run;
import static com.mitetix.omnivseved.client.Host.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * In the example's 480 x 300 window one recipe fits a page. Its 3 x 3 grid has its cells at x 273,
 * 293 and 313 and y 108, 128 and 148, and its result at 377, 128. The type row's buttons are at
 * 226 and 455 on y 24, the page row's on y 46, and the mode buttons at 240, 330 and 420 on y 275.
 * The item grid's first cell is at 20, 104; the tabs are on y 60 (Building Blocks at x 20, Tools
 * 40, Ingredients 70).
 */
class BrowserRightPanelTest {
    /**
     * The tests read and swap the level and player through this object.
     */
    private final Minecraft minecraft = Minecraft.m_91087_();

    @BeforeAll
    static void startTheGame() {
        // Running no commands still loads Host, whose static block starts the world once.
        run();
    }

    /**
     * Opens the browser with the O key, runs the commands, and returns the frame rendered after
     * them.
     */
    private static String open(String... commands) {
        run("key o");
        run(commands);
        return run("render");
    }

    @Test
    void theSelectedItemShowsItsRecipesWithMissingIngredientsTintedAndOptionsCycling() {
        // The click at 40, 60 selects the Tools tab, whose first item, the torch, is shown. Its 1
        // x 2 recipe fills only the first column.
        String torch = open("click 40 60");
        assertEquals("minecraft:coal", slot(torch, 273, 108));
        assertEquals("minecraft:stick", slot(torch, 273, 128));
        assertEquals("", slot(torch, 293, 108));
        assertEquals("minecraft:torch", slot(torch, 377, 128));
        assertTrue(torch.contains("text 349 135 c4c4c4 =>\n"));
        // The recipe's id is drawn under the grid in bfbfbf.
        assertTrue(torch.contains("text 227 184 bfbfbf minecraft:torch\n"));

        // The torch's first ingredient shows coal, then charcoal, for 20 game ticks each.
        run("wait " + (40 - minecraft.f_91073_.m_46467_() % 40));
        assertEquals("minecraft:coal", slot(run("render"), 273, 108));
        // The waits reach 100, 119 and 120: the two ends of the charcoal span, then the return to
        // coal.
        assertEquals("minecraft:charcoal missing", slot(run("wait 20", "render"), 273, 108));
        assertEquals("minecraft:charcoal missing", slot(run("wait 19", "render"), 273, 108));
        assertEquals("minecraft:coal", slot(run("wait 1", "render"), 273, 108));

        // Oak log, the first building block, is the result of no recipe.
        assertTrue(open("click 20 60").contains("text 221 96 e09090 No recipes\n"));
    }

    @Test
    void shapedRecipesKeepTheirRowsAndOthersArePacked() {
        // Grid cells are 18 apart starting at 20, so x 74 is the fourth building item, the
        // crafting table. Its 2 x 2 recipe keeps its rows, leaving the third column and the third
        // row empty.
        String craftingTable = open("click 20 60", "click 74 104");
        for (int[] cell : new int[][] {{273, 108}, {293, 108}, {273, 128}, {293, 128}}) {
            assertEquals("minecraft:oak_planks", slot(craftingTable, cell[0], cell[1]));
        }
        assertEquals("", slot(craftingTable, 313, 108));
        assertEquals("", slot(craftingTable, 273, 148));

        // x 92 is the fifth ingredient, the iron ingot. Its first recipe is the nine nuggets; the
        // last nugget sits at 313, 148 and is missing because the player holds none.
        String nuggets = open("click 70 60", "click 92 104");
        assertEquals("minecraft:iron_nugget missing", slot(nuggets, 313, 148));

        // The smelted ore's one ingredient is packed into the first cell.
        assertEquals("minecraft:iron_ore missing", slot(run("click 455 46", "render"), 273, 108));
    }

    @Test
    void aShapedRecipeWiderThanThreeKeepsItsRowsAndATypeIsLabelledInWords() {
        // Two rows of four: coal, stick, charcoal, oak log over iron ore, ingot, nugget, cobblestone.
        List<Ingredient> ingredients = Stream.of("coal", "stick", "charcoal", "oak_log", "iron_ore", "iron_ingot", "iron_nugget", "cobblestone")
            .map(path -> Ingredient.of(item(path)))
            .toList();
        ItemStack torch = new ItemStack(item("torch"));
        ClientLevel level = minecraft.f_91073_;
        // The level is swapped for one holding only these two torch recipes, and put back in
        // finally so later tests see the nine example recipes.
        minecraft.f_91073_ = new ClientLevel(new RecipeManager(List.of(
            new ShapedRecipe("test:wide", 4, 2, torch, ingredients),
            new ShapelessRecipe("test:smithed", RecipeType.register("smithing_transform"), torch, List.of(Ingredient.of(item("stick")))))));
        try {
            String wide = open("click 40 60");
            // The cells keep the recipe's rows rather than packing its eight ingredients in order.
            // Row two starts with iron ore, the fifth ingredient, and the third row stays empty.
            assertEquals("minecraft:charcoal missing", slot(wide, 313, 108));
            assertEquals("minecraft:iron_ore missing", slot(wide, 273, 128));
            assertEquals("minecraft:iron_nugget missing", slot(wide, 313, 128));
            assertEquals("", slot(wide, 273, 148));

            // Two steps forward from Any reach the second type, whose label is its id in words.
            assertTrue(run("click 455 24", "click 455 24", "render").contains("ffffff Smithing Transform\n"));
        } finally {
            minecraft.f_91073_ = level;
        }
    }

    @Test
    void usagesListEachRecipeThatTakesTheItemOnceAndGreyTheModeInUse() {
        // 38, 104 is oak planks and 330, 275 is the Usages button. Planks feed the stick and the
        // crafting table, and the crafting table's four planks still count once, giving two pages.
        String planks = open("click 20 60", "click 38 104", "click 330 275");
        assertTrue(planks.contains("text 332 42 ffffff 1/2\n"));
        assertTrue(planks.contains("bfbfbf minecraft:crafting_table\n"));
        // The mode in use is drawn grey, a0a0a0, and the other white.
        assertTrue(planks.contains("text 237 274 ffffff Recipes\n") && planks.contains("text 323 274 a0a0a0 Usages\n"));
        assertTrue(run("click 455 46", "render").contains("bfbfbf minecraft:stick\n"));
        // 38, 104 in the Tools tab is the iron pickaxe, which no recipe takes.
        assertTrue(run("click 40 60", "click 38 104", "render").contains("text 221 96 e09090 No usages\n"));
        assertTrue(run("click 240 275", "render").contains("text 237 274 a0a0a0 Recipes\n"));
    }

    @Test
    void theTypeButtonsStepFromAnyThroughEachTypeWithinBounds() {
        // The type row starts at Any. One step forward shows Crafting, where the iron ingot has
        // only the nuggets recipe.
        String crafting = open("click 70 60", "click 92 104", "click 455 24");
        assertTrue(crafting.contains("ffffff Crafting\n") && crafting.contains("text 332 42 ffffff 1/1\n"));
        assertTrue(crafting.contains("iron_ingot_from_nuggets"));
        String smelting = run("click 455 24", "click 455 24", "render");
        assertTrue(smelting.contains("ffffff Smelting\n") && smelting.contains("iron_ingot_from_smelting"));
        // More backward clicks than there are steps still end on Any.
        assertTrue(run("click 226 24", "click 226 24", "click 226 24", "render").contains("text 332 20 ffffff Any\n"));
    }

    @Test
    void recipePagesTurnByButtonAndWheelWithinBoundsAndFollowTheWindowHeight() {
        // The iron ingot's two recipes make two pages; extra forward clicks stop at the last page.
        assertTrue(open("click 70 60", "click 92 104").contains("text 332 42 ffffff 1/2\n"));
        assertTrue(run("click 455 46", "click 455 46", "render").contains("text 332 42 ffffff 2/2\n"));
        // A positive wheel amount turns back a page and a negative one forward, each held within
        // the pages.
        assertTrue(run("scroll 300 150 1", "scroll 300 150 1", "render").contains("text 332 42 ffffff 1/2\n"));
        assertTrue(run("scroll 300 150 -1", "render").contains("text 332 42 ffffff 2/2\n"));
        // Oak log has no recipes, shown as 0/0.
        assertTrue(open("click 20 60").contains("text 332 42 ffffff 0/0\n"));
        try {
            open("click 70 60", "click 92 104");
            // At 400 high both iron ingot recipes fit one page, and the page text moves down to y
            // 63.
            String tall = run("size 480 400", "render");
            assertTrue(tall.contains("text 332 63 ffffff 1/1\n"));
            assertTrue(tall.contains("iron_ingot_from_nuggets") && tall.contains("iron_ingot_from_smelting"));
        } finally {
            run("size 480 300");
        }
    }

    @Test
    void aClickOnAnIngredientOrResultSelectsThatItemInTheSameMode() {
        // 276, 132 is inside the torch's stick cell, so Stick becomes the selected item.
        assertTrue(open("click 40 60", "click 276 132").contains("text 243 70 ffffff Stick\n"));
        // In Usages mode, clicking the result of the pickaxe recipe, the only one that takes the
        // ingot, selects the pickaxe and keeps Usages.
        String usages = open("click 70 60", "click 92 104", "click 330 275", "click 380 132");
        assertTrue(usages.contains("text 243 70 ffffff Iron Pickaxe\n") && usages.contains("a0a0a0 Usages\n"));
    }

    @Test
    void hoveringAGridItemARecipeSlotOrATabShowsItsTooltip() {
        open("click 40 60");
        // Tooltips come last in the frame, at the pointer, for a grid item, a recipe slot and a
        // tab. Empty space at 300, 250 gives none.
        assertTrue(run("render 20 104").endsWith("tooltip 20 104 Torch\n"));
        assertTrue(run("render 276 112").endsWith("tooltip 276 112 Coal\n"));
        assertTrue(run("render 45 60").endsWith("tooltip 45 60 Tools\n"));
        assertFalse(run("render 300 250").contains("tooltip"));
    }

    @Test
    void backToInventoryOpensItOrClosesTheBrowserAndTheGameRunsOn() {
        open();
        // The browser leaves the level's time running: five ticks of waiting add five.
        long time = minecraft.f_91073_.m_46467_();
        run("wait 5");
        assertEquals(time + 5, minecraft.f_91073_.m_46467_());
        // 420, 275 is the third mode button; with a player present it opens the inventory.
        run("click 420 275");
        assertInstanceOf(InventoryScreen.class, minecraft.screen);

        open();
        Player player = minecraft.f_91074_;
        // Without a player, the same click prints nothing and closes the browser instead. The
        // player is put back for later tests.
        minecraft.f_91074_ = null;
        try {
            assertEquals("", run("click 420 275"));
            assertNull(minecraft.screen);
        } finally {
            minecraft.f_91074_ = player;
        }
    }

    private static Item item(String path) {
        // "coal" parses to minecraft:coal in the default namespace; a path with no matching item
        // makes orElseThrow throw NoSuchElementException.
        return ForgeRegistries.ITEMS.getValues().stream()
            .filter(item -> ForgeRegistries.ITEMS.getKey(item).equals(ResourceLocation.parse(path)))
            .findFirst().orElseThrow();
    }
}
