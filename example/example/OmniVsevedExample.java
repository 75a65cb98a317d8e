// The example: it plays the game's part around the mod, on the stand-in in stubs/. It builds a small
// world, loads the mod as the game would, then runs one command a line from standard input.
package example;

import com.mitetix.omnivseved.Omnivseved;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.CreativeModeTabRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * All state lives in static fields and the shared game object, so start must run once before run,
 * and each command sees what earlier ones left behind, such as an open screen or a changed window
 * size.
 */
public final class OmniVsevedExample {
    /**
     * The sixteen colour names, in the order their wool, concrete and terracotta items are
     * registered and listed in the building tab.
     */
    private static final String[] COLOURS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};
    /**
     * Every command reads and changes the game through this one object: its screen, window size,
     * level, player and connection.
     */
    private static final Minecraft MINECRAFT = Minecraft.m_91087_();
    /**
     * Filled by start() from the key mapping event. start() appends, so calling it a second time
     * would list each mapping twice. The key command presses every mapping whose keyCode matches.
     */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    private OmniVsevedExample() {
    }

    /**
     * Reads UTF-8 lines until the end of input, trims each, and prints what run returns. run
     * already ends every non-empty result with a newline, so print rather than println keeps the
     * lines apart. A blank line reaches run as an empty command and prints "unknown command: ".
     */
    public static void main(String[] args) throws IOException {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.print(run(line.trim()));
        }
    }

    /**
     * Builds the world in a 480 x 300 window, loads the mod's lang file and the mod, and registers
     * the mod's key mappings.
     */
    public static void start() throws IOException {
        // Each register call returns the item under the given id and display name; the tests see
        // these ids in frames as "minecraft:" plus the id.
        Item oakLog = Items.register("oak_log", "Oak Log");
        Item oakPlanks = Items.register("oak_planks", "Oak Planks");
        Item stick = Items.register("stick", "Stick");
        Item coal = Items.register("coal", "Coal");
        Item charcoal = Items.register("charcoal", "Charcoal");
        Item torch = Items.register("torch", "Torch");
        Item cobblestone = Items.register("cobblestone", "Cobblestone");
        Item furnace = Items.register("furnace", "Furnace");
        Item craftingTable = Items.register("crafting_table", "Crafting Table");
        Item ironOre = Items.register("iron_ore", "Iron Ore");
        Item ironIngot = Items.register("iron_ingot", "Iron Ingot");
        Item ironNugget = Items.register("iron_nugget", "Iron Nugget");
        Item ironPickaxe = Items.register("iron_pickaxe", "Iron Pickaxe");

        // Sixteen colours of three blocks give the building tab 53 items, six rows: one to scroll.
        List<Item> buildingBlocks = new ArrayList<>(List.of(oakLog, oakPlanks, cobblestone, craftingTable, furnace));
        // The items go wool first, then concrete, then terracotta, each in the order of COLOURS.
        // So index 5 is white_wool, and index 9, the first cell of the second row of nine, is
        // yellow_wool.
        for (String block : new String[] {"wool", "concrete", "terracotta"}) {
            for (String colour : COLOURS) {
                buildingBlocks.add(Items.register(colour + "_" + block, title(colour + " " + block)));
            }
        }
        // showTitle false keeps this tab's title out of the left panel, which the left panel test
        // checks by finding no "Tools" in the frame.
        CreativeModeTab tools = new CreativeModeTab("Tools", ironPickaxe, false, List.of(torch, ironPickaxe));
        tools.showTitle = false;
        // The search tab is given no items of its own and is the only tab built with true as its
        // third argument. alignedRight places it apart from the other three in the tab row.
        CreativeModeTab search = new CreativeModeTab("Search Items", coal, true, List.of());
        search.alignedRight = true;
        // The four tabs are appended in this order; the paging test relies on there being exactly
        // four when it trims its extra tabs away.
        CreativeModeTabRegistry.getSortedCreativeModeTabs().addAll(List.of(
            new CreativeModeTab("Building Blocks", oakLog, false, buildingBlocks),
            tools,
            new CreativeModeTab("Ingredients", ironIngot, false, List.of(stick, coal, charcoal, ironOre, ironIngot, ironNugget)),
            search));

        Ingredient planks = Ingredient.of(oakPlanks);
        Ingredient sticks = Ingredient.of(stick);
        Ingredient ingot = Ingredient.of(ironIngot);
        Ingredient cobble = Ingredient.of(cobblestone);
        // none fills the cells the 3 x 3 patterns leave blank: the furnace's centre, and the
        // pickaxe's cells on either side of the stick column.
        Ingredient none = Ingredient.f_43901_;
        // Shaped recipes take a width and a height, then their ingredients row by row, so the
        // torch is 1 wide and 2 high, with coal or charcoal above a stick. Iron ingot has two
        // recipes, nine nuggets by crafting and iron ore by smelting. Oak planks feed two recipes,
        // stick and crafting table. The tests' page counts depend on both.
        List<Recipe<?>> recipes = List.of(
            new ShapelessRecipe("oak_planks", RecipeType.CRAFTING, new ItemStack(oakPlanks), List.of(Ingredient.of(oakLog))),
            new ShapedRecipe("stick", 1, 2, new ItemStack(stick), List.of(planks, planks)),
            new ShapedRecipe("crafting_table", 2, 2, new ItemStack(craftingTable), List.of(planks, planks, planks, planks)),
            new ShapedRecipe("torch", 1, 2, new ItemStack(torch), List.of(Ingredient.of(coal, charcoal), sticks)),
            new ShapedRecipe("furnace", 3, 3, new ItemStack(furnace),
                List.of(cobble, cobble, cobble, cobble, none, cobble, cobble, cobble, cobble)),
            new ShapedRecipe("iron_pickaxe", 3, 3, new ItemStack(ironPickaxe),
                List.of(ingot, ingot, ingot, none, sticks, none, none, sticks, none)),
            new ShapelessRecipe("iron_ingot_from_nuggets", RecipeType.CRAFTING, new ItemStack(ironIngot),
                Collections.nCopies(9, Ingredient.of(ironNugget))),
            new ShapelessRecipe("iron_ingot_from_smelting_iron_ore", RecipeType.SMELTING, new ItemStack(ironIngot), List.of(Ingredient.of(ironOre))),
            new ShapelessRecipe("charcoal", RecipeType.SMELTING, new ItemStack(charcoal), List.of(Ingredient.of(oakLog))));

        // The level is built around a recipe manager holding these nine recipes. The O key opens
        // the browser only when both a level and a player are present.
        MINECRAFT.f_91073_ = new ClientLevel(new RecipeManager(recipes));
        MINECRAFT.connection = new ClientPacketListener();
        MINECRAFT.f_91074_ = new Player(false);
        // The player holds only oak log, oak planks, stick and coal. Any other ingredient, such as
        // charcoal or an iron nugget, is therefore drawn as missing.
        for (Item held : List.of(oakLog, oakPlanks, stick, coal)) {
            MINECRAFT.f_91074_.m_150109_().f_35974_.add(new ItemStack(held));
        }

        // If the resource is absent, getResourceAsStream returns null and the InputStreamReader
        // constructor throws a NullPointerException. try-with-resources closes the reader once the
        // language is loaded.
        try (Reader lang = new InputStreamReader(
                OmniVsevedExample.class.getResourceAsStream("/assets/omnivseved/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.loadLanguage(lang);
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        // The constructor hands the context's mod bus to ClientBootstrap.register, so it must run
        // before the key mapping event is posted on that bus. If the event were posted first, it
        // would collect no mappings.
        new Omnivseved(context);
        RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
        context.getModEventBus().post(keyMappings);
        // Copies the mappings the event collected; the bootstrap test expects exactly one, for the
        // O key.
        KEY_MAPPINGS.addAll(keyMappings.mappings);
    }

    /**
     * "light_blue wool" becomes "Light Blue Wool".
     */
    private static String title(String words) {
        StringBuilder builder = new StringBuilder();
        // Splits at each underscore or space and upper-cases the first letter of every piece. Two
        // separators in a row give an empty piece, and charAt(0) then throws
        // StringIndexOutOfBoundsException.
        for (String word : words.split("[_ ]")) {
            builder.append(builder.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }

    /**
     * Runs one command as the game would and returns what it prints: only render prints a frame.
     */
    public static String run(String command) {
        // Splitting is on single spaces, so a double space yields an empty word. Where a number is
        // expected, that gives a NumberFormatException, which the catch below turns into a "cannot
        // run" line.
        String[] words = command.split(" ");
        // This is the screen open before the command runs. A click may replace it, which is why
        // release reads MINECRAFT.screen again instead of using this.
        Screen screen = MINECRAFT.screen;
        // Commands that act on a screen are refused up front; key, inventory, crafting, wait and
        // size work without one.
        if (screen == null && List.of("click", "drag", "scroll", "type", "render").contains(words[0])) {
            return "no screen is open\n";
        }
        try {
            // The game draws a frame before it handles the mouse, so the screen knows where its parts are.
            if (List.of("click", "drag", "scroll").contains(words[0])) {
                // The frame is drawn at the pointer's position with a partial tick of 0, and its
                // output is thrown away.
                screen.m_88315_(new GuiGraphics(), (int) number(words[1]), (int) number(words[2]), 0.0F);
            }
            switch (words[0]) {
                case "key" -> {
                    // GLFW codes for letter keys equal the upper-case ASCII letters, so "key o"
                    // becomes 79, GLFW_KEY_O. A tick follows because the press is acted on in the
                    // tick events; ClientBootstrapTest shows this happens on the end tick.
                    int keyCode = Character.toUpperCase(words[1].charAt(0));
                    KEY_MAPPINGS.stream().filter(mapping -> mapping.keyCode == keyCode).forEach(KeyMapping::press);
                    tick();
                }
                case "inventory" -> MINECRAFT.m_91152_(new InventoryScreen(MINECRAFT.f_91074_));
                case "crafting" -> MINECRAFT.m_91152_(new CraftingScreen());
                case "click" -> {
                    double x = number(words[1]);
                    double y = number(words[2]);
                    // A click given no third number uses button 0, the left button.
                    int button = words.length > 3 ? (int) number(words[3]) : 0;
                    press(screen, x, y, button);
                    release(x, y, button);
                }
                case "drag" -> {
                    // A drag always uses the left button. It presses at the first point, drags to
                    // the second while passing the distance moved, then releases there. For
                    // example, "drag 190 105 190 290" drags by 0, 185. The drag step is skipped if
                    // the press closed the screen.
                    double x = number(words[3]);
                    double y = number(words[4]);
                    press(screen, number(words[1]), number(words[2]), 0);
                    if (MINECRAFT.screen != null) {
                        MINECRAFT.screen.m_7979_(x, y, 0, x - number(words[1]), y - number(words[2]));
                    }
                    release(x, y, 0);
                }
                // The arguments are x, y and the wheel amount, passed on unchanged.
                case "scroll" -> screen.m_6050_(number(words[1]), number(words[2]), number(words[3]));
                // Everything after "type " is sent one character at a time. Trailing spaces are
                // kept when the command comes from Host.run rather than from trimmed standard
                // input. A bare "type" makes substring(5) throw, which is reported as "cannot
                // run".
                case "type" -> command.substring(5).chars().forEach(character -> screen.charTyped((char) character));
                case "wait" -> {
                    // The bound is parsed again each round and compared as a double, so "wait 2.5"
                    // runs three ticks and "wait 0" runs none.
                    for (int tick = 0; tick < number(words[1]); tick++) {
                        tick();
                    }
                }
                case "size" -> {
                    // The open screen is initialised again at the new size so that its layout
                    // follows the window.
                    MINECRAFT.windowWidth = (int) number(words[1]);
                    MINECRAFT.windowHeight = (int) number(words[2]);
                    if (screen != null) {
                        screen.init(MINECRAFT.windowWidth, MINECRAFT.windowHeight);
                    }
                }
                case "render" -> {
                    GuiGraphics graphics = new GuiGraphics();
                    // The pointer position is used only when both coordinates are given; otherwise
                    // -1, -1 is passed, which lies outside the window.
                    screen.m_88315_(graphics, words.length > 2 ? (int) number(words[1]) : -1, words.length > 2 ? (int) number(words[2]) : -1, 0.0F);
                    // The first line names the screen's class and title, ahead of whatever the
                    // screen drew.
                    graphics.lines.add(0, "screen " + screen.getClass().getSimpleName() + " " + screen.getTitle().getString());
                    return String.join("\n", graphics.lines) + "\n";
                }
                default -> {
                    return "unknown command: " + command + "\n";
                }
            }
        } catch (RuntimeException e) {
            return "cannot run \"" + command + "\": " + e + "\n";
        }
        // Every command other than render prints nothing when it succeeds.
        return "";
    }

    /**
     * Double.parseDouble also accepts forms such as "-3" and "1e2".
     */
    private static double number(String word) {
        return Double.parseDouble(word);
    }

    /**
     * The game tells listeners of the press first; unless one cancels it, the screen gets it.
     */
    private static void press(Screen screen, double x, double y, int button) {
        // post returns true when a listener cancelled the event. The bootstrap test shows the mod
        // cancels a left click on the recipe book button, so that click never reaches the screen
        // beneath.
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, button))) {
            screen.m_6375_(x, y, button);
        }
    }

    /**
     * The release goes to the screen open by then, if the press left one open.
     */
    private static void release(double x, double y, int button) {
        if (MINECRAFT.screen != null) {
            MINECRAFT.screen.m_6348_(x, y, button);
        }
    }

    /**
     * One client tick; the level's time moves on unless the open screen pauses the game.
     */
    private static void tick() {
        // Both phases are posted on every tick, start before end, and before the level moves on;
        // they are still posted when there is no level.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (MINECRAFT.f_91073_ != null && (MINECRAFT.screen == null || !MINECRAFT.screen.m_7043_())) {
            MINECRAFT.f_91073_.tick();
        }
    }
}
