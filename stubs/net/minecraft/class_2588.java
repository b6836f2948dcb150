// Stand-in for Minecraft's TranslatableTextContent, shown untranslated.
package net.minecraft;

import java.util.List;

public record class_2588(String method_11022, Object[] method_11023) implements class_7417 {
    public String toString() { return method_11022 + List.of(method_11023); }
}
