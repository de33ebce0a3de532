/*
 * Handles the respawnbeacon command by putting a clone of the managed beacon item into a player's
 * inventory. With a name argument, the sender needs the give permission and the named online
 * player receives the item. With no argument, a player sender gives it to themselves under the
 * same permission, while a non-player gets usage text. The recipient is always told, and a sender
 * who is someone else also gets a confirmation.
 */
package com.example.respawnbeacon;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveCommand implements CommandExecutor {

    private final BeaconManager manager;

    public GiveCommand(BeaconManager manager) {
        this.manager = manager;
    }

    private static final Component PREFIX = Component.empty()
        .append(Component.text("\u2756 ", TextColor.fromHexString("#00D9FF")))
        .append(Component.text("| ", NamedTextColor.DARK_GRAY));

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player target;

        // Only args[0] is read; any further arguments are ignored.
        if (args.length >= 1) {
            if (!sender.hasPermission("respawnbeacon.give")) {
                sender.sendMessage(PREFIX.append(Component.text("No permission.", NamedTextColor.RED)));
                return true;
            }
            target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage(PREFIX.append(Component.text("Player not found.", NamedTextColor.RED)));
                return true;
            }
        } else {
            // A non-player sender has no inventory to fill, so it must name a target.
            if (!(sender instanceof Player)) {
                sender.sendMessage("Usage: /respawnbeacon <player>");
                return true;
            }
            if (!sender.hasPermission("respawnbeacon.give")) {
                sender.sendMessage(PREFIX.append(Component.text("No permission.", NamedTextColor.RED)));
                return true;
            }
            target = (Player) sender;
        }

        target.getInventory().addItem(manager.getBeaconItem());

        target.sendMessage(PREFIX.append(
            Component.text("You received a ", NamedTextColor.WHITE)
        ).append(
            Component.text("RESPAWN", TextColor.fromHexString("#00D9FF"))
                .decoration(TextDecoration.BOLD, true)
        ).append(
            Component.text(" Beacon!", NamedTextColor.WHITE)
        ));

        // Giving to yourself skips the confirmation, since the recipient message already reached
        // the sender.
        if (!target.equals(sender)) {
            sender.sendMessage(PREFIX.append(
                Component.text("Gave a Respawn Beacon to " + target.getName() + ".", NamedTextColor.WHITE)
            ));
        }

        // Returning true on every path stops the server from printing the command's usage text.
        return true;
    }
}
