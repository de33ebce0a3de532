package org.bukkit.command;

// Stands in for Paper's Command.
public class Command {
}
