/*
 * Client command tree that lets players open the CleanHUD settings screen and read or change HUD
 * fade and info settings from chat. register builds the same tree under /cleanhud and /ch. Each
 * leaf parses its word arguments into HudElementType, PlayerInfoHudItem or HudCorner values, calls
 * HudCommandService to read or change settings, and replies with the text that service returns.
 * The word "all" is handled apart from parsing: the OrAll helpers return null for it, so each
 * handler checks the raw text again to tell "all" from an unknown name. Handlers return 1 on
 * success and 0 after an error reply.
 */
package codx.ch.client;

import codx.codxlib.api.command.CodxCommandBuilder;
import codx.codxlib.api.command.CodxCommandSource;
import codx.codxlib.api.command.CodxCommands;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** Client commands for opening the GUI and changing HUD settings without editing config files. */
public final class CleanHUDCommands {
    /**
     * Private constructor, since the class only holds static command code.
     */
    private CleanHUDCommands() {
    }

    /** Register the /cleanhud and /ch command roots. */
    public static void register() {
        // Each root is given its own supplier that calls buildRoot, so /ch is a full copy of the
        // /cleanhud tree rather than a redirect to it.
        CodxCommands.registerClient(() -> buildRoot("cleanhud"));
        CodxCommands.registerClient(() -> buildRoot("ch"));
    }

