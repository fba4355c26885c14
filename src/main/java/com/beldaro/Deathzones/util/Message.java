/*
 * Fixed chat messages for the plugin. Each can be sent with a red bold DZ tag to chosen senders,
 * broadcast to the whole server, or sent raw without the tag.
 */
package com.beldaro.Deathzones.util;

import com.beldaro.Deathzones.Deathzones;

import org.bukkit.command.CommandSender;

public enum Message {

	BAD_INPUT("§cThat's not a number."),
	COMMAND_ERROR("§cSomething went wrong while processing the command."),
	CONSOLE_SENDER("§cOnly players may use this command."),
	INVALID_ARGUMENTS("§cInvalid arguments. Type /dz help for a list of commands."),
	NO_PERMISSION("§cYou have no permission to do this."),
	NO_SELECTION("§cMake a WorldEdit selection first."),
	RELOAD("§7All configuration files have been reloaded."),
	SPECIFY_NAME("§cSpecify a name."),
	SPECIFY_NUMBER("§cSpecify a number.");

	private String message, prefix;

	Message(String message) {
		this.message = message;
		// Every constant gets the same prefix; only send and broadcast add it.
		this.prefix = "[§c§lDZ§f]";
	}

	public void broadcast() {
		Deathzones.getPlugin().getServer().broadcastMessage(prefix + " " + message);
	}

	@Deprecated
	public Message replace(String replace, String newString) {
		// This changes the shared enum constant itself, so the substitution stays in every later
		// use of that message anywhere in the plugin.
		this.message = this.message.replace(replace, newString);
		return this;
	}

	/**
	 * One call can reach several recipients, and passing none sends nothing.
	 */
	public void send(CommandSender... senders) {
		for (CommandSender sender : senders) {
			sender.sendMessage(prefix + " " + message);
		}
	}

	public void sendRaw(CommandSender... senders) {
		for (CommandSender sender : senders) {
			sender.sendMessage(message);
		}
	}

	@Override
	public String toString() {
		// The text comes back without the prefix.
		return message;
	}
}
