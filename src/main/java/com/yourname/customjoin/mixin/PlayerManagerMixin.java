/*
 * Mixin into class_3324 that rewrites the first class_2561 argument of method_43514 at the start
 * of that method. A message, or one of its direct siblings, whose class_2588 content has a join,
 * leave, fake_leave or vanish key is replaced by the mod's join or leave message. All other
 * messages pass through unchanged.
 */
package com.yourname.customjoin.mixin;

import com.yourname.customjoin.CustomJoinLeaveMod;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3324.class)
public class PlayerManagerMixin {

    // Перехватываем системные сообщения, которые сервер рассылает игрокам
    @ModifyVariable(method = "method_43514", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_2561 modifySystemMessage(class_2561 originalMessage) {
        // Only the message itself and then its direct siblings are checked, and the first match
        // wins; deeper nesting is not searched.
        class_2588 translatable = null;

        // Проверяем, является ли само сообщение переводимым
        if (originalMessage.method_10851() instanceof class_2588 content) {
            translatable = content;
        } else {
            // Или спрятано внутри более сложного сообщения
            for (class_2561 sibling : originalMessage.method_10855()) {
                if (sibling.method_10851() instanceof class_2588 content) {
                    translatable = content;
                    break;
                }
            }
        }

        if (translatable != null) {
            String key = translatable.method_11022();
            
            // Ловим не только присоединение и выход, но и "фальшивые" события плагинов-невидимок
            boolean isJoin = key.equals("multiplayer.player.joined");
            boolean isLeave = key.equals("multiplayer.player.left");
            // The match ignores case and is a substring test, so any key containing either word
            // counts; since isJoin needs the exact key, these always get the leave message.
            boolean isFakeLeave = key.toLowerCase().contains("fake_leave") || key.toLowerCase().contains("vanish");

            if (isJoin || isLeave || isFakeLeave) {
                Object[] args = translatable.method_11023();
                // With no arguments there is no name to insert, so the original message is kept.
                if (args.length > 0) {
                    // The first argument is taken as the name: a class_2561 through getString,
                    // anything else through toString.
                    String playerName = args[0] instanceof class_2561 text ? text.getString() : args[0].toString();
                    
                    // Если зашел — сообщение о входе, иначе — сообщение о выходе
                    if (isJoin) {
                        return CustomJoinLeaveMod.createJoinMessage(playerName);
                    } else {
                        return CustomJoinLeaveMod.createLeaveMessage(playerName);
                    }
                }
            }
        }
        return originalMessage;
    }
}
