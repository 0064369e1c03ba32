/*
 * Checks the packaged resources against the compiled classes: each mixin config must list exactly
 * the top-level classes in its package folder, each listed class must carry the Mixin annotation,
 * and the English language file must hold both key-binding keys.
 */
package com.daltevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevio.client.IncreasedWorldHeightV2Client;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ResourcesTest {
    /**
     * A missing resource yields a null stream, so the reader throws and the test fails here.
     */
    static JsonObject json(String resource) throws Exception {
        try (InputStream in = ResourcesTest.class.getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static void assertListsEveryMixin(String config, String section) throws Exception {
        JsonObject json = json("/" + config);
        String pkg = json.get("package").getAsString();
        List<String> listed = new ArrayList<>();
        json.getAsJsonArray(section).forEach(e -> listed.add(e.getAsString()));
        // Resolving the package as a file path works only while the classes sit in a folder, not
        // inside a jar.
        Path dir = Path.of(ResourcesTest.class.getResource("/" + pkg.replace('.', '/')).toURI());
        try (Stream<Path> files = Files.list(dir)) {
            // Names with a '$' are nested classes and are skipped; sorting both sides makes the
            // order in the JSON irrelevant.
            List<String> classes = files.map(p -> p.getFileName().toString())
                    .filter(n -> n.endsWith(".class") && !n.contains("$"))
                    .map(n -> n.substring(0, n.length() - ".class".length())).sorted().toList();
            assertEquals(classes, listed.stream().sorted().toList(), config);
        }
        for (String name : listed) {
            byte[] bytes = Files.readAllBytes(dir.resolve(name + ".class"));
            // ISO-8859-1 turns each byte into one char, so the annotation's descriptor, plain
            // ASCII in the class file's constant pool, is found by a substring search without
            // parsing the class.
            assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).contains("Lorg/spongepowered/asm/mixin/Mixin;"),
                    name + " is a mixin");
        }
    }

    @Test
    void mixinConfigsListTheirPackagesAndTheLanguageFileNamesTheKeys() throws Exception {
        assertListsEveryMixin("increased-world-height-v2.mixins.json", "mixins");
        assertListsEveryMixin("increased-world-height-v2.client.mixins.json", "client");
        JsonObject lang = json("/assets/" + IncreasedWorldHeightV2.MOD_ID + "/lang/en_us.json");
        assertTrue(lang.has(IncreasedWorldHeightV2Client.OPEN_CONFIG_KEY));
        assertTrue(lang.has(IncreasedWorldHeightV2Client.TOGGLE_HUD_KEY));
    }
}
