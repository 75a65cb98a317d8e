/*
 * Builds a two-panel item and recipe browser: the left panel shows creative-tab contents in a
 * scrollable 9×5 grid with paged tab buttons and an optional name or id search, and the right
 * panel lists the recipes that make, or the recipes that use, the selected item. Each time m_7856_
 * runs it rebuilds an item catalog, tab pages and two recipe indexes keyed by output item and by
 * ingredient item, then creates the widgets. Every state change ends in updateButtons, which
 * re-bounds the page, type and recipe indexes and enables the matching buttons. Each render frame
 * rebuilds the hit-test lists of item slots, recipe slots and tab boxes, and the click and tooltip
 * handlers search those lists afterwards.
 */
package com.mitetix.omnivseved.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.client.gui.CreativeTabsScreenPage;
import net.minecraftforge.common.CreativeModeTabRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All selection, paging and scroll state lives in instance fields, and layout positions are
 * recomputed from the current screen size on every call, so nothing positional is cached between
 * frames.
 */
public class OmniVsevedScreen extends Screen {
    private static final int OUTER_MARGIN = 8;
    private static final int SLOT_SIZE = 18;
    private static final int ITEM_COLUMNS = 9;
    private static final int ITEM_ROWS = 5;
    private static final int TAB_HITBOX_WIDTH = 26;
    private static final int TAB_HITBOX_HEIGHT = 32;
    private static final int TABS_PER_PAGE = 10;
    /**
     * Vertical step between stacked recipe entries; each entry's panel is drawn 4 pixels shorter,
     * leaving a gap between entries.
     */
    private static final int RECIPE_ENTRY_HEIGHT = 106;
    /**
     * The left panel has a fixed 195×136 size, which is also the region copied from the selected
     * tab's background texture.
     */
    private static final int CREATIVE_LEFT_WIDTH = 195;
    private static final int CREATIVE_LEFT_HEIGHT = 136;
    private static final int PANEL_GAP = 8;
    private static final int RIGHT_PANEL_TARGET_WIDTH = 270;
    private static final int RIGHT_PANEL_MIN_WIDTH = 220;
    private static final int TARGET_RECIPE_ROWS = 2;
    /**
     * Scrollbar track geometry relative to the left panel's corner; the drag mapping, the
     * scrollbar hit test and the scroller drawing all rely on these values.
     */
    private static final int SCROLLBAR_X_OFFSET = 175;
    private static final int SCROLLBAR_Y_OFFSET = 18;
    private static final int SCROLLBAR_WIDTH = 14;
    private static final int SCROLLBAR_HEIGHT = 112;
    private static final int SCROLLER_HEIGHT = 15;

    /**
     * Filled by rebuildItemCatalog with one copied stack per item, sorted by lower-cased display
     * name.
     */
    private final List<ItemStack> allItems = new ArrayList<>();
    /**
     * Tab pages of at most TABS_PER_PAGE tabs; rebuildItemCatalog leaves at least one page, so
     * pages.get(pageIndex) has an entry to return.
     */
    private final List<CreativeTabsScreenPage> pages = new ArrayList<>();
    private CreativeTabsScreenPage currentPage = new CreativeTabsScreenPage(new ArrayList<>());
    private CreativeModeTab selectedCreativeTab = CreativeModeTabs.m_257543_();
    /**
     * Recipes grouped by the item of their result; recipes whose result stack tests empty are not
     * listed here.
     */
    private final Map<Item, List<RecipeEntry>> recipesByOutput = new HashMap<>();
    /**
     * Recipes grouped by every item that any ingredient option can be; one recipe appears under
     * several items.
     */
    private final Map<Item, List<RecipeEntry>> recipesByIngredient = new HashMap<>();
    /**
     * Stacks of the selected tab that match the search text; the grid draws rows of this list
     * starting at itemScrollRows.
     */
    private final List<ItemStack> filteredItems = new ArrayList<>();
    /**
     * Rebuilt on every frame by the render methods, so click and tooltip hit tests use the
     * positions drawn last.
     */
    private final List<ClickableSlot> visibleItemSlots = new ArrayList<>();
    private final List<ClickableSlot> visibleRecipeSlots = new ArrayList<>();
    private final List<ModTab> visibleModTabs = new ArrayList<>();

    private EditBox searchBox;
    private Button modeRecipesButton;
    private Button modeUsagesButton;
    private Button modPrevButton;
    private Button modNextButton;
    private Button typePrevButton;
    private Button typeNextButton;
    private Button recipePrevButton;
    private Button recipeNextButton;
    private Button backToInventoryButton;

    private String searchQuery = "";
    private Item selectedItem;
    private Mode mode = Mode.RECIPES;
    private int pageIndex;
    /**
     * itemScrollOffs is a 0..1 fraction used to draw the scroller, and itemScrollRows is the first
     * visible grid row; setItemScrollRows and setItemScrollOffs keep the two in step.
     */
    private float itemScrollOffs;
    private boolean itemScrolling;
    private int itemScrollRows;
    /**
     * 0 means any recipe type; a value k from 1 upward selects entry k-1 of currentTypeOptions, so
     * the largest valid value equals that list's size.
     */
    private int typeIndex;
    /**
     * The first entry shown is recipePageIndex * recipesPerPage().
     */
    private int recipePageIndex;

    public OmniVsevedScreen() {
        super(Component.m_237115_("screen.omnivseved.title"));
    }

