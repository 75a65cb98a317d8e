// Stand-in for the game's namespaced id, such as "minecraft:oak_log".
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * An id without a namespace is the game's: "stick" reads as "minecraft:stick".
     */
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public String m_135815_() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
