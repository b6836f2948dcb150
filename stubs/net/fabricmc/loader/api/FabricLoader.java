// Stand-in for Fabric Loader: config dir is ./config.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    Path getConfigDir();

    static FabricLoader getInstance() {
        return () -> {
            Path.of("config").toFile().mkdirs();
            return Path.of("config");
        };
    }
}