    @Override
    protected void m_7856_() {
        // Both indexes are rebuilt each time this method runs, and the widget setup below reads
        // selectedCreativeTab and the pages that rebuildItemCatalog has just settled.
        rebuildItemCatalog();
        rebuildRecipeIndex();

        int leftX = leftPanelX();
        int leftTop = leftPanelTop();
        int rightTop = rightPanelTop();

        // This position is only a starting point; updateButtons resizes the box to the tab's
        // search-bar width and right-aligns it at the left panel's x plus 171.
        searchBox = new EditBox(f_96547_, leftX + 82, leftTop + 6, 80, 9, Component.m_237115_("screen.omnivseved.search"));
        searchBox.m_94199_(80);
        searchBox.m_94182_(false);
        searchBox.m_94202_(0xFFFFFF);
        searchBox.m_94144_(searchQuery);
        // Each edit re-filters the grid and re-bounds the indexes, since the selected item may
        // have dropped out of the filtered list.
        searchBox.m_94151_(value -> {
            searchQuery = value;
            refreshFilteredItems();
            updateButtons();
        });
        m_142416_(searchBox);

        modPrevButton = m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            // When the new page does not hold the selected tab, the page's first tab is selected,
            // so the grid always shows a tab from the visible page.
            pageIndex = Math.max(0, pageIndex - 1);
            currentPage = pages.get(pageIndex);
            if (!currentPage.getVisibleTabs().contains(selectedCreativeTab) && !currentPage.getVisibleTabs().isEmpty()) {
                selectCreativeTab(pageDefaultTab(currentPage));
            }
            updateButtons();
        }).m_252987_(leftX, leftTop - 50, 20, 20).m_253136_());

        modNextButton = m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            // modTabPageCount is at least 1, so the upper bound never falls below 0.
            pageIndex = Math.min(modTabPageCount() - 1, pageIndex + 1);
            currentPage = pages.get(pageIndex);
            if (!currentPage.getVisibleTabs().contains(selectedCreativeTab) && !currentPage.getVisibleTabs().isEmpty()) {
                selectCreativeTab(pageDefaultTab(currentPage));
            }
            updateButtons();
        }).m_252987_(leftX + leftPanelWidth() - 20, leftTop - 50, 20, 20).m_253136_());

        int rightX = rightPanelX();
        int bottomY = panelBottom() - 24;
        int controlX = rightX + OUTER_MARGIN;
        // Three buttons share the width with two 4-pixel gaps; for a right panel 261 wide,
        // controlWidth is 245, the first two buttons get (245 - 8) / 3 = 79 each, and the third
        // gets 245 - 158 - 8 = 79.
        int controlWidth = Math.max(120, rightPanelWidth() - OUTER_MARGIN * 2);
        int controlGap = 4;
        int controlButtonWidth = Math.max(48, (controlWidth - controlGap * 2) / 3);
        int controlThirdWidth = Math.max(48, controlWidth - controlButtonWidth * 2 - controlGap * 2);
        // Switching between recipes and usages changes which index baseRecipeList reads, so the
        // type filter and page are reset.
        modeRecipesButton = m_142416_(Button.m_253074_(Component.m_237115_("screen.omnivseved.mode.recipes"), button -> {
            mode = Mode.RECIPES;
            recipePageIndex = 0;
            typeIndex = 0;
            updateButtons();
        }).m_252987_(controlX, bottomY, controlButtonWidth, 20).m_253136_());
        modeUsagesButton = m_142416_(Button.m_253074_(Component.m_237115_("screen.omnivseved.mode.usages"), button -> {
            mode = Mode.USAGES;
            recipePageIndex = 0;
            typeIndex = 0;
            updateButtons();
        }).m_252987_(controlX + controlButtonWidth + controlGap, bottomY, controlButtonWidth, 20).m_253136_());
        // Opens the player inventory screen when a player exists, otherwise passes null to
        // m_91152_.
        backToInventoryButton = m_142416_(Button.m_253074_(Component.m_237115_("screen.omnivseved.back_to_inventory"), button -> {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ != null) {
                minecraft.m_91152_(new InventoryScreen(minecraft.f_91074_));
            } else {
                minecraft.m_91152_(null);
            }
        }).m_252987_(controlX + (controlButtonWidth + controlGap) * 2, bottomY, controlThirdWidth, 20).m_253136_());

        typePrevButton = m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            int max = currentTypeOptions().size();
            // The range 0..size lets index 0 stand for "any type" and the rest map to
            // currentTypeOptions.
            typeIndex = Mth.m_14045_(typeIndex - 1, 0, max);
            recipePageIndex = 0;
            updateButtons();
        }).m_252987_(rightX + OUTER_MARGIN, rightTop + OUTER_MARGIN, 16, 16).m_253136_());
        typeNextButton = m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            int max = currentTypeOptions().size();
            typeIndex = Mth.m_14045_(typeIndex + 1, 0, max);
            recipePageIndex = 0;
            updateButtons();
        }).m_252987_(rightX + rightPanelWidth() - OUTER_MARGIN - 16, rightTop + OUTER_MARGIN, 16, 16).m_253136_());
        recipePrevButton = m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            recipePageIndex = Math.max(0, recipePageIndex - 1);
            updateButtons();
        }).m_252987_(rightX + OUTER_MARGIN, rightTop + 22 + OUTER_MARGIN, 16, 16).m_253136_());
        recipeNextButton = m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            // This bound counts recipes rather than pages, so updateButtons, called next, narrows
            // recipePageIndex to the real page count.
            int max = Math.max(0, currentRecipes().size() - 1);
            recipePageIndex = Math.min(max, recipePageIndex + 1);
            updateButtons();
        }).m_252987_(rightX + rightPanelWidth() - OUTER_MARGIN - 16, rightTop + 22 + OUTER_MARGIN, 16, 16).m_253136_());

        // Done after every widget exists so the first filter pass and button update can reach the
        // search box and buttons.
        refreshFilteredItems();
        updateButtons();
    }

    /**
     * Gathers the displayable stacks and splits the sorted creative tabs into pages, then picks
     * the page holding the previously selected tab.
     */
    private void rebuildItemCatalog() {
        allItems.clear();
        pages.clear();

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level != null && minecraft.m_91403_() != null) {
            // Run only when both the level and the m_91403_ result exist, because its arguments
            // are read from them.
            CreativeModeTabs.m_269226_(
                minecraft.m_91403_().m_247016_(),
                minecraft.f_91074_ != null && minecraft.f_91074_.m_36337_(),
                level.m_9598_()
            );
        }

        // Keeps the first stack seen for each item, copied, so later changes to the tab's own
        // stacks do not reach this catalog.
        Map<Item, ItemStack> globalUnique = new HashMap<>();
        for (ItemStack stack : CreativeModeTabs.m_258007_().m_260957_()) {
            if (!stack.m_41619_()) {
                globalUnique.putIfAbsent(stack.m_41720_(), stack.m_41777_());
            }
        }

        // When the tab above yields nothing, every registered item except Items.f_41852_ is used
        // instead, one plain stack each.
        if (globalUnique.isEmpty()) {
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                if (item == Items.f_41852_) {
                    continue;
                }
                ItemStack stack = new ItemStack(item);
                if (!stack.m_41619_()) {
                    globalUnique.putIfAbsent(item, stack);
                }
            }
        }

        allItems.addAll(globalUnique.values().stream()
            .sorted(Comparator.comparing(stack -> stack.m_41786_().getString().toLowerCase(Locale.ROOT)))
            .collect(Collectors.toList()));

        // Splits the sorted tabs into groups of TABS_PER_PAGE; for example 23 tabs give pages of
        // 10, 10 and 3, with the remainder flushed after the loop.
        List<CreativeModeTab> pageTabs = new ArrayList<>();
        for (CreativeModeTab tab : CreativeModeTabRegistry.getSortedCreativeModeTabs()) {
            pageTabs.add(tab);
            if (pageTabs.size() == TABS_PER_PAGE) {
                pages.add(new CreativeTabsScreenPage(new ArrayList<>(pageTabs)));
                pageTabs.clear();
            }
        }
        if (!pageTabs.isEmpty()) {
            pages.add(new CreativeTabsScreenPage(new ArrayList<>(pageTabs)));
        }
        // An empty page is added so later pages.get calls have an element to return.
        if (pages.isEmpty()) {
            pages.add(new CreativeTabsScreenPage(new ArrayList<>()));
        }

        int foundPage = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getVisibleTabs().contains(selectedCreativeTab)) {
                foundPage = i;
                break;
            }
        }
        // foundPage stays 0 when no page holds the selected tab, and the tab is then replaced by
        // that page's first tab.
        pageIndex = Mth.m_14045_(foundPage, 0, pages.size() - 1);
        currentPage = pages.get(pageIndex);
        if (!currentPage.getVisibleTabs().contains(selectedCreativeTab)) {
            selectedCreativeTab = pageDefaultTab(currentPage);
        }
    }

    /**
     * Indexes every recipe from the level's recipe source; with no level both maps stay empty and
     * every lookup falls back to an empty list.
     */
    private void rebuildRecipeIndex() {
        recipesByOutput.clear();
        recipesByIngredient.clear();

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null) {
            return;
        }

        RegistryAccess registryAccess = level.m_9598_();
        for (Recipe<?> recipe : level.m_7465_().m_44051_()) {
            List<Ingredient> ingredients = buildRecipeGrid(recipe);
            ItemStack recipeResult = recipe.m_8043_(registryAccess);
            ResourceLocation recipeTypeId = ForgeRegistries.RECIPE_TYPES.getKey(recipe.m_6671_());
            // Entries with an unknown type get a placeholder id, and empty results are stored as
            // the shared empty stack while other results are copied.
            RecipeEntry entry = new RecipeEntry(
                recipe.m_6423_(),
                recipeTypeId == null ? ResourceLocation.parse("minecraft:unknown") : recipeTypeId,
                recipeResult.m_41619_() ? ItemStack.f_41583_ : recipeResult.m_41777_(),
                ingredients
            );

            if (!recipeResult.m_41619_()) {
                recipesByOutput.computeIfAbsent(recipeResult.m_41720_(), ignored -> new ArrayList<>()).add(entry);
            }

            // A set of items is taken per recipe, so a recipe that uses the same item in several
            // slots is added to that item's list once.
            for (Item ingredientItem : extractIngredientItems(ingredients)) {
                recipesByIngredient.computeIfAbsent(ingredientItem, ignored -> new ArrayList<>()).add(entry);
            }
        }

        // Both index lists are ordered by type id text and then recipe id text, which groups
        // recipes of one type together within a list.
        Comparator<RecipeEntry> sortOrder = Comparator
            .comparing((RecipeEntry recipeEntry) -> recipeEntry.recipeTypeId().toString())
            .thenComparing(recipeEntry -> recipeEntry.recipeId().toString());
        for (List<RecipeEntry> values : recipesByOutput.values()) {
            values.sort(sortOrder);
        }
        for (List<RecipeEntry> values : recipesByIngredient.values()) {
            values.sort(sortOrder);
        }
    }

    /**
     * Lays ingredients into nine slots in row-major 3×3 order, filling unused slots with
     * Ingredient.f_43901_ placeholders.
     */
    private static List<Ingredient> buildRecipeGrid(Recipe<?> recipe) {
        List<Ingredient> grid = new ArrayList<>(9);
        for (int i = 0; i < 9; i++) {
            grid.add(Ingredient.f_43901_);
        }

        if (recipe instanceof ShapedRecipe shapedRecipe) {
            // Shapes are cut to 3×3, but the source index uses the full width; for width 2, the
            // ingredient at list index 3 (row 1, column 1) lands in grid slot 4.
            int width = Mth.m_14045_(shapedRecipe.m_44220_(), 0, 3);
            int height = Mth.m_14045_(shapedRecipe.m_44221_(), 0, 3);
            var list = shapedRecipe.m_7527_();
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int shapedIndex = row * shapedRecipe.m_44220_() + col;
                    if (shapedIndex < 0 || shapedIndex >= list.size()) {
                        continue;
                    }
                    Ingredient ingredient = list.get(shapedIndex);
                    if (ingredient != null) {
                        grid.set(row * 3 + col, ingredient);
                    }
                }
            }
            return grid;
        }

        // For every other recipe kind, skipped ingredients leave no gap and anything past the
        // ninth kept ingredient is dropped.
        int slot = 0;
        for (Ingredient ingredient : recipe.m_7527_()) {
            if (ingredient == null || ingredient.m_43947_()) {
                continue;
            }
            if (slot >= 9) {
                break;
            }
            grid.set(slot, ingredient);
            slot++;
        }
        return grid;
    }

    /**
     * Collects every non-empty option of every ingredient; for placeholder slots m_43908_ is
     * expected to add nothing.
     */
    private static Set<Item> extractIngredientItems(List<Ingredient> ingredients) {
        Set<Item> result = new HashSet<>();
        for (Ingredient ingredient : ingredients) {
            for (ItemStack option : ingredient.m_43908_()) {
                if (!option.m_41619_()) {
                    result.add(option.m_41720_());
                }
            }
        }
        return result;
    }

    /**
     * Rebuilds filteredItems from the selected tab, resets scrolling to the top, and moves the
     * selection to the first shown item when the old one is no longer listed.
     */
    private void refreshFilteredItems() {
        filteredItems.clear();
        List<ItemStack> source = currentTabItems();
        // The search text is ignored for tabs without a search bar, so those tabs show their full
        // contents.
        String normalized = selectedCreativeTab != null && selectedCreativeTab.hasSearchBar()
            ? searchQuery.trim().toLowerCase(Locale.ROOT)
            : "";

        if (normalized.isEmpty()) {
            filteredItems.addAll(source);
        } else {
            for (ItemStack stack : source) {
                String name = stack.m_41786_().getString().toLowerCase(Locale.ROOT);
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                String fullId = id == null ? "" : id.toString().toLowerCase(Locale.ROOT);
                // A stack matches when the lower-cased query appears in either its display name or
                // its full registry id text.
                if (name.contains(normalized) || fullId.contains(normalized)) {
                    filteredItems.add(stack);
                }
            }
        }
        itemScrollOffs = 0.0F;
        itemScrollRows = 0;
        itemScrolling = false;

        // typeIndex and recipePageIndex are reset only when the selection changes; if the list is
        // empty the selection becomes null.
        if (selectedItem == null || filteredItems.stream().noneMatch(stack -> stack.m_41720_() == selectedItem)) {
            selectedItem = filteredItems.isEmpty() ? null : filteredItems.get(0).m_41720_();
            typeIndex = 0;
            recipePageIndex = 0;
        }
    }

    /**
     * Returns fresh copies, one per distinct item, in the tab's order; a null tab gives an empty
     * list.
     */
    private List<ItemStack> currentTabItems() {
        if (selectedCreativeTab == null) {
            return List.of();
        }
        List<ItemStack> items = new ArrayList<>();
        Set<Item> seen = new HashSet<>();
        for (ItemStack stack : selectedCreativeTab.m_260957_()) {
            if (!stack.m_41619_() && seen.add(stack.m_41720_())) {
                items.add(stack.m_41777_());
            }
        }
        return items;
    }

    /**
     * Choosing the tab that is already selected does nothing, so its search text and scroll
     * position survive.
     */
    private void selectCreativeTab(CreativeModeTab tab) {
        if (tab == null || tab == selectedCreativeTab) {
            return;
        }
        selectedCreativeTab = tab;
        // Tabs with a search bar start with an empty query, and the box text is cleared too when
        // the box exists.
        if (selectedCreativeTab.hasSearchBar()) {
            searchQuery = "";
            if (searchBox != null) {
                searchBox.m_94144_("");
            }
        }
        typeIndex = 0;
        recipePageIndex = 0;
        refreshFilteredItems();
        updateButtons();
    }

    /**
     * An empty page falls back to CreativeModeTabs.m_257543_, the same tab the field starts with.
     */
    private CreativeModeTab pageDefaultTab(CreativeTabsScreenPage page) {
        List<CreativeModeTab> visibleTabs = page.getVisibleTabs();
        return visibleTabs.isEmpty() ? CreativeModeTabs.m_257543_() : visibleTabs.get(0);
    }

    /**
     * Number of rows hidden below the five visible ones; for example 90 items make 10 rows, so 5
     * rows can be scrolled.
     */
    private int maxItemScrollRows() {
        return Math.max(0, Mth.m_14165_((double) filteredItems.size() / ITEM_COLUMNS) - ITEM_ROWS);
    }

    /**
     * Scrolling also needs m_40791_ on the selected tab, the same check that decides whether the
     * scrollbar is drawn.
     */
    private boolean canScrollItems() {
        return selectedCreativeTab != null && selectedCreativeTab.m_40791_() && maxItemScrollRows() > 0;
    }

    private void setItemScrollRows(int row) {
        int maxRows = maxItemScrollRows();
        itemScrollRows = Mth.m_14045_(row, 0, maxRows);
        // The fraction is rows over maxRows; 2 of 7 rows gives an offset of about 0.286.
        itemScrollOffs = maxRows == 0 ? 0.0F : (float) itemScrollRows / maxRows;
    }

    private void setItemScrollOffs(float scrollOffs) {
        int maxRows = maxItemScrollRows();
        if (maxRows == 0) {
            itemScrollOffs = 0.0F;
            itemScrollRows = 0;
            return;
        }
        itemScrollOffs = Mth.m_14036_(scrollOffs, 0.0F, 1.0F);
        // Rounds the fraction back to a row; an offset of 0.5 with 7 hidden rows gives round(3.5)
        // = 4.
        itemScrollRows = Mth.m_14045_(Math.round(itemScrollOffs * maxRows), 0, maxRows);
    }

    /**
     * Distinct type ids of the current base list, sorted by id text so that typeIndex picks a
     * stable type between calls.
     */
    private List<ResourceLocation> currentTypeOptions() {
        List<ResourceLocation> result = new ArrayList<>();
        Set<ResourceLocation> unique = new HashSet<>();
        for (RecipeEntry recipeEntry : baseRecipeList()) {
            if (unique.add(recipeEntry.recipeTypeId())) {
                result.add(recipeEntry.recipeTypeId());
            }
        }
        result.sort(Comparator.comparing(ResourceLocation::toString));
        return result;
    }

    private List<RecipeEntry> baseRecipeList() {
        if (selectedItem == null) {
            return List.of();
        }
        return mode == Mode.RECIPES
            ? recipesByOutput.getOrDefault(selectedItem, List.of())
            : recipesByIngredient.getOrDefault(selectedItem, List.of());
    }

    /**
     * Applies the type filter; this also writes the bounded typeIndex back to the field, so a read
     * can correct a stale index.
     */
    private List<RecipeEntry> currentRecipes() {
        List<RecipeEntry> base = baseRecipeList();
        if (base.isEmpty()) {
            return List.of();
        }
        List<ResourceLocation> types = currentTypeOptions();
        int maxTypeIndex = types.size();
        typeIndex = Mth.m_14045_(typeIndex, 0, maxTypeIndex);
        if (typeIndex == 0) {
            return base;
        }

        ResourceLocation selectedType = types.get(typeIndex - 1);
        List<RecipeEntry> filtered = new ArrayList<>();
        for (RecipeEntry recipeEntry : base) {
            if (selectedType.equals(recipeEntry.recipeTypeId())) {
                filtered.add(recipeEntry);
            }
        }
        return filtered;
    }

    /**
     * Falls back to the "any" label when the list is empty, even if typeIndex is not 0.
     */
    private String selectedTypeLabel() {
        List<ResourceLocation> types = currentTypeOptions();
        if (typeIndex == 0 || types.isEmpty()) {
            return Component.m_237115_("screen.omnivseved.type.any").getString();
        }
        ResourceLocation typeId = types.get(typeIndex - 1);
        return prettyRecipeType(typeId);
    }

    /**
     * Splits on underscores and capitalises each word; a path of "blast_furnace" becomes "Blast
     * Furnace", and a path with no letters between underscores falls back to the full id.
     */
    private String prettyRecipeType(ResourceLocation recipeTypeId) {
        String path = recipeTypeId.m_135815_().replace('_', ' ');
        String[] parts = path.split(" ");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            if (!builder.isEmpty()) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return builder.isEmpty() ? recipeTypeId.toString() : builder.toString();
    }

    /**
     * Called after every state change. It re-clamps pageIndex, typeIndex and recipePageIndex and
     * sets the buttons to match. The null checks cover calls made before m_7856_ has created the
     * widgets.
     */
    private void updateButtons() {
        // The button of the current mode has f_93623_ set to false and the other button true.
        if (modeRecipesButton != null) {
            modeRecipesButton.f_93623_ = mode != Mode.RECIPES;
        }
        if (modeUsagesButton != null) {
            modeUsagesButton.f_93623_ = mode != Mode.USAGES;
        }

        int modPages = modTabPageCount();
        // pageIndex is re-bounded and currentPage re-read here, so a stale index from a rebuild
        // cannot reach pages.get.
        pageIndex = Mth.m_14045_(pageIndex, 0, Math.max(0, modPages - 1));
        currentPage = pages.get(pageIndex);
        if (modPrevButton != null) {
            modPrevButton.f_93624_ = modPages > 1;
            modPrevButton.f_93623_ = pageIndex > 0;
        }
        if (modNextButton != null) {
            modNextButton.f_93624_ = modPages > 1;
            modNextButton.f_93623_ = pageIndex < modPages - 1;
        }

        if (searchBox != null) {
            // Visibility, the m_94190_ flag, m_94186_ and f_93623_ all follow whether the selected
            // tab has a search bar.
            boolean showSearch = selectedCreativeTab != null && selectedCreativeTab.hasSearchBar();
            searchBox.m_94194_(showSearch);
            searchBox.m_94190_(!showSearch);
            searchBox.m_94186_(showSearch);
            searchBox.f_93623_ = showSearch;
            if (showSearch) {
                int width = selectedCreativeTab.getSearchBarWidth();
                searchBox.m_93674_(width);
                searchBox.m_264152_(leftPanelX() + 171 - width, leftPanelTop() + 6);
                // The shown box is passed to m_7522_; when it is hidden and m_7222_ returns it,
                // m_7522_ gets null instead.
                m_7522_(searchBox);
            } else if (m_7222_() == searchBox) {
                m_7522_(null);
            }
        }

        // Re-applying the current row re-bounds it against the possibly changed filtered list and
        // recomputes the scroller fraction.
        setItemScrollRows(itemScrollRows);

        int maxTypeIndex = currentTypeOptions().size();
        typeIndex = Mth.m_14045_(typeIndex, 0, maxTypeIndex);
        if (typePrevButton != null) {
            typePrevButton.f_93623_ = typeIndex > 0;
        }
        if (typeNextButton != null) {
            typeNextButton.f_93623_ = typeIndex < maxTypeIndex;
        }

        // With no recipes the page count is 0, so the bound becomes 0 and both recipe page buttons
        // have f_93623_ set to false.
        int maxRecipePageIndex = Math.max(0, recipePageCount(currentRecipes()) - 1);
        recipePageIndex = Mth.m_14045_(recipePageIndex, 0, maxRecipePageIndex);
        if (recipePrevButton != null) {
            recipePrevButton.f_93623_ = recipePageIndex > 0;
        }
        if (recipeNextButton != null) {
            recipeNextButton.f_93623_ = recipePageIndex < maxRecipePageIndex;
        }
    }

    private int modTabPageCount() {
        return Math.max(1, pages.size());
    }

    /**
     * Space below the 130-pixel header divided by entry height, at least 1; a panel height of 342
     * gives (342 - 130) / 106 = 2 entries per page.
     */
    private int recipesPerPage() {
        return Math.max(1, (panelHeight() - 130) / RECIPE_ENTRY_HEIGHT);
    }

    /**
     * Rounds up; for example 4 recipes at 2 per page give 2 pages, and an empty list gives 0
     * pages.
     */
    private int recipePageCount(List<RecipeEntry> recipes) {
        if (recipes.isEmpty()) {
            return 0;
        }
        return Mth.m_14165_((double) recipes.size() / recipesPerPage());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // The hit-test lists are cleared before drawing so the render steps below refill them with
        // this frame's positions only.
        visibleItemSlots.clear();
        visibleRecipeSlots.clear();
        visibleModTabs.clear();

        renderModTabs(graphics);
        renderPanels(graphics);
        renderItemGrid(graphics);
        renderRecipeView(graphics);
        // The tab title is drawn only when m_40789_ returns true for the selected tab, in that
        // tab's label colour.
        if (selectedCreativeTab != null && selectedCreativeTab.m_40789_()) {
            RenderSystem.disableBlend();
            graphics.m_280614_(f_96547_, selectedCreativeTab.m_40786_(), leftPanelX() + OUTER_MARGIN, leftPanelTop() + 6, selectedCreativeTab.getLabelColor(), false);
        }

        // Widgets are drawn after the custom content so they sit on top, and the tooltip is drawn
        // last over everything.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        HoverTooltip tooltip = findHoveredTooltip(mouseX, mouseY);
        if (tooltip != null) {
            if (tooltip.stack() != null) {
                graphics.m_280153_(f_96547_, tooltip.stack(), mouseX, mouseY);
            } else if (tooltip.text() != null) {
                graphics.m_280557_(f_96547_, tooltip.text(), mouseX, mouseY);
            }
        }
    }

    /**
     * Draws the right panel frame, the tab background and scroller, the tab page counter, and the
     * type and page stripes of the recipe view.
     */
    private void renderPanels(GuiGraphics graphics) {
        drawPanel(graphics, rightPanelX(), rightPanelTop(), rightPanelWidth(), panelHeight());

        if (selectedCreativeTab != null) {
            graphics.m_280218_(selectedCreativeTab.getBackgroundLocation(), leftPanelX(), leftPanelTop(), 0, 0, CREATIVE_LEFT_WIDTH, CREATIVE_LEFT_HEIGHT);
            if (selectedCreativeTab.m_40791_()) {
                int scrollX = leftPanelX() + SCROLLBAR_X_OFFSET;
                int scrollY = leftPanelTop() + SCROLLBAR_Y_OFFSET;
                int scrollBottom = scrollY + SCROLLBAR_HEIGHT;
                // The scroller travels over 112 - 17 = 95 pixels, so an offset of 0.5 puts it 47
                // pixels below the track top.
                int scrollerY = scrollY + (int) ((scrollBottom - scrollY - 17) * itemScrollOffs);
                // The texture column moves 12 pixels right when scrolling is not possible,
                // choosing the second scroller image.
                graphics.m_280218_(
                    selectedCreativeTab.getTabsImage(),
                    scrollX,
                    scrollerY,
                    232 + (canScrollItems() ? 0 : 12),
                    0,
                    12,
                    SCROLLER_HEIGHT
                );
            }
        }

        if (modTabPageCount() > 1) {
            // The page counter is shown only when there is more than one page, and it is drawn at
            // z 300 to stay above the tab images.
            String pageText = (pageIndex + 1) + " / " + modTabPageCount();
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0.0F, 0.0F, 300.0F);
            graphics.m_280056_(f_96547_, pageText, leftPanelX() + leftPanelWidth() / 2 - f_96547_.m_92895_(pageText) / 2, leftPanelTop() - 44, 0xFFFFFF, false);
            graphics.m_280168_().m_85849_();
        }

        int rightX = rightPanelX();
        int top = rightPanelTop();
        int rightW = rightPanelWidth();
        drawStripe(graphics, rightX + 28, top + OUTER_MARGIN, rightW - 56, 16, 0xFF8D8D8D, 0xFF6F6F6F);
        String typeText = trimToWidth(selectedTypeLabel(), rightW - 72);
        graphics.m_280137_(f_96547_, typeText, rightX + rightW / 2, top + 12, 0xFFFFFF);

        drawStripe(graphics, rightX + 28, top + 30, rightW - 56, 16, 0xFF8D8D8D, 0xFF6F6F6F);
        List<RecipeEntry> recipes = currentRecipes();
        int totalPages = recipePageCount(recipes);
        // An empty recipe list shows "0/0" instead of a 1-based page number.
        String pageText = totalPages == 0 ? "0/0" : ((recipePageIndex + 1) + "/" + totalPages);
        graphics.m_280137_(f_96547_, pageText, rightX + rightW / 2, top + 34, 0xFFFFFF);
    }

    private void renderModTabs(GuiGraphics graphics) {
        for (CreativeModeTab tab : currentPage.getVisibleTabs()) {
            renderCreativeTabButton(graphics, tab);
        }
    }

    /**
     * Tabs for which m_6563_ returns true are placed from the panel's right edge; column 6 gives
     * 195 - 27 + 1 = 169.
     */
    private int getTabX(CreativeModeTab tab) {
        int column = currentPage.getColumn(tab);
        int x = 27 * column;
        if (tab.m_6563_()) {
            x = leftPanelWidth() - 27 * (7 - column) + 1;
        }
        return x;
    }

    /**
     * Top-row tabs get their hit box 32 pixels above the panel, and the others start at the
     * panel's bottom edge.
     */
    private int getTabY(CreativeModeTab tab) {
        return currentPage.isTop(tab) ? -TAB_HITBOX_HEIGHT : leftPanelHeight();
    }

    /**
     * The texture row is picked by selection (32 pixels down when selected) and by row (64 more
     * for bottom tabs), and the column by the tab's column.
     */
    private void renderCreativeTabButton(GuiGraphics graphics, CreativeModeTab tab) {
        boolean selected = tab == selectedCreativeTab;
        boolean top = currentPage.isTop(tab);
        int column = currentPage.getColumn(tab);
        int u = column * TAB_HITBOX_WIDTH;
        int v = selected ? TAB_HITBOX_HEIGHT : 0;
        int x = leftPanelX() + getTabX(tab);
        int y = leftPanelTop();
        if (top) {
            y -= 28;
        } else {
            v += 64;
            y += leftPanelHeight() - 4;
        }

        RenderSystem.enableBlend();
        graphics.m_280218_(tab.getTabsImage(), x, y, u, v, TAB_HITBOX_WIDTH, TAB_HITBOX_HEIGHT);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0.0F, 0.0F, 100.0F);
        int iconX = x + 5;
        int iconY = y + 8 + (top ? 1 : -1);
        ItemStack icon = tab.m_40787_();
        graphics.m_280480_(icon, iconX, iconY);
        graphics.m_280370_(f_96547_, icon, iconX, iconY);
        graphics.m_280168_().m_85849_();

        // The recorded box uses getTabY, which differs slightly from the drawn position: 32 rather
        // than 28 above for top tabs.
        visibleModTabs.add(new ModTab(x, leftPanelTop() + getTabY(tab), tab));
    }

    /**
     * Draws up to 45 stacks starting at row itemScrollRows and records each drawn slot for clicks
     * and tooltips.
     */
    private void renderItemGrid(GuiGraphics graphics) {
        int gridX = leftPanelX() + OUTER_MARGIN + 1;
        int gridY = leftPanelTop() + 18;

        int maxScrollRows = maxItemScrollRows();
        // Bounded again here because the filtered list can shrink between frames without a call to
        // updateButtons.
        itemScrollRows = Mth.m_14045_(itemScrollRows, 0, maxScrollRows);
        int startIndex = itemScrollRows * ITEM_COLUMNS;
        int visibleCount = ITEM_COLUMNS * ITEM_ROWS;

        for (int i = 0; i < visibleCount; i++) {
            int itemIndex = startIndex + i;
            if (itemIndex >= filteredItems.size()) {
                break;
            }
            int col = i % ITEM_COLUMNS;
            int row = i / ITEM_COLUMNS;
            int slotX = gridX + col * SLOT_SIZE;
            int slotY = gridY + row * SLOT_SIZE;

            ItemStack stack = filteredItems.get(itemIndex);
            // Items are compared by identity, so every stack of the selected item is highlighted.
            boolean selected = selectedItem == stack.m_41720_();
            if (selected) {
                graphics.m_280509_(slotX, slotY, slotX + SLOT_SIZE - 2, slotY + SLOT_SIZE - 2, 0x80FFFFFF);
            }
            graphics.m_280480_(stack, slotX, slotY);
            graphics.m_280370_(f_96547_, stack, slotX, slotY);
            visibleItemSlots.add(new ClickableSlot(slotX, slotY, stack));
        }

        if (filteredItems.isEmpty()) {
            graphics.m_280614_(
                f_96547_,
                Component.m_237115_("screen.omnivseved.no_items"),
                leftPanelX() + OUTER_MARGIN,
                leftPanelTop() + 58,
                0xE09090,
                false
            );
        }
    }

    /**
     * Shows the selected item and then one page of its recipes or usages, stacked
     * RECIPE_ENTRY_HEIGHT apart from 88 pixels below the panel top.
     */
    private void renderRecipeView(GuiGraphics graphics) {
        int rightX = rightPanelX();
        int top = rightPanelTop();

        if (selectedItem == null) {
            graphics.m_280614_(
                f_96547_,
                Component.m_237115_("screen.omnivseved.no_selection"),
                rightX + OUTER_MARGIN + 2,
                top + 56,
                0xE09090,
                false
            );
            return;
        }

        // A fresh single stack is built from the item for display only.
        ItemStack selectedStack = new ItemStack(selectedItem);
        drawItemSlot(graphics, rightX + OUTER_MARGIN + 2, top + 56, selectedStack, true, false);
        graphics.m_280056_(f_96547_, trimToWidth(selectedStack.m_41786_().getString(), rightPanelWidth() - 46), rightX + 32, top + 62, 0xFFFFFF, false);

        List<RecipeEntry> recipes = currentRecipes();
        if (recipes.isEmpty()) {
            Component noDataText = mode == Mode.RECIPES
                ? Component.m_237115_("screen.omnivseved.no_recipes")
                : Component.m_237115_("screen.omnivseved.no_usages");
            graphics.m_280614_(f_96547_, noDataText, rightX + OUTER_MARGIN + 2, top + 88, 0xE09090, false);
            return;
        }

        int pageCount = recipePageCount(recipes);
        // Re-bounded against the page count because filters or the panel height may have changed
        // since the last button update.
        recipePageIndex = Mth.m_14045_(recipePageIndex, 0, Math.max(0, pageCount - 1));

        int perPage = recipesPerPage();
        int start = recipePageIndex * perPage;
        int end = Math.min(recipes.size(), start + perPage);
        int entryY = top + 88;
        for (int i = start; i < end; i++) {
            RecipeEntry recipe = recipes.get(i);
            renderRecipeEntry(graphics, rightX + OUTER_MARGIN, entryY, rightPanelWidth() - OUTER_MARGIN * 2, recipe);
            entryY += RECIPE_ENTRY_HEIGHT;
        }
    }

    /**
     * Draws one entry: a 3×3 ingredient grid, an arrow, the result slot, a small plus box and the
     * trimmed recipe id.
     */
    private void renderRecipeEntry(GuiGraphics graphics, int x, int y, int width, RecipeEntry recipe) {
        drawPanel(graphics, x, y, width, RECIPE_ENTRY_HEIGHT - 4);

        int recipeLayoutWidth = 136;
        // The 136-pixel layout is centred, with at least 8 pixels of left inset; a width of 245
        // gives an inset of (245 - 136) / 2 = 54.
        int gridX = x + Math.max(OUTER_MARGIN, (width - recipeLayoutWidth) / 2);
        int gridY = y + 12;
        int cell = 20;
        List<ItemStack> displayIngredients = pickDisplayIngredients(recipe.ingredients());

        for (int slot = 0; slot < 9; slot++) {
            int col = slot % 3;
            int row = slot / 3;
            int slotX = gridX + col * cell;
            int slotY = gridY + row * cell;
            ItemStack stack = slot < displayIngredients.size() ? displayIngredients.get(slot) : ItemStack.f_41583_;
            // Slots whose item is not found in the player's inventory get a reddish fill.
            boolean missing = isMissingIngredient(stack);
            drawItemSlot(graphics, slotX, slotY, stack, false, missing);
            if (!stack.m_41619_()) {
                visibleRecipeSlots.add(new ClickableSlot(slotX, slotY, stack));
            }
        }

        int arrowX = gridX + 3 * cell + 16;
        int arrowY = gridY + 27;
        graphics.m_280056_(f_96547_, "=>", arrowX, arrowY, 0xC4C4C4, false);

        ItemStack result = recipe.result().m_41619_() ? new ItemStack(Items.f_42127_) : recipe.result();
        int resultX = arrowX + 28;
        int resultY = gridY + 20;
        drawItemSlot(graphics, resultX, resultY, result, false, false);
        if (!recipe.result().m_41619_()) {
            visibleRecipeSlots.add(new ClickableSlot(resultX, resultY, result));
        }

        // The plus box is drawn only; no click handling reads its position.
        drawPanel(graphics, resultX + 19, resultY + 22, 13, 13);
        graphics.m_280056_(f_96547_, "+", resultX + 23, resultY + 24, 0xEFEFEF, false);

        String recipeIdText = trimToWidth(recipe.recipeId().toString(), width - OUTER_MARGIN * 2);
        graphics.m_280056_(f_96547_, recipeIdText, x + OUTER_MARGIN, y + RECIPE_ENTRY_HEIGHT - 18, 0xBFBFBF, false);
    }

    /**
     * Empty stacks and a missing player never count as missing; otherwise each non-empty stack of
     * f_35974_ is checked with ItemStack.m_150942_.
     */
    private boolean isMissingIngredient(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return false;
        }
        for (ItemStack invStack : minecraft.f_91074_.m_150109_().f_35974_) {
            if (!invStack.m_41619_() && ItemStack.m_150942_(invStack, stack)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks one option per ingredient to show, rotating through options as the level's tick value
     * grows.
     */
    private List<ItemStack> pickDisplayIngredients(List<Ingredient> ingredients) {
        long tick = Minecraft.m_91087_().f_91073_ == null ? 0L : Minecraft.m_91087_().f_91073_.m_46467_();
        List<ItemStack> result = new ArrayList<>(ingredients.size());
        for (Ingredient ingredient : ingredients) {
            if (ingredient == null || ingredient.m_43947_()) {
                result.add(ItemStack.f_41583_);
                continue;
            }

            ItemStack[] options = ingredient.m_43908_();
            if (options.length == 0) {
                result.add(ItemStack.f_41583_);
                continue;
            }

            // The starting option moves on every 20 ticks; with 3 options, tick 130 gives 6 % 3 =
            // 0 and tick 150 gives 7 % 3 = 1, and empty options are skipped forward.
            int startIndex = (int) ((tick / 20L) % options.length);
            ItemStack chosen = ItemStack.f_41583_;
            for (int i = 0; i < options.length; i++) {
                ItemStack candidate = options[(startIndex + i) % options.length];
                if (!candidate.m_41619_()) {
                    chosen = candidate.m_41777_();
                    break;
                }
            }
            result.add(chosen);
        }
        return result;
    }

    /**
     * Grid slots win over recipe slots, which win over tab boxes; tabs use the inset
     * containsTooltip box.
     */
    private HoverTooltip findHoveredTooltip(double mouseX, double mouseY) {
        for (ClickableSlot slot : visibleItemSlots) {
            if (slot.contains(mouseX, mouseY)) {
                return HoverTooltip.forStack(slot.stack());
            }
        }

        for (ClickableSlot slot : visibleRecipeSlots) {
            if (slot.contains(mouseX, mouseY)) {
                return HoverTooltip.forStack(slot.stack());
            }
        }

        for (ModTab modTab : visibleModTabs) {
            if (modTab.containsTooltip(mouseX, mouseY) && modTab.tab() != null) {
                return HoverTooltip.forText(modTab.tab().m_40786_());
            }
        }

        return null;
    }

    /**
     * Handling order is widgets first, then scrollbar drag start, tab boxes, grid slots and recipe
     * slots; the first hit consumes the click.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }

        // Only the left button starts a drag, and only on tabs where the scrollbar is drawn.
        if (button == 0 && insideItemScrollbar(mouseX, mouseY) && selectedCreativeTab != null && selectedCreativeTab.m_40791_()) {
            itemScrolling = true;
            return true;
        }

        for (ModTab tab : visibleModTabs) {
            if (tab.contains(mouseX, mouseY)) {
                selectCreativeTab(tab.tab());
                return true;
            }
        }

        // Clicking a grid or recipe slot makes that item the selection and resets type and page,
        // turning an ingredient or result into the new lookup.
        for (ClickableSlot slot : visibleItemSlots) {
            if (slot.contains(mouseX, mouseY) && !slot.stack().m_41619_()) {
                selectedItem = slot.stack().m_41720_();
                typeIndex = 0;
                recipePageIndex = 0;
                updateButtons();
                return true;
            }
        }

        for (ClickableSlot slot : visibleRecipeSlots) {
            if (slot.contains(mouseX, mouseY) && !slot.stack().m_41619_()) {
                selectedItem = slot.stack().m_41720_();
                typeIndex = 0;
                recipePageIndex = 0;
                updateButtons();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Positive wheel delta moves one row up or one recipe page back; any other value moves
        // forward.
        int direction = delta > 0 ? -1 : 1;

        // The left-panel area includes the 32-pixel tab strip above it; when grid scrolling is not
        // possible, the wheel falls through to the right-panel check.
        if (isInsideLeftPanel(mouseX, mouseY) && canScrollItems()) {
            setItemScrollRows(itemScrollRows + direction);
            return true;
        }

        if (isInsideRightPanel(mouseX, mouseY)) {
            int maxRecipePage = Math.max(0, recipePageCount(currentRecipes()) - 1);
            recipePageIndex = Mth.m_14045_(recipePageIndex + direction, 0, maxRecipePage);
            updateButtons();
            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (itemScrolling && canScrollItems()) {
            int scrollY = leftPanelTop() + SCROLLBAR_Y_OFFSET;
            int scrollBottom = scrollY + SCROLLBAR_HEIGHT;
            // Maps the pointer so the scroller centre follows it; the pointer at 7.5 pixels below
            // the track top gives 0, and at 104.5 pixels below gives 1.
            float relative = ((float) mouseY - scrollY - SCROLLER_HEIGHT / 2.0F) / (scrollBottom - scrollY - SCROLLER_HEIGHT);
            setItemScrollOffs(relative);
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Releasing the left button always ends a scroller drag, wherever the pointer is.
        if (button == 0) {
            itemScrolling = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * A border rectangle with the fill inset by one pixel on every side.
     */
    private void drawStripe(GuiGraphics graphics, int x, int y, int width, int height, int border, int fill) {
        graphics.m_280509_(x, y, x + width, y + height, border);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, fill);
    }

    /**
     * Light top and left edges and dark right and bottom edges over a grey body.
     */
    private void drawPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFFBDBDBD);
        graphics.m_280509_(x, y, x + width, y + 1, 0xFFF0F0F0);
        graphics.m_280509_(x, y, x + 1, y + height, 0xFFF0F0F0);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, 0xFF555555);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, 0xFF555555);
    }

    /**
     * A 16×16 frame; selected slots get a gold border and missing ones a reddish fill, and empty
     * stacks draw only the frame.
     */
    private void drawItemSlot(GuiGraphics graphics, int x, int y, ItemStack stack, boolean selected, boolean missing) {
        int border = selected ? 0xFFF2DC8F : 0xFF9A9A9A;
        int fill = missing ? 0xFFBE8890 : 0xFF8F8F8F;
        graphics.m_280509_(x, y, x + SLOT_SIZE - 2, y + SLOT_SIZE - 2, border);
        graphics.m_280509_(x + 1, y + 1, x + SLOT_SIZE - 3, y + SLOT_SIZE - 3, fill);
        if (!stack.m_41619_()) {
            graphics.m_280480_(stack, x, y);
            graphics.m_280370_(f_96547_, stack, x, y);
        }
    }

    /**
     * Drops characters from the end until the text fits the width minus the ellipsis; if nothing
     * fits, only "..." remains.
     */
    private String trimToWidth(String text, int width) {
        if (f_96547_.m_92895_(text) <= width) {
            return text;
        }
        String ellipsis = "...";
        int max = Math.max(0, width - f_96547_.m_92895_(ellipsis));
        String value = text;
        while (!value.isEmpty() && f_96547_.m_92895_(value) > max) {
            value = value.substring(0, value.length() - 1);
        }
        return value + ellipsis;
    }

    private int leftPanelX() {
        // Centres both panels horizontally with an 8-pixel minimum; at screen width 480 the total
        // is 464, so the left panel starts at 8.
        return Math.max(OUTER_MARGIN, (f_96543_ - totalInterfaceWidth()) / 2);
    }

    private int rightPanelTop() {
        return Math.max(OUTER_MARGIN, (f_96544_ - panelHeight()) / 2);
    }

    private int leftPanelTop() {
        // The left panel is centred vertically against the taller right panel; with a height of
        // 342 it sits (342 - 136) / 2 = 103 pixels lower.
        return rightPanelTop() + Math.max(0, (panelHeight() - leftPanelHeight()) / 2);
    }

    private int panelBottom() {
        return rightPanelTop() + panelHeight();
    }

    /**
     * Aims for two recipe rows plus the header, 342 pixels, but shrinks to the screen height minus
     * margins, never below the left panel's 136.
     */
    private int panelHeight() {
        int desired = Math.max(leftPanelHeight(), RECIPE_ENTRY_HEIGHT * TARGET_RECIPE_ROWS + 130);
        int maxAllowed = Math.max(leftPanelHeight(), f_96544_ - OUTER_MARGIN * 2);
        return Math.min(desired, maxAllowed);
    }

    private int leftPanelWidth() {
        return CREATIVE_LEFT_WIDTH;
    }

    private int leftPanelHeight() {
        return CREATIVE_LEFT_HEIGHT;
    }

    private int rightPanelX() {
        return leftPanelX() + leftPanelWidth() + PANEL_GAP;
    }

    /**
     * Space beside the left panel; at width 480 it is 261, which is capped at 270, and at or below
     * 220 it is kept but raised to at least 160.
     */
    private int rightPanelWidth() {
        int available = f_96543_ - OUTER_MARGIN * 2 - leftPanelWidth() - PANEL_GAP;
        if (available <= RIGHT_PANEL_MIN_WIDTH) {
            return Math.max(160, available);
        }
        return Math.min(RIGHT_PANEL_TARGET_WIDTH, available);
    }

    private int totalInterfaceWidth() {
        return leftPanelWidth() + PANEL_GAP + rightPanelWidth();
    }

    private boolean isInsideLeftPanel(double mouseX, double mouseY) {
        return mouseX >= leftPanelX() && mouseX <= leftPanelX() + leftPanelWidth()
            && mouseY >= leftPanelTop() - TAB_HITBOX_HEIGHT && mouseY <= leftPanelTop() + leftPanelHeight();
    }

    private boolean isInsideRightPanel(double mouseX, double mouseY) {
        return mouseX >= rightPanelX() && mouseX <= rightPanelX() + rightPanelWidth()
            && mouseY >= rightPanelTop() && mouseY <= panelBottom();
    }

    /**
     * Uses a half-open box, unlike the inclusive panel checks above.
     */
    private boolean insideItemScrollbar(double mouseX, double mouseY) {
        int x = leftPanelX() + SCROLLBAR_X_OFFSET;
        int y = leftPanelTop() + SCROLLBAR_Y_OFFSET;
        return mouseX >= x && mouseY >= y && mouseX < x + SCROLLBAR_WIDTH && mouseY < y + SCROLLBAR_HEIGHT;
    }

    private enum Mode {
        RECIPES,
        USAGES
    }

    /**
     * One indexed recipe; ingredients is the nine-slot grid from buildRecipeGrid.
     */
    private record RecipeEntry(
        ResourceLocation recipeId,
        ResourceLocation recipeTypeId,
        ItemStack result,
        List<Ingredient> ingredients
    ) {
    }

    private record ClickableSlot(int x, int y, ItemStack stack) {
        private boolean contains(double mouseX, double mouseY) {
            // Inclusive bounds, so the clickable area is 17 pixels wide and tall.
            return mouseX >= x && mouseX <= x + 16 && mouseY >= y && mouseY <= y + 16;
        }
    }

    private record ModTab(int x, int y, CreativeModeTab tab) {
        private boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX <= x + TAB_HITBOX_WIDTH && mouseY >= y && mouseY <= y + TAB_HITBOX_HEIGHT;
        }

        /**
         * Tooltip area is inset 3 pixels from the click box on each side except the bottom, which
         * is inset 2 pixels.
         */
        private boolean containsTooltip(double mouseX, double mouseY) {
            return mouseX >= x + 3 && mouseX <= x + 24 && mouseY >= y + 3 && mouseY <= y + 30;
        }
    }

    /**
     * Exactly one component is set, and the factory methods put null in the other.
     */
    private record HoverTooltip(ItemStack stack, Component text) {
        private static HoverTooltip forStack(ItemStack stack) {
            return new HoverTooltip(stack, null);
        }

        private static HoverTooltip forText(Component text) {
            return new HoverTooltip(null, text);
        }
    }
}
