package codx.ch;

import codx.codxlib.api.CodxLib;
import codx.codxlib.api.ModInfo;
import codx.codxlib.api.UpdateChecker;

import java.io.InputStream;
import java.util.Properties;

/** Shared constants and startup metadata for CleanHUD. */
public class CleanHUDMod {
    /** Mod ID. */
    public static final String MOD_ID = "ch";
    /** Modrinth project slug. */
    public static final String MODRINTH_SLUG = "clean_hud";

    /** Short log prefix. */
    public static final String MOD_SAYS = MOD_ID + ": ";

    /** Build CodxLib mod metadata for update checks. */
    public static ModInfo modInfo() {
        // Built fresh on each call, with the version looked up from CodxLib under MOD_ID.
        return new ModInfo(MOD_ID, MODRINTH_SLUG, CodxLib.version(MOD_ID), "[CleanHUD]");
    }

    /** Read the Modrinth slug from shipped metadata, falling back to the mod ID. */
    private static String readModrinthSlug() {
        Properties props = new Properties();
        try (InputStream in = CleanHUDMod.class.getClassLoader().getResourceAsStream("mod-metadata.properties")) {
            if (in != null) {
                props.load(in);
                String slug = props.getProperty("modrinth_slug", "").trim();
                if (!slug.isEmpty()) {
                    return slug;
                }
            }
        } catch (Exception ignored) {
        }
        return MOD_ID;
    }

    public static void commonInit() {
        // Registers this mod with CodxLib's update checker; the log line follows so it only prints
        // once registration has returned.
        UpdateChecker.register(modInfo());
        System.out.println("[CleanHUD] Common init complete.");
    }
}
