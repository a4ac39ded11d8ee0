/*
 * Lets a sender with finalwill.admin reread settings and messages and rebuild the effect tables.
 */
package oq.finalwill.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.finalwill.FinalWill;
import oq.finalwill.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class FinalWillReload extends PluginCommand {
	
	public FinalWillReload(FinalWill pl) {
		
		super(pl);
		
		this.name = "finalwillreload";
		this.usage = "/finalwillreload";
		this.correctArgs = 0;
		
		String[] aliasInit = {"finalwillrl"};
		// The alias is lowercase so it matches the lowercased name in FinalWill.onCommand.
		aliases = new HashSet<>(Arrays.asList(aliasInit));
		
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Permission is checked first, so senders without it never see the usage.
		if(!hasPermission(sender, "finalwill.admin", true)) return;
		if(!isArgsNumberCorrect(args.length)) {
			
			sendUsage(sender);
			return;
			
		}

		// Files are reloaded before the confirmation, so it uses the new message template.
		pl.fileManager.reloadAllSettingsData();
		pl.eManager.init();
		sender.sendMessage(pl.utils.format("Plugin reloaded!"));
		
	}
	
}
