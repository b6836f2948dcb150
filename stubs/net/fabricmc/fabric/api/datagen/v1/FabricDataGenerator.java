// Stand-in for Fabric API's FabricDataGenerator: packs without providers.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.*;

public class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() { Pack pack = new Pack(); packs.add(pack); return pack; }

    public class Pack {}
}