    /**
     * Builds one root. The bare root and "menu" open the config screen, "status" reports settings,
     * and "fade", "hold", "fadeTicks" and "reset" change per-element fade settings. "info" manages
     * the info HUD items. Names are read with StringArgumentType.word(), so each one is a single
     * unquoted word.
     */
    private static CodxCommandBuilder buildRoot(String rootName) {
        return CodxCommands.literal(rootName)
                .executes(ctx -> {
                    // Running the root with no subcommand does the same as "menu".
                    openConfigScreen();
                    return 1;
                })
                .then(CodxCommands.literal("menu")
                        .executes(ctx -> {
                            openConfigScreen();
                            return 1;
                        }))
                .then(CodxCommands.literal("status")
                        .executes(ctx -> {
                            // With no element given, null is passed to status, the same value the
                            // handlers below pass for the "all" target.
                            ctx.source().reply(Component.literal(HudCommandService.status(null)));
                            return 1;
                        })
                        .then(CodxCommands.argument("element", StringArgumentType.word())
                                .executes(ctx -> {
                                    // parseElementOrFail has already replied with the error for an
                                    // unknown name, so only the 0 result is left to return here.
                                    HudElementType element = parseElementOrFail(ctx.source(), ctx.getString("element"));
                                    if (element == null) {
                                        return 0;
                                    }
                                    ctx.source().reply(Component.literal(HudCommandService.status(element)));
                                    return 1;
                                })))
                .then(CodxCommands.literal("fade")
                        .then(CodxCommands.argument("element", StringArgumentType.word())
                                .then(CodxCommands.argument("enabled", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            String rawElement = ctx.getString("element");
                                            boolean enabled = ctx.getBool("enabled");
                                            // parseElementOrAllOrFail returns null both for "all"
                                            // and for an unknown name, after replying with an
                                            // error in the second case. The "all" check on the raw
                                            // text must therefore come before the null check;
                                            // swapping them would make "fade all true" fail with
                                            // result 0.
                                            HudElementType element = parseElementOrAllOrFail(ctx.source(), rawElement);
                                            if (rawElement.equalsIgnoreCase("all")) {
                                                HudCommandService.setFadeEnabled(null, enabled);
                                                ctx.source().reply(Component.literal(HudCommandService.updatedMessage("all", "fade", Boolean.toString(enabled))));
                                                return 1;
                                            }
                                            if (element == null) {
                                                return 0;
                                            }
                                            HudCommandService.setFadeEnabled(element, enabled);
                                            ctx.source().reply(Component.literal(HudCommandService.updatedMessage(element.commandName(), "fade", Boolean.toString(enabled))));
                                            return 1;
                                        }))))
                .then(CodxCommands.literal("hold")
                        .then(CodxCommands.argument("element", StringArgumentType.word())
                                .then(CodxCommands.argument("ticks", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            String rawElement = ctx.getString("element");
                                            int ticks = ctx.getInt("ticks");
                                            HudElementType element = parseElementOrAllOrFail(ctx.source(), rawElement);
                                            if (rawElement.equalsIgnoreCase("all")) {
                                                // Example: "/ch hold all 40" calls
                                                // setHoldTicks(null, 40) and replies with
                                                // updatedMessage("all", "hold", "40").
                                                HudCommandService.setHoldTicks(null, ticks);
                                                ctx.source().reply(Component.literal(HudCommandService.updatedMessage("all", "hold", Integer.toString(ticks))));
                                                return 1;
                                            }
                                            if (element == null) {
                                                return 0;
                                            }
                                            HudCommandService.setHoldTicks(element, ticks);
                                            ctx.source().reply(Component.literal(HudCommandService.updatedMessage(element.commandName(), "hold", Integer.toString(ticks))));
                                            return 1;
                                        }))))
                .then(CodxCommands.literal("fadeTicks")
                        .then(CodxCommands.argument("element", StringArgumentType.word())
                                .then(CodxCommands.argument("ticks", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            String rawElement = ctx.getString("element");
                                            int ticks = ctx.getInt("ticks");
                                            HudElementType element = parseElementOrAllOrFail(ctx.source(), rawElement);
                                            // This uses the same order as the fade and hold
                                            // handlers: "all" is matched on the raw text first,
                                            // because the parser returned null for it without an
                                            // error reply.
                                            if (rawElement.equalsIgnoreCase("all")) {
                                                HudCommandService.setFadeTicks(null, ticks);
                                                ctx.source().reply(Component.literal(HudCommandService.updatedMessage("all", "fadeTicks", Integer.toString(ticks))));
                                                return 1;
                                            }
                                            if (element == null) {
                                                return 0;
                                            }
                                            HudCommandService.setFadeTicks(element, ticks);
                                            ctx.source().reply(Component.literal(HudCommandService.updatedMessage(element.commandName(), "fadeTicks", Integer.toString(ticks))));
                                            return 1;
                                        }))))
                .then(CodxCommands.literal("reset")
                        .then(CodxCommands.argument("element", StringArgumentType.word())
                                .executes(ctx -> {
                                    String rawElement = ctx.getString("element");
                                    HudElementType element = parseElementOrAllOrFail(ctx.source(), rawElement);
                                    if (rawElement.equalsIgnoreCase("all")) {
                                        HudCommandService.reset(null);
                                        // reset takes no value argument, so the reply always
                                        // reports "true" as the new value.
                                        ctx.source().reply(Component.literal(HudCommandService.updatedMessage("all", "reset", "true")));
                                        return 1;
                                    }
                                    if (element == null) {
                                        return 0;
                                    }
                                    HudCommandService.reset(element);
                                    ctx.source().reply(Component.literal(HudCommandService.updatedMessage(element.commandName(), "reset", "true")));
                                    return 1;
                                })))
                .then(CodxCommands.literal("info")
                        .then(CodxCommands.literal("allOn")
                                .executes(ctx -> {
                                    // allOn and allOff are shortcuts for "info toggle all true"
                                    // and "info toggle all false", and they call setInfoEnabled
                                    // with null in the same way.
                                    HudCommandService.setInfoEnabled(null, true);
                                    ctx.source().reply(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", "true")));
                                    return 1;
                                }))
                        .then(CodxCommands.literal("allOff")
                                .executes(ctx -> {
                                    HudCommandService.setInfoEnabled(null, false);
                                    ctx.source().reply(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", "false")));
                                    return 1;
                                }))
                        .then(CodxCommands.literal("status")
                                .executes(ctx -> {
                                    // With no item given, null is passed to infoStatus, the same
                                    // value the toggle and corner handlers pass for all items.
                                    ctx.source().reply(Component.literal(HudCommandService.infoStatus(null)));
                                    return 1;
                                })
                                .then(CodxCommands.argument("item", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // This path has no "all" branch, so a named item goes
                                            // straight through parseInfoItemOrFail.
                                            PlayerInfoHudItem item = parseInfoItemOrFail(ctx.source(), ctx.getString("item"));
                                            if (item == null) {
                                                return 0;
                                            }
                                            ctx.source().reply(Component.literal(HudCommandService.infoStatus(item)));
                                            return 1;
                                        })))
                        .then(CodxCommands.literal("toggle")
                                .then(CodxCommands.argument("item", StringArgumentType.word())
                                        .then(CodxCommands.argument("enabled", BoolArgumentType.bool())
                                                .executes(ctx -> {
                                                    String rawItem = ctx.getString("item");
                                                    boolean enabled = ctx.getBool("enabled");
                                                    // The same two-null rule as for elements applies:
                                                    // "all" is matched on the raw text before the null
                                                    // check.
                                                    PlayerInfoHudItem item = parseInfoItemOrAllOrFail(ctx.source(), rawItem);
                                                    if (rawItem.equalsIgnoreCase("all")) {
                                                        HudCommandService.setInfoEnabled(null, enabled);
                                                        ctx.source().reply(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", Boolean.toString(enabled))));
                                                        return 1;
                                                    }
                                                    if (item == null) {
                                                        return 0;
                                                    }
                                                    HudCommandService.setInfoEnabled(item, enabled);
                                                    // The reply path is prefixed with "info/" so info
                                                    // item changes read apart from fade element changes.
                                                    ctx.source().reply(Component.literal(HudCommandService.updatedMessage("info/" + item.commandName(), "enabled", Boolean.toString(enabled))));
                                                    return 1;
                                                }))))
                        .then(CodxCommands.literal("corner")
                                .then(CodxCommands.argument("item", StringArgumentType.word())
                                        .then(CodxCommands.argument("corner", StringArgumentType.word())
                                                .executes(ctx -> {
                                                    String rawItem = ctx.getString("item");
                                                    String rawCorner = ctx.getString("corner");
                                                    // The corner is parsed before the item, so a bad
                                                    // corner fails with its own message even when the
                                                    // item is "all". At most one error reply is sent per
                                                    // run.
                                                    HudCorner corner = parseCornerOrFail(ctx.source(), rawCorner);
                                                    if (corner == null) {
                                                        return 0;
                                                    }
                                                    PlayerInfoHudItem item = parseInfoItemOrAllOrFail(ctx.source(), rawItem);
                                                    if (rawItem.equalsIgnoreCase("all")) {
                                                        HudCommandService.setInfoCorner(null, corner);
                                                        ctx.source().reply(Component.literal(HudCommandService.updatedMessage("info/all", "corner", corner.commandName())));
                                                        return 1;
                                                    }
                                                    if (item == null) {
                                                        return 0;
                                                    }
                                                    HudCommandService.setInfoCorner(item, corner);
                                                    ctx.source().reply(Component.literal(HudCommandService.updatedMessage("info/" + item.commandName(), "corner", corner.commandName())));
                                                    return 1;
                                                })))));
    }

    /**
     * Looks the name up with HudElementType.parse. A null result counts as unknown, and the player
     * is told the accepted names from allNamesCsv. The null is then returned, and callers turn it
     * into result 0.
     */
    private static HudElementType parseElementOrFail(CodxCommandSource source, String raw) {
        HudElementType element = HudElementType.parse(raw);
        if (element == null) {
            source.reply(Component.literal("Unknown element: " + raw + ". Use one of: " + HudElementType.allNamesCsv()));
        }
        return element;
    }

    /**
     * Returns null without replying for "all" in any letter case, and otherwise defers to
     * parseElementOrFail. Callers must test the raw text for "all" to tell the two kinds of null
     * apart.
     */
    private static HudElementType parseElementOrAllOrFail(CodxCommandSource source, String raw) {
        if (raw.equalsIgnoreCase("all")) {
            return null;
        }
        return parseElementOrFail(source, raw);
    }

    /**
     * This is the info-item counterpart of parseElementOrFail: a null from PlayerInfoHudItem.parse
     * triggers a reply listing PlayerInfoHudItem.allNamesCsv.
     */
    private static PlayerInfoHudItem parseInfoItemOrFail(CodxCommandSource source, String raw) {
        PlayerInfoHudItem item = PlayerInfoHudItem.parse(raw);
        if (item == null) {
            source.reply(Component.literal("Unknown info item: " + raw + ". Use one of: " + PlayerInfoHudItem.allNamesCsv()));
        }
        return item;
    }

    /**
     * This is the info-item version of the "all" helper, and the same two-null rule applies to its
     * callers.
     */
    private static PlayerInfoHudItem parseInfoItemOrAllOrFail(CodxCommandSource source, String raw) {
        if (raw.equalsIgnoreCase("all")) {
            return null;
        }
        return parseInfoItemOrFail(source, raw);
    }

    /**
     * Corner lookup, which has no "all" form. A null result has already produced an error reply
     * listing HudCorner.allNamesCsv.
     */
    private static HudCorner parseCornerOrFail(CodxCommandSource source, String raw) {
        HudCorner corner = HudCorner.parse(raw);
        if (corner == null) {
            source.reply(Component.literal("Unknown corner: " + raw + ". Use one of: " + HudCorner.allNamesCsv()));
        }
        return corner;
    }

    private static void openConfigScreen() {
        Minecraft mc = Minecraft.getInstance();
        // The screen change is queued with mc.execute onto the client thread instead of being made
        // directly inside command handling. The screen open at that moment is passed as the parent
        // screen.
        mc.execute(() -> mc.setScreen(new CleanHUDConfigScreen(mc.screen)));
    }
}
