// Stand-in for the game's player: the inventory, and whether operator blocks are allowed.
package net.minecraft.world.entity.player;

public class Player {
    private final Inventory inventory = new Inventory();
    private final boolean operator;

    public Player(boolean operator) {
        this.operator = operator;
    }

    public boolean m_36337_() {
        return operator;
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
