/*
 * Reads a JSON config from the loader's config directory into one static field when the dedicated
 * server starts, registers a customjoin reload command that rereads it, and turns a player name
 * into join or leave messages built from that config. The message builders read the shared field
 * directly, so loadConfig must have run before any message is built. A reload replaces the field,
 * and a reload that fails leaves the previous config in place.
 */
package com.yourname.customjoin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class CustomJoinLeaveMod implements DedicatedServerModInitializer {
    public static final String MOD_ID = "customjoin";
    /**
     * Pretty printing makes the default file written by saveConfig indented JSON that can be
     * edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first loadConfig call, then never null again; a reload replaces the whole
     * object rather than changing its fields.
     */
    private static ModConfig config;

    @Override
    public void onInitializeServer() {
        // Has to run here, because createJoinMessage and createLeaveMessage dereference config
        // with no null check.
        loadConfig();
        
        // Регистрируем /customjoin reload
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The requires gate sits on the root customjoin node, so the reload child can only be
            // reached by sources that pass it.
            dispatcher.register(
                class_2170.method_9247("customjoin")
                    .requires(source -> {
                        // Any source without a player entity skips the op check and is allowed.
                        // ПРОВЕРКА ПРАВ: Находится ли игрок в списке /op?
                        if (source.method_9228() instanceof class_3222 player) {
                            // Linear scan comparing each name returned by method_14584 with the
                            // player's method_5820, ignoring case; the first match allows the
                            // command.
                            for (String op : source.method_9211().method_3760().method_14584()) {
                                if (op.equalsIgnoreCase(player.method_5820())) {
                                    return true; // Да, админ. Разрешить использовать команду.
                                }
                            }
                            return false; // Нет, не админ.
                        }
                        return true; // Если команду ввела Консоль/Сервер, разрешаем
                    })
                    .then(class_2170.method_9247("reload")
                        .executes(context -> {
                            // A reload that fails to parse keeps the previous config and says so.
                            if (!loadConfig()) {
                                context.getSource().method_9226(() -> class_2561.method_43470("[CustomJoin] Ошибка чтения конфига!").method_27692(class_124.field_1061), false);
                                // Returning 0 reports the command as failed, and the success
                                // message below is not sent.
                                return 0;
                            }
                            context.getSource().method_9226(() -> class_2561.method_43470("[CustomJoin] Конфигурация успешно перезагружена!").method_27692(class_124.field_1060), false);
                            return 1;
                        })
                    )
            );
        });
    }

    /**
     * Returns true when the file was parsed or defaults were created, and false on any exception.
     * A missing file is replaced by a default ModConfig that is also written to disk.
     */
    private static boolean loadConfig() {
        File configFile = new File(FabricLoader.getInstance().getConfigDir().toFile(), "customjoin.json");
        try {
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    config = GSON.fromJson(reader, ModConfig.class);
                    // Gson returns null for an empty file, so defaults are used instead of leaving
                    // config null.
                    if (config == null) {
                        config = new ModConfig();
                    }
                }
            } else {
                config = new ModConfig();
                // A failed write is only printed by saveConfig, so this branch still returns true
                // with the defaults in memory.
                saveConfig(configFile);
            }
            return true;
        } catch (Exception e) {
            System.err.println("[CustomJoin] Ошибка чтения конфига! Проверь синтаксис JSON: " + e.getMessage());
            // fromJson throws before assigning, so on a reload config still holds the previous
            // object; only the very first load falls back to defaults here.
            if (config == null) {
                config = new ModConfig();
            }
            return false;
        }
    }

    private static void saveConfig(File file) {
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // --- ГЕНЕРАТОРЫ СООБЩЕНИЙ ---
    public static class_2561 createJoinMessage(String playerName) {
        // Join and leave differ only in which six config fields they pass to buildMessage.
        return buildMessage(config.joinPrefix, config.joinPrefixColor, config.joinMessage, playerName, config.joinPlayerColor, config.joinMessageColor);
    }

    public static class_2561 createLeaveMessage(String playerName) {
        return buildMessage(config.leavePrefix, config.leavePrefixColor, config.leaveMessage, playerName, config.leavePlayerColor, config.leaveMessageColor);
    }

    /**
     * Appends parts to an empty class_5250 in order: an optional bracketed prefix, then the
     * template split around its first <Player>. Example: prefix "+", template "<Player> впал в
     * кому", name "Steve" gives "[", "+", "] ", "Steve", " впал в кому", each with its own format.
     */
    private static class_2561 buildMessage(String prefix, String pColor, String template, String playerName, String nameColor, String msgColor) {
        class_124 prefixFmt = getFormat(pColor);
        class_124 nameFmt = getFormat(nameColor);
        class_124 msgFmt = getFormat(msgColor);

        class_5250 text = class_2561.method_43473();

        // A null or empty prefix drops the brackets as well, and the message starts directly with
        // the template.
        if (prefix != null && !prefix.isEmpty()) {
            text.method_10852(class_2561.method_43470("[").method_27692(class_124.field_1080));
            text.method_10852(class_2561.method_43470(prefix).method_27692(prefixFmt));
            text.method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1080));
        }

        // Only the first <Player> is replaced; any later ones remain literal text inside after.
        int playerTagIndex = template.indexOf("<Player>");
        if (playerTagIndex == -1) {
            text.method_10852(class_2561.method_43470(template).method_27692(msgFmt));
        } else {
            String before = template.substring(0, playerTagIndex);
            // For the default join template the tag is at index 0, so before is empty and is
            // skipped, and after begins 8 characters in.
            String after = template.substring(playerTagIndex + "<Player>".length());
            
            if (!before.isEmpty()) {
                text.method_10852(class_2561.method_43470(before).method_27692(msgFmt));
            }
            text.method_10852(class_2561.method_43470(playerName).method_27692(nameFmt));
            if (!after.isEmpty()) {
                text.method_10852(class_2561.method_43470(after).method_27692(msgFmt));
            }
        }
        return text;
    }

    /**
     * Config colors are matched against class_124 constant names after upper-casing, so "green"
     * and "GREEN" resolve the same.
     */
    private static class_124 getFormat(String colorName) {
        try {
            return class_124.valueOf(colorName.toUpperCase());
        } catch (IllegalArgumentException e) {
            // Any name that is not a constant of class_124 falls back to field_1068 rather than
            // failing the message.
            return class_124.field_1068;
        }
    }
}
