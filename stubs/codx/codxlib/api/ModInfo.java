// Replacement for CodxLib's mod metadata, written from its callers in CleanHUD.
package codx.codxlib.api;

public record ModInfo(String modId, String slug, String version, String prefix) {
}
