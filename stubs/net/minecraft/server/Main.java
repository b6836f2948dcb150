// Stand-in for a Fabric dedicated server: loads the mods, then reads console lines.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.lang.invoke.*;
import java.util.*;
import java.util.function.UnaryOperator;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.minecraft.*;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

public class Main {
    /**
     * Read by tests; Minecraft's Main has no such field.
     */
    public static MinecraftServer server;

    /**
     * Starts no real server, unlike Minecraft's Main: it loads the mods named in fabric.mod.json,
     * then handles each stdin line as join, leave, broadcast, op, as or a command.
     */
    public static void main(String[] args) throws Exception {
        server = new MinecraftServer();
        class_3324 players = server.method_3760();
        JsonArray servers = new JsonArray(), datagens = new JsonArray();
        for (var url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = read(url.openStream());
            servers.addAll(mod.getAsJsonObject("entrypoints").getAsJsonArray("server"));
            datagens.addAll(mod.getAsJsonObject("entrypoints").getAsJsonArray("fabric-datagen"));
            for (var config : mod.getAsJsonArray("mixins")) {
                JsonObject mixins = read(Main.class.getClassLoader().getResourceAsStream(config.getAsString()));
                JsonArray names = mixins.getAsJsonArray("mixins");
                names.addAll(mixins.getAsJsonArray("server"));
                for (var name : names) hook(create(mixins.get("package").getAsString() + "." + name.getAsString()), players);
            }
        }
        for (var name : servers) ((DedicatedServerModInitializer) create(name.getAsString())).onInitializeServer();
        // Fabric's datagen runs providers; this one only counts packs and the files in the output
        // dir.
        if (System.getProperty("fabric-api.datagen") != null) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (var name : datagens) ((DataGeneratorEntrypoint) create(name.getAsString())).onInitializeDataGenerator(generator);
            File output = new File(System.getProperty("fabric-api.datagen.output-dir"));
            output.mkdirs();
            System.out.println("Datagen: " + generator.packs.size() + " pack(s), " + output.list().length + " file(s)");
            return;
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        for (var callback : CommandRegistrationCallback.EVENT.listeners) callback.register(dispatcher, null, class_2170.class_5364.field_25420);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "join", "leave" -> players.method_43514(class_2561.method_43469("multiplayer.player." + (words[0].equals("join") ? "joined" : "left"), class_2561.method_43470(words[1])), false);
                    case "broadcast" -> players.method_43514(class_2561.method_43469(words[1], Arrays.stream(words, 2, words.length).map(class_2561::method_43470).toArray()), false);
                    case "op" -> players.ops.add(words[1]);
                    case "as" -> dispatcher.execute(line.trim().split(" +", 3)[2], new class_2168(server, new class_3222(words[1])));
                    default -> dispatcher.execute(line, new class_2168(server, null));
                }
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /** Mixin's weaving: each @ModifyVariable handler on broadcast runs at its head. */
    private static void hook(Object mixin, class_3324 players) throws Exception {
        // Other parts of @ModifyVariable, such as its target variable and ordinal, are ignored,
        // unlike in Mixin.
        for (var handler : mixin.getClass().getDeclaredMethods()) {
            ModifyVariable modify = handler.getAnnotation(ModifyVariable.class);
            if (modify != null && List.of(modify.method()).contains("method_43514")) {
                handler.setAccessible(true);
                players.broadcastHeads.add(MethodHandleProxies.asInterfaceInstance(UnaryOperator.class, MethodHandles.lookup().unreflect(handler).bindTo(mixin)));
            }
        }
    }

    private static Object create(String name) throws Exception {
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }

    private static JsonObject read(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
    }
}
